/*
 * Keeps a sliding deadline in a private SharedPreferences file. slideExpiration stores the current
 * UTC time plus a fixed span under the time key, with a string value under the value key, and
 * isExpired compares that deadline with the current time. startExpirationCheck checks at once and,
 * while the deadline has not passed, reposts the check on the Handler every second. Once it has
 * passed, the listener is called and polling stops. Keys are upper-cased and prefixed, so
 * instances built with the same keys read and write the same stored state.
 */
package bribevan.android.watchface.shared.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class SlidingExpirationManager {

    /**
     * Serves both as the preferences file name and as the prefix of every key stored in it.
     */
    private static final String PREFIX = "SLIDING_EXPIRATION_";

    private static final String TAG = "SlidingExpirationManager";

    /**
     * Millisecond units, meant as the unit argument of the constructor.
     */
    public static final int SECOND = 1000;
    public static final int MINUTE = (60 * SECOND);
    public static final int HOUR = (60 * MINUTE);
    public static final int DAY = (24 * HOUR);
    /**
     * Returned by getTimeOfExpirationValue when no deadline is stored; isExpired treats it as
     * expired.
     */
    public static final int INVALID_VALUE = -12987;
    public static final String INVALID_OR_DEFAULT_VALUE = "INVALID_OR_DEFAULT_VALUE";

    /**
     * Called by checkExpiration when a check finds the deadline passed, and by expire.
     */
    public interface OnExpiredListener {

        public void onExpired(SlidingExpirationManager mgr);

    }

    private Context mCtx;
    private SharedPreferences mPrefs;
    private Handler mHandler;
    private long mMaxTime;
    private String mTimeKey;
    private String mExValueKey;
    private boolean mIsLoggingEnabled;
    private OnExpiredListener mListener;
    private int mUnit;

    /**
     * The constructor must run on a thread with a Looper, because new Handler() binds to the
     * calling thread's Looper; delayed checks then run on that thread.
     */
    public SlidingExpirationManager(Context ctx, String timeKey, String exValueKey, int val, int unit) {
        mTimeKey = timeKey.toUpperCase();
        mExValueKey = exValueKey.toUpperCase();
        mCtx = ctx;
        mUnit = unit;
        // The product is computed in int arithmetic, so val times unit must fit in an int; for
        // example 10 * HOUR gives 36,000,000 ms.
        mMaxTime = val * unit;
        mPrefs = ctx.getSharedPreferences(PREFIX, Context.MODE_PRIVATE);
        mHandler = new Handler();
        mIsLoggingEnabled = false;
    }

    /**
     * Removes every key in the shared file, so the stored state of all instances is cleared, not
     * just this one's.
     */
    public static void clearAllSncPrefs(Context ctx) {
        SharedPreferences.Editor edt = ctx.getSharedPreferences(PREFIX, Context.MODE_PRIVATE).edit();
        edt.clear();
        edt.commit();
    }

    public static void clearAllSncPrefsFor(Context ctx, String key) {
        long curTime = new DateTime(DateTimeZone.UTC).getMillis();
        SharedPreferences.Editor editor = ctx.getSharedPreferences(PREFIX, Context.MODE_PRIVATE).edit();
        // The key is used as given, not upper-cased, so it matches an instance's time key only if
        // passed in upper case; that instance then finds its deadline equal to now and sees it as
        // expired a millisecond later.
        String prefKey = String.format("%s%s", PREFIX, key);
        editor.putLong(prefKey, curTime);
        editor.commit();
    }

    public void setOnExpiredListener(OnExpiredListener listener) {
        mListener = listener;
    }

    /**
     * The first check runs synchronously on the calling thread, after a pending one is dropped, so
     * one check runs at a time. Without a listener nothing is scheduled and the result is false.
     */
    public boolean startExpirationCheck() {
        boolean isOk = false;
        if (mListener != null) {
            stopExpirationCheck();
            // May call the listener synchronously, before this method returns, if the deadline has
            // already passed.
            mTimeRunnable.run();
            isOk = true;
        }
        return isOk;
    }

    /**
     * Cancels only the pending delayed check; a check already running finishes.
     */
    public void stopExpirationCheck() {
        if (mHandler != null)
            mHandler.removeCallbacks(mTimeRunnable);
    }

    /**
     * Held in a field so that removeCallbacks can match the exact instance that postDelayed
     * queued.
     */
    private Runnable mTimeRunnable = new Runnable() {

        @Override
        public void run() {
            checkExpiration();
        }
    };

    public String getExpirationValue() {
        String val = mPrefs.getString(String.format("%s%s", PREFIX, mExValueKey),
                INVALID_OR_DEFAULT_VALUE);
        logMessage(String.format("%s %s", "getExpirationValue", String.valueOf(val)));
        return val;
    }

    public long getTimeOfExpirationValue() {
        long val = mPrefs.getLong(String.format("%s%s", PREFIX,
                mTimeKey), INVALID_VALUE);
        logMessage(String.format("%s %s", "getTimeOfExpirationValue", String.valueOf(val)));
        return val;
    }

    public long getTimeToExpireValue() {
        // Gives whole seconds between now and the deadline, with the sign dropped and kept only in
        // the log text; for a deadline 5,500 ms ahead, -5500 / 1000 truncates to -5, which becomes
        // 5 "left to expire".
        long timeToExpire = (now() - getTimeOfExpirationValue()) / 1000;
        String msg = "left to expire";
        if (timeToExpire > 0) {
            msg = "after expiration";
        } else {
            timeToExpire *= -1;
        }
        logMessage(String.format("%s %s second %s", "getTimeToExpireValue",
                String.valueOf(timeToExpire), msg));
        return timeToExpire;
    }

    public boolean isExpired() {
        // Expired when no deadline is stored or now is strictly past it; at the exact deadline
        // millisecond it is still valid.
        boolean isExpired = true;

        if (getTimeOfExpirationValue() == INVALID_VALUE) {
            isExpired = true;
        } else {
            if (now() > getTimeOfExpirationValue()) {
                isExpired = true;
            } else {
                isExpired = false;
            }
            // Result discarded; called only to log the remaining time.
            getTimeToExpireValue();
        }

        logMessage(String.format("%s %s", "isExpired", String.valueOf(isExpired)));
        return isExpired;
    }

    public void slideExpiration() {
        // Keeps the stored value; if none was stored, INVALID_OR_DEFAULT_VALUE itself gets saved
        // as the value.
        slideExpiration(getExpirationValue());
    }

    public void slideExpirationAndRestartExpirationCheck() {
        slideExpiration(getExpirationValue());
        startExpirationCheck();
    }

    public void slideExpiration(String exValue) {
        long curTime = now();
        SharedPreferences.Editor editor = mPrefs.edit();
        String prefKey = String.format("%s%s", PREFIX, mTimeKey);
        // Deadline becomes now plus the span, e.g. now + 5 * MINUTE = now + 300,000 ms; both keys
        // are written in one synchronous commit.
        editor.putLong(prefKey, (curTime + mMaxTime));
        prefKey = String.format("%s%s", PREFIX, mExValueKey);
        editor.putString(prefKey, exValue);
        editor.commit();
    }

    public void expire() {
        long curTime = now();
        SharedPreferences.Editor editor = mPrefs.edit();
        String prefKey = String.format("%s%s", PREFIX, mTimeKey);
        // With the deadline set to now, isExpired's strict comparison reports expired from the
        // next millisecond on. Pending polling is not cancelled, so the next scheduled check will
        // also see the deadline as passed and notify the listener.
        editor.putLong(prefKey, curTime);
        editor.commit();
        if (mListener != null) {
            mListener.onExpired(this);
        }
    }

    public void setIsLoggingEnabled(boolean isLoggingEnabled) {
        mIsLoggingEnabled = isLoggingEnabled;
    }

    private long now() {
        // getMillis is an epoch instant, so the zone does not change the number returned.
        DateTime dt = new DateTime(DateTimeZone.UTC);
        return dt.getMillis();
    }

    private void checkExpiration() {
        // On expiry the check does not repost itself, so polling ends after one notification;
        // otherwise it runs again in 1000 ms.
        if (isExpired()) {
            if (mListener != null) {
                mListener.onExpired(this);
            }
        } else {
            if (mHandler != null && mTimeRunnable != null) {
                mHandler.postDelayed(mTimeRunnable, 1000);
            }
        }
    }

    private void logMessage(String msg) {
        if (mIsLoggingEnabled) {
            // The tag includes the value key so that logs from different instances can be told
            // apart.
            Log.d(String.format("%s.%s: %s", "H_WF", TAG, mExValueKey), msg);
        }
    }
}
