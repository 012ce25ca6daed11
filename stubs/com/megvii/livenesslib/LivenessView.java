// Stand-in for the Megvii liveness library's detection view type (the obfuscated com.megvii.livenesslib.a.e); the real SDK is not served.
package com.megvii.livenesslib;

import java.util.Map;

/**
 * The view a liveness screen drives while it detects a face. Detection is a device: it
 * recognises nothing by itself, and answers only the images a test handed it.
 */
public abstract class LivenessView {
    private static Map<String, byte[]> handed;

    /** A test's hand only: the images (image_best, image_env, image_action1...) of the next detection. */
    public static void handResult(Map<String, byte[]> images) {
        handed = images;
    }

    /** Runs one detection: the handed images, once, or null when nothing was recognised. */
    public Map<String, byte[]> detect() {
        Map<String, byte[]> images = handed;
        handed = null;
        return images;
    }
}
