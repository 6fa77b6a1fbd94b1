// Stand-in for com.google.android.gms.wearable.DataMap (Google Play services' Wearable data layer,
// which can't run here): a key/value map of the values the app sends between phone and watch.
package com.google.android.gms.wearable;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class DataMap {

    private final Map<String, Object> mMap = new LinkedHashMap<>();

    public void putString(String key, String value) {
        mMap.put(key, value);
    }

    public void putInt(String key, int value) {
        mMap.put(key, value);
    }

    public void putLong(String key, long value) {
        mMap.put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        mMap.put(key, value);
    }

    public void putDouble(String key, double value) {
        mMap.put(key, value);
    }

    public void putAll(DataMap dataMap) {
        mMap.putAll(dataMap.mMap);
    }

    public Object get(String key) {
        return mMap.get(key);
    }

    /** Like the real DataMap, a missing key or a value of another type gives the default. */
    public String getString(String key) {
        Object value = mMap.get(key);
        return value instanceof String ? (String) value : null;
    }

    public int getInt(String key) {
        Object value = mMap.get(key);
        return value instanceof Integer ? (Integer) value : 0;
    }

    public long getLong(String key) {
        Object value = mMap.get(key);
        return value instanceof Long ? (Long) value : 0L;
    }

    public boolean getBoolean(String key) {
        return Boolean.TRUE.equals(mMap.get(key));
    }

    public boolean containsKey(String key) {
        return mMap.containsKey(key);
    }

    public Set<String> keySet() {
        return mMap.keySet();
    }

    @Override
    public String toString() {
        return mMap.toString();
    }
}
