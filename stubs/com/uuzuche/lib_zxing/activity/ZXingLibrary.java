// Stand-in for the lib_zxing library's ZXingLibrary (com.uuzuche.lib_zxing); the real library is not served.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;

public class ZXingLibrary {
    /** Sizes the library's scan screen to the display; this app shows none, so there is nothing to size. */
    public static void initDisplayOpinion(Context context) {
    }
}
