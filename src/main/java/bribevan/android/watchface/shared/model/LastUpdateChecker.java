/*
 * Decides whether maxTime milliseconds have passed since the last reset, and restarts the interval
 * each time it reports expiry. lastUpdate starts at 0, so the first isExpired call measures from
 * the epoch and normally reports true. It also keeps a list of LastUpdateItem entries, which
 * addChecker de-duplicates by id.
 */
package bribevan.android.watchface.shared.model;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class LastUpdateChecker {
    private static final String TAG = "LastUpdateChecker";
    private long lastUpdate;
    private long maxTime;
    private String name;
    private List<LastUpdateItem> mCheckerList = new ArrayList<>();
    private boolean mIsLoggingEnabled;

    public LastUpdateChecker(String name, long maxTime) {
        this.name = name;
        this.maxTime = maxTime;
        mIsLoggingEnabled = true;
    }

    protected void resetLastUpdate() {
        lastUpdate = System.currentTimeMillis();
    }

    public boolean isExpired() {
        // Expiry needs strictly more than maxTime ms: with maxTime 1000, a gap of exactly 1000
        // returns false, while a gap of 1001 returns true and resets the clock.
        long difference = System.currentTimeMillis() - lastUpdate;
        boolean doUpdate = difference > maxTime;
        logMessage("isExpired() difference:" + difference + ", maxTime:" + maxTime + ", expired:" + doUpdate);
        if (doUpdate) {
            resetLastUpdate();
        }
        return doUpdate;
    }

    private void logMessage(String message) {
        if (mIsLoggingEnabled) {
            // The log tag joins a fixed prefix, the class tag and this checker's name.
            String tag = String.format("%s.%s(name:%s)", "H_WF", TAG, name);
            Log.d(tag, message);
        }
    }

    private boolean checkerExists(int id) {

        if (mCheckerList != null) {
            for (LastUpdateItem lastUpdateItem : mCheckerList) {
                if (lastUpdateItem.getId() == id) {
                    return true;
                }
            }
        }
        return false;
    }

    private LastUpdateItem getChecker(int id) {
        if (mCheckerList != null) {
            for (LastUpdateItem lastUpdateItem : mCheckerList) {
                if (lastUpdateItem.getId() == id) {
                    return lastUpdateItem;
                }
            }
        }
        return null;
    }

    private void addChecker(LastUpdateItem lastUpdateItem) {
        if (!checkerExists(lastUpdateItem.getId())) {
            mCheckerList.add(lastUpdateItem);
        }
    }
}
