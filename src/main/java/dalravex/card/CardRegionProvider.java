package dalravex.card;

import android.graphics.Rect;

/**
 * Callbacks to get with camera/card detection results.
 */
public interface CardRegionProvider extends CardDetectionListener {
    /**
     * State codes passed to getRegion and setState. They start at 1.
     */
    int STATE_IDLE = 1;
    int STATE_DETECTED = 2;
    int STATE_FAILED = 3;

    /**
     * Returns the region to use for the given state.
     */
    Rect getRegion(int state);

    void setState(int state);
}
