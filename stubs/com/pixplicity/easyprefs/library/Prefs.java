// Stand-in for EasyPrefs (com.pixplicity.easyprefs:library), which is not served: its static
// Prefs API as this app calls it, over one SharedPreferences file.
package com.pixplicity.easyprefs.library;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public final class Prefs {

    private static SharedPreferences sPrefs;

    private Prefs() {
    }

    private static SharedPreferences prefs() {
        if (sPrefs == null) {
            throw new IllegalStateException("Prefs not initialised: call new Prefs.Builder()...build() in Application.onCreate");
        }
        return sPrefs;
    }

    public static Map<String, ?> getAll() {
        return prefs().getAll();
    }

    public static int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    /** Doubles are kept as the long bits of the value. */
    public static double getDouble(String key, double defValue) {
        return Double.longBitsToDouble(prefs().getLong(key, Double.doubleToRawLongBits(defValue)));
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void putDouble(String key, double value) {
        prefs().edit().putLong(key, Double.doubleToRawLongBits(value)).apply();
    }

    /** Opens the preferences file once, from the Application. */
    public static class Builder {
        private Context mContext;
        private int mMode = Context.MODE_PRIVATE;
        private String mName;
        private boolean mUseDefault;

        public Builder setContext(Context context) {
            mContext = context;
            return this;
        }

        public Builder setMode(int mode) {
            mMode = mode;
            return this;
        }

        public Builder setPrefsName(String name) {
            mName = name;
            return this;
        }

        /** The default file is the one PreferenceManager uses: "<package>_preferences". */
        public Builder setUseDefaultSharedPreference(boolean useDefault) {
            mUseDefault = useDefault;
            return this;
        }

        /**
         * Unlike EasyPrefs, which throws a RuntimeException when no context is set, a missing
         * context fails here with a NullPointerException.
         */
        public void build() {
            // Unlike EasyPrefs, which uses the bare package name when no name is set and adds
            // "_preferences" to any given name when the default is asked for, this replaces the
            // name.
            if (mUseDefault || mName == null) {
                mName = mContext.getPackageName() + "_preferences";
            }
            sPrefs = mContext.getSharedPreferences(mName, mMode);
        }
    }
}
