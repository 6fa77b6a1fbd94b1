/*
 * Writes a value into a DataMap with the typed putter that matches its runtime class, covering
 * Integer, String, Boolean, Long and Double.
 */
package bribevan.android.watchface.base.utils;

import com.google.android.gms.wearable.DataMap;

public class DataMapUtil {
    public static void putObject(DataMap dataMap, String key, Object object) {
        if (object instanceof Integer) {
            dataMap.putInt(key, (Integer) object);
        } else if (object instanceof String) {
            dataMap.putString(key, object.toString());
        } else if (object instanceof Boolean) {
            dataMap.putBoolean(key, (Boolean) object);
        } else if (object instanceof Long) {
            dataMap.putLong(key, (Long) object);
        } else if (object instanceof Double) {
            dataMap.putDouble(key, (Double) object);
        } else {
            // Any other type is rejected here. A null value also reaches this branch, and getClass
            // then throws NullPointerException.
            throw new IllegalArgumentException("Preference " + object + " of type " + object.getClass() + " is not supported");
        }
    }
}
