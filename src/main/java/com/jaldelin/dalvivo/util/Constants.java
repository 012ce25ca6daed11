package com.jaldelin.dalvivo.util;

/**
 * Keys of the bundles that the home map and the photo screens hand on (map marker extras, handler
 * messages, intent extras), the flags the server sends, and the city the user picked.
 */
public class Constants {

    public static final String BUNDLE_DATA_KEY = "bundle_data_key";
    public static final String BUNDLE_DATA_EXT_KEY = "bundle_data_ext_key";
    public static final String BUNDLE_DATA_EXT1_KEY = "bundle_data_ext1_key";

    /**
     * A home map marker carries one of these, which tells what kind of point it is.
     */
    public static final String PARKING_ENTITY_KEY = "parking_entity_key";
    public static final String PARKING_MAP_LIST_ENTITY_KEY = "parking_map_list_entity_key";
    public static final String CITY_ENTITY_KEY = "city_entity_key";

    /**
     * The city code the user chose on the home screen ("" for the city of the location fix); the
     * return-parking search looks in it.
     */
    public static String cityCode;

    /**
     * takePictureSwitch of an order: photos of the car are taken before use.
     */
    public static class ImageFlags {
        public static final int ENABLED = 1;
    }

    /**
     * "open" of the server's parking icon setting: the app shows the server's own map icons.
     */
    public static class ShowFlags {
        public static final int OPEN = 1;
        public static final int CUSTOM_IMG = OPEN;
    }
}
