/*
 * Gives the whole process one lazily created object for the recognition engine. It forwards init
 * and release to EngineLoader and reads the engine's version text through a native call.
 */
package dalravex.card;

import android.app.Activity;

import dalravex.exocrengine.DALRAVEXEngine;
import dalravex.exocrengine.EngineLoader;

import java.io.UnsupportedEncodingException;

public class EngineHelper {

    // lazy holder singleton
    private static class SingletonHolder {
        /**
         * This is built when SingletonHolder is first touched, which is the first getInstance
         * call. JVM class initialization makes this thread-safe without locking.
         */
        private static EngineHelper INSTANCE = new EngineHelper();
    }

    public static EngineHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private EngineHelper() {
    }

    /**
     * init engine
     * @param activity context
     */
    public void init(Activity activity) {
        EngineLoader.init(activity);
    }

    /**
     * destroy engine
     */
    public void release() {
        EngineLoader.release();
    }

    public String getVersion() {
        byte[] version = new byte[128];
        String v = "";
        if (DALRAVEXEngine.nativeGetVersion(version) == 0) {
            try {
                v = new String(version, "GB2312");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // The version is decoded as GB2312 and cut at the first ';'. If the native call returns
        // nonzero or decoding fails, v stays empty, split yields one empty element, and an empty
        // string is returned.
        return v.split(";")[0];
    }

}
