/*
 * Every call opens the same private preferences file. put picks the typed setter from the value's
 * runtime type. get picks the getter from the default's type, so reads must pass a default of the
 * type stored. For example, reading an int key with a String default makes SharedPreferences throw
 * ClassCastException.
 */
package com.brivara.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key/value store. A value is read back in the type of the default passed to get.
 */
public class SharedPreferenceManager {

    private static final String FILE_NAME = "share_data";

    private static SharedPreferences prefs(Context ctx) {
        return ctx.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores String, Integer, Boolean, Float and Long as themselves; any other value as its
     * toString().
     */
    public static void put(Context ctx, String key, Object value) {
        SharedPreferences.Editor editor = prefs(ctx).edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Double and other types are stored as text: 1.5d becomes "1.5". A null value is
            // passed to putString, which removes the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply writes to disk in the background; the new value is visible to reads at once.
        editor.apply();
    }

    public static Object get(Context ctx, String key, Object defaultValue) {
        SharedPreferences sp = prefs(ctx);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        // Both String and unmatched defaults end here. A Double default of 2.0 is read as the
        // String "2.0", not a Double.
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public static void remove(Context ctx, String key) {
        prefs(ctx).edit().remove(key).apply();
    }
}
