/*
 * Thin wrappers over the Prefs library: one stores a value of unknown type through the matching
 * typed setter, and the other looks a value up by key regardless of case. PresetManager uses both
 * to copy settings into and out of presets.
 */
package bribevan.android.watchface.base.utils;

import android.util.Log;

import com.pixplicity.easyprefs.library.Prefs;

import java.util.Map;

public class SharedPreferencesUtil  {
    /**
     * Supported types are Integer, String, Boolean, Long and Double. Null is logged and not
     * stored, and any other type, such as Float, throws IllegalArgumentException.
     */
    public static void putObject(String key, Object value) {
        if (value == null) {
            Log.w("H_WF", "SharedPreferencesUtil putObject value is null on key: " + key);
        }
        else if (value instanceof Integer) {
            Prefs.putInt(key, (int) value);
        } else if (value instanceof String) {
            Prefs.putString(key, value.toString());
        } else if (value instanceof Boolean) {
            Prefs.putBoolean(key, (boolean) value);
        } else if (value instanceof Long) {
            Prefs.putLong(key, (long) value);
        } else if (value instanceof Double) {
            Prefs.putDouble(key, (double) value);
        } else {
            throw new IllegalArgumentException("Preference " + value + " of type "
                    + value.getClass() + " is not supported");
        }
    }

    /**
     * Scans every stored entry and returns the first one whose key equals the argument ignoring
     * case, or null when none does. If two keys differ only in case, map iteration order decides
     * which one wins.
     */
    public static Object getObject(String key) {
        Object val = null;
        Map<String, ?> map  = Prefs.getAll();
        for ( Map.Entry<String,?> entry : map.entrySet() ) {
            if(entry.getKey().equalsIgnoreCase(key)){
                val = entry.getValue();
                break;
            }
        }
        return val;
    }
}
