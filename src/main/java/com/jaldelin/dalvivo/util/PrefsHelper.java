/*
 * A typed wrapper over SharedPreferences. Each PrefKey pairs a preferences file name (spName) with
 * an entry name (attrName). Every get and put opens that file in private mode, and every write
 * uses commit. Objects can also be stored by Java serialization: saveObject Base64-encodes them
 * into a single fixed entry, and the String-named getObject overloads decode any file and entry
 * back.
 */
package com.jaldelin.dalvivo.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class PrefsHelper {

    public static final String PREFS_PROPS = "props";

    public static final String PREFS_USER_INFO = "user_info";

    public static final String PREFS_OPERATE = "opearte";

    public static final String PREFS_ORDER_ID = "orderId";

    public static final String PREFS_USING_CAR_TIP= "using_car_tip";

    public static final String PREFS_WAITING_USE_CAR_TIP = "waiting_use_car_tip";

    public static final String PREFS_POWER_USE_CAR_TIP = "power_use_car_tip";

    public static final String PREFS_DATA_REPORT = "data_report";

    /**
     * Several keys share one file; for example, every PROP_ key lives in props.
     * clearPrefs(context, PREFS_PROPS) therefore wipes all of them together.
     */
    public enum PrefKey {

        PROP_FIRST_USE(PREFS_PROPS, "first_use"),

        PROP_GT_PUSH_CLIENT_ID(PREFS_PROPS, "gt_push_token"),

        PROP_NAV_RETURN_PARKING_NAME(PREFS_PROPS, "return_parkingName"),

        USER_HAS_LOGIN(PREFS_USER_INFO, "hasLogin"),

        USER_TOKEN(PREFS_USER_INFO, "token"),

        USER_ID(PREFS_USER_INFO, "userId"),

        USER_NICKNAME(PREFS_USER_INFO, "nickName"),

        USER_SEX(PREFS_USER_INFO, "sex"),

        USER_HEAD_IMG(PREFS_USER_INFO, "headImg"),

        USER_PHONE(PREFS_USER_INFO, "phone"),

        USER_CREDIT_STATE(PREFS_USER_INFO, "creditState"),

        /**
         * For the three tip keys and USER_ORDER_ID, the entry name equals the file name. This is
         * the pattern that getObject(context, spName) relies on.
         */
        USING_CAR_TIP(PREFS_USING_CAR_TIP,"using_car_tip"),

        WAITING_USE_CAR_TIP(PREFS_WAITING_USE_CAR_TIP,"waiting_use_car_tip"),

        POWER_USE_CAR_TIP(PREFS_POWER_USE_CAR_TIP,"power_use_car_tip"),

        USER_ORDER_ID(PREFS_ORDER_ID,"orderId"),

        PROP_FIRST_RECOMMEND(PREFS_PROPS, "first_recommend"),

        PROP_FIRST_CHARGE(PREFS_PROPS, "first_charge"),

        PROP_FIRST_NIGHT(PREFS_PROPS, "first_night"),

        PROP_FIRST_UPGRADE(PREFS_PROPS, "first_upgrade"),

        PROP_GT_PUSH_MESSAGE_STATE_HD(PREFS_PROPS, "gt_push_message_state_hd"),

        PROP_GT_PUSH_MESSAGE_STATE_ZX(PREFS_PROPS, "gt_push_message_state_zx"),

        PROP_GT_PUSH_MESSAGE_STATE_XT(PREFS_PROPS, "gt_push_message_state_xt"),

        DATA_REPORT_SESSION(PREFS_DATA_REPORT, "session");

        public String spName;

        public String attrName;

        PrefKey(String spName, String attrName) {
            this.spName = spName;
            this.attrName = attrName;
        }
    }

    private PrefsHelper() {
    }

    public static String getString(Context context, PrefKey key, String defaultValue) {
        SharedPreferences pref = context.getSharedPreferences(key.spName, Context.MODE_PRIVATE);
        // SharedPreferences throws ClassCastException if the entry was stored with a different
        // type.
        return pref.getString(key.attrName, defaultValue);
    }

    public static void putString(Context context, PrefKey key, String value) {
        SharedPreferences pref = context.getSharedPreferences(key.spName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // commit writes synchronously on the calling thread. Its success flag is ignored.
        editor.putString(key.attrName, value).commit();
    }

    public static boolean getBoolean(Context context, PrefKey key, boolean defaultValue) {
        SharedPreferences pref = context.getSharedPreferences(key.spName, Context.MODE_PRIVATE);
        return pref.getBoolean(key.attrName, defaultValue);
    }

    public static void putBoolean(Context context, PrefKey key, boolean before) {
        SharedPreferences pref = context.getSharedPreferences(key.spName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(key.attrName, before).commit();
    }

    public static int getInt(Context context, PrefKey key, int defaultValue) {
        SharedPreferences pref = context.getSharedPreferences(key.spName, Context.MODE_PRIVATE);
        return pref.getInt(key.attrName, defaultValue);
    }

    public static void putInt(Context context, PrefKey key, int value) {
        SharedPreferences pref = context.getSharedPreferences(key.spName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(key.attrName, value).commit();

    }

    public static Long getLong(Context context, PrefKey key, Long defaultValue) {
        SharedPreferences pref = context.getSharedPreferences(key.spName, Context.MODE_PRIVATE);
        // The Long default is unboxed for the framework call, so a null default throws
        // NullPointerException. putLong has the same rule for a null value.
        return pref.getLong(key.attrName, defaultValue);
    }

    public static void putLong(Context context, PrefKey key, Long value) {
        SharedPreferences pref = context.getSharedPreferences(key.spName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong(key.attrName, value).commit();
    }

    /**
     * The value stored under key, read as the type of defaultValue (String, Boolean, Integer or
     * Long); defaultValue when nothing is stored.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getObject(Context context, PrefKey key, T defaultValue) {
        Object result;
        if (defaultValue instanceof Boolean) {
            result = getBoolean(context, key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            result = getInt(context, key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            result = getLong(context, key, (Long) defaultValue);
        } else {
            // Any default that is not Boolean, Integer or Long ends up here. A null default
            // returns the stored string or null. A default of another type, such as Float, fails
            // this String cast.
            result = getString(context, key, (String) defaultValue);
        }
        // The cast is unchecked, so a T that does not match the stored type fails at the caller.
        return (T) result;
    }

    /**
     * Stores value under key as a String.
     */
    public static void saveValue(Context context, PrefKey key, String value) {
        putString(context, key, value);
    }

    /**
     * Identical to saveValue. The Object overload below is the one that serializes.
     */
    public static void saveObject(Context context, PrefKey key, String value) {
        putString(context, key, value);
    }

    public static void clearPrefs(Context context, String spName) {
        SharedPreferences pref = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        // Removes every entry in the file, including all keys that share this spName.
        pref.edit().clear().commit();
    }
    //save object to sp

    public static void saveObject(Context context, Object object) {
        // The object must be Serializable. Otherwise the IOException is printed and nothing is
        // stored.
        ByteArrayOutputStream bao = null;
        ObjectOutputStream oos = null;
        try {
            bao = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(bao);
            oos.writeObject(object);

            String res = Base64.encodeToString(bao.toByteArray(), Base64.DEFAULT);
            // Every object goes to PROP_NAV_RETURN_PARKING_NAME, so each call overwrites the last.
            // Read it back with getObject(context, "props", "return_parkingName").
            PrefsHelper.putString(context, PrefsHelper.PrefKey.PROP_NAV_RETURN_PARKING_NAME, res);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (oos != null){
                try {
                    oos.flush();
                    oos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //get object from sp
    public static <T> T getObject(Context context, String prefsName, String key) {
        T object=null;
        SharedPreferences pref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        byte[] selectedStrBytes = Base64.decode(pref.getString(key, ""), Base64.DEFAULT);
        ByteArrayInputStream bais = null;
        ObjectInputStream ois = null;
        try {
            bais = new ByteArrayInputStream(selectedStrBytes);
            ois = new ObjectInputStream(bais);
            // IOException and ClassNotFoundException are printed and leave the result null.
            object = (T) ois.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }finally {
            if (ois != null){
                try {
                    ois.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return object;
    }
    //get object stored under a key named like its sp
    public static <T> T getObject(Context context, String spName) {
        // Only reads entries whose key matches the file name. The object stored by
        // saveObject(Context, Object) does not fit this pattern.
        return getObject(context,spName,spName);
    }


}
