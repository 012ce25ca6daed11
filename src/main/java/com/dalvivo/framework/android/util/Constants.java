package com.dalvivo.framework.android.util;

import com.jaldelin.dalvivo.util.IntentKeys;

/**
 * Keys of the data a screen hands on in a bundle: the main item or list, and an extra one. They
 * are the app's IntentKeys, so screens that send with either name meet.
 */
public class Constants {
    public static final String BUNDLE_DATA = IntentKeys.EXTRA_DATA;
    public static final String BUNDLE_DATA_EXT = IntentKeys.KEY_EXTRA;
}
