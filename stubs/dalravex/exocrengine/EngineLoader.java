// Stand-in for the exocr engine loader (dalravex.exocrengine), which loads and authorises the
// native engine; the real one is not served. Without its authorisation it never reports the
// engine initialised, so the capture screen shows its own init-failure message.
package dalravex.exocrengine;

import android.app.Activity;

public class EngineLoader {

    public static void init(Activity activity) {
    }

    public static void release() {
    }

    public static boolean isInitialized() {
        return false;
    }
}
