/*
 * Chooses the sync direction between phone and watch from their last-sync timestamps, then passes
 * it, with the newer timestamp, to every registered listener. A single shared instance is created
 * lazily by gi(). The sync context set on it decides the case where neither side has synced yet.
 */
package bribevan.android.watchface.shared.util;

import bribevan.android.watchface.shared.Const;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Seconds;

public class SyncManager {

    public static final String TAG = "SyncManager";

    public static final int SYNC_NO_SYNC = 999;
    public static final int SYNC_PHONE_TO_WATCH = 1000;
    public static final int SYNC_WATCH_TO_PHONE = 1001;

    public static final int SYNC_CONTEXT_WATCH = 5000;
    public static final int SYNC_CONTEXT_PHONE = 5001;

    public static final String SYNC_LAST_TIME_STAMP_KEY = "SYNC_LAST_TIME_STAMP_KEY";
    public static final String SYNC_LAST_TIME_STAMP_MESSAGE = "SYNC_LAST_TIME_STAMP_MESSAGE";

    private static SyncManager instance;

    /**
     * Defaults to 0, which is neither context, so the case where neither side has synced yields
     * SYNC_WATCH_TO_PHONE unless this is set to SYNC_CONTEXT_PHONE.
     */
    private int mSyncContext;

    public interface OnSyncListener {

        public void onSyncCompareResult(int syncDirection, long newTimeStamp);
    }

    /**
     * Listeners are never removed, and adding the same one twice notifies it twice.
     */
    protected List<OnSyncListener> mListeners = new ArrayList<OnSyncListener>();


    public void addOnSyncListener(OnSyncListener listener) {
        mListeners.add(listener);
    }

    public static SyncManager gi() {
        if (instance == null) {
            instance = new SyncManager();
        }
        return instance;
    }

    public void setSyncContext(int ctx) {
        mSyncContext = ctx;
    }

    public void compareSync(long phoneLastSync, long wearLastSync) {
        // The timestamps are taken as epoch milliseconds and ordered so that the seconds between
        // them are never negative.
        DateTime syncDateA = new DateTime(Math.min(phoneLastSync, wearLastSync));
        DateTime syncDateB = new DateTime(Math.max(phoneLastSync, wearLastSync));

        Seconds sec = Seconds.secondsBetween(syncDateA, syncDateB);

        // Gaps of 10 seconds or less count as already in sync.
        final int minDiffSec = 10;
        final boolean isSecDiffBiggerThanMinDiffSec =
                                    (sec.getSeconds() > minDiffSec);
        int syncDirection = SYNC_WATCH_TO_PHONE;
        // Zero checks come first, so a side that has never synced loses regardless of the gap. For
        // phone 5000 and watch 0 the result is PHONE_TO_WATCH. For phone 1,000,000 and watch
        // 1,015,000 the gap is 15 s, so the result is WATCH_TO_PHONE. For watch 1,008,000 the gap
        // is 8 s, so the result is NO_SYNC.
        if (phoneLastSync == 0 && wearLastSync == 0) {
            if (mSyncContext == SYNC_CONTEXT_PHONE) {
                syncDirection = SYNC_PHONE_TO_WATCH;
            } else {
                syncDirection = SYNC_WATCH_TO_PHONE;
            }
        } else if (phoneLastSync >= 0 && wearLastSync == 0) {
            syncDirection = SYNC_PHONE_TO_WATCH;
        } else if (phoneLastSync == 0 && wearLastSync >= 0) {
            syncDirection = SYNC_WATCH_TO_PHONE;
        } else if (phoneLastSync > wearLastSync && isSecDiffBiggerThanMinDiffSec) {
            syncDirection = SYNC_PHONE_TO_WATCH;
        } else if (phoneLastSync < wearLastSync && isSecDiffBiggerThanMinDiffSec) {
            syncDirection = SYNC_WATCH_TO_PHONE;
        } else {//no sync
            syncDirection = SYNC_NO_SYNC;
        }
        logMessage("compareSync() phoneTimeStamp:" + phoneLastSync
                + " watchTimeStamp:" + wearLastSync
                + " secondsBetween:" + sec.getSeconds()
                + " minDiffSec:" + minDiffSec
                + " secondsBetween > minDiffSec" + isSecDiffBiggerThanMinDiffSec
                + " syncDirection:"+syncDirection);

        if (mListeners != null && mListeners.size() > 0) {
            for (OnSyncListener listener : mListeners) {
                // The newer timestamp is reported even when the direction is SYNC_NO_SYNC.
                listener.onSyncCompareResult(syncDirection, Math.max(phoneLastSync, wearLastSync));
            }
        }
    }

    private void logMessage(String msg) {
        Const.logD(msg, TAG);
    }
}
