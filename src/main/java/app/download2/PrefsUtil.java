/*
 * Reads and writes values in the app's private "default" SharedPreferences file. put picks the
 * typed setter from the runtime class of value and saves asynchronously with apply. getString2 and
 * getStringOr read strings back and fall back to a default.
 */
package app.download2;

import android.content.Context;
import android.content.SharedPreferences;

import com.sy.util.ContextUtil;

public abstract class PrefsUtil {
    public static SharedPreferences getPrefs() {
        return ContextUtil.getsContext().getSharedPreferences("default", Context.MODE_PRIVATE);
    }

    /**
     * A null value is ignored, and so is any type other than String, Boolean, Float, Integer or
     * Long; a Double, for example, is never stored.
     */
    public static void put(String key, Object value) {
        if (value == null) {
            return;
        }
        if (value instanceof String) {
            getPrefs().edit().putString(key, (String) value).apply();
        } else if (value instanceof Boolean) {
            getPrefs().edit().putBoolean(key, (Boolean) value).apply();
        } else if (value instanceof Float) {
            getPrefs().edit().putFloat(key, (Float) value).apply();
        } else if (value instanceof Integer) {
            getPrefs().edit().putInt(key, (Integer) value).apply();
        } else if (value instanceof Long) {
            getPrefs().edit().putLong(key, (Long) value).apply();
        }
    }

    public static String getString2(String key) {
        return getStringOr(key, "");
    }

    public static String getStringOr(String key, String other) {
        String value = other;
        // getString throws ClassCastException when the key holds a value that is not a string; in
        // that case other is returned.
        try {
            value = getPrefs().getString(key, other);
        } catch (Exception ignore) {
        }
        return value;
    }
}
