/*
 * Tracks settings sync: it records the time of the last sync in Prefs, and it writes each key of
 * an incoming DataMap through SharedPreferencesUtil.putObject before telling a listener which keys
 * changed. Callers normally go through getInstance, though the constructor is also public.
 */
package bribevan.android.watchface.base.utils;

import android.util.Log;

import com.google.android.gms.wearable.DataMap;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.ArrayList;
import java.util.List;

public class ConfigManager {

    private static ConfigManager instance;
    private boolean isLocalTest = false;

    protected int mTestRound;

    protected OnConfigChangedListener mListener;

    protected List<String> updatedList = new ArrayList<>();

    public ConfigManager() {
        initInternalStates();
    }

    public void setOnConfigChangedListener(OnConfigChangedListener listener) {
        mListener = listener;
    }



    public static ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }

    public void setSyncLastTimestamp() {
        setSyncLastTimestamp(System.currentTimeMillis());
    }

    public void setSyncLastTimestamp(long time) {
        Prefs.putLong("SYNC_LAST_TIME_STAMP_KEY", time);
    }

    /**
     * Returns 0 when no sync time has been recorded yet.
     */
    public long getSyncLastTimestamp() {
        return Prefs.getLong("SYNC_LAST_TIME_STAMP_KEY", 0);
    }

    public void setConfigUpdate(DataMap data) {
        if (data != null) {
            // The same list instance is cleared and refilled on every update, so a listener that
            // keeps the list will see its contents change on the next call.
            updatedList.clear();

            for (String key : data.keySet()) {
                Log.d("H_WF", "ConfigManager setConfigUpdate dataKeys: " + key);
                updatedList.add(key);
                SharedPreferencesUtil.putObject(key, data.get(key));

            }
            // The listener fires even for an empty map, and then it receives an empty list.
            if (mListener != null) mListener.onConfigChanged(updatedList);
        } else {
            Log.d("H_WF", "ConfigManager setConfigUpdate data is null");
        }
    }

    private void initInternalStates() {
    }

    public void changeDataForTest() {
    }

    public interface OnConfigChangedListener {
        void onConfigChanged(List<String> keys);
    }
}
