package dalravex.card;

/**
 * Callbacks to get with detection results.
 */
public interface CardDetectionListener {
    /**
     * Called when a card detection attempt has finished.
     * @param result True if a card was detected, otherwise false.
     */
    void onCardDetected(boolean result);

    /**
     * Called when access to the camera was denied.
     */
    void onCameraDenied();
}
