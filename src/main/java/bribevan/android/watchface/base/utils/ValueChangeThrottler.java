/*
 * Reports a rapidly changing integer only once it has settled. Each setLastIntValue records the
 * value and time and starts a polling loop on a Handler. The loop rechecks every mDelayCheckValue
 * ms and, once more than 50 ms have passed since the last change, hands the last value and request
 * code to the listener and stops. mIsRunning keeps a single loop alive however many values arrive.
 * For example, with a 200 ms delay, values set at 0 and 100 ms give checks at 0 and 200 ms, and
 * the second check delivers the value set at 100 ms.
 */
package bribevan.android.watchface.base.utils;

import android.os.Handler;
import android.util.Log;

public class ValueChangeThrottler {
    private static final String TAG = "ValueChangeThrottler";

    /**
     * Built in the constructor, so posted checks run on the Looper of the constructing thread, and
     * new Handler() needs that thread to have a Looper.
     */
    private Handler mHandler;
    /**
     * Gap between checks in ms; it sets how often expiry is polled, not the fixed 50 ms settling
     * time in isExpired.
     */
    private long mDelayCheckValue;
    private OnValueChangedFinishedListener mListener;
    private long mLastTimeChanged;
    private int mLastValue;
    private boolean mIsRunning;
    private int mRequestCode;

    /**
     * Unit constants in milliseconds for building the delay, for example 2 * SECOND is 2000.
     */
    public static final int MS = 1;
    public static final int SECOND = MS * 1000;
    public static final int MINUTE = SECOND * 60;
    public static final int HOUR = MINUTE * 60;
    public static final int DAY = HOUR * 24;

    private final boolean mIsLoggingEnabled = true;

    public ValueChangeThrottler(long delay, OnValueChangedFinishedListener listener, int requestCode) {
        this.mHandler = new Handler();
        this.mListener = listener;
        this.mIsRunning = false;
        this.mDelayCheckValue = delay;
        this.mRequestCode = requestCode;
        logMessage("ValueChangeThrottler constructor");
    }

    public int getRequestCode() {
        return mRequestCode;
    }

    /**
     * The time is stamped just before startCheck, so the immediate check inside it finds the value
     * not yet settled and schedules the next check.
     */
    public void setLastIntValue(int value) {
        logMessage("setLastIntValue value: " + value);
        this.mLastValue = value;
        this.mLastTimeChanged = System.currentTimeMillis();
        startCheck();
    }

    /**
     * Either delivers the value and stops, or posts itself again after mDelayCheckValue. A value
     * that keeps changing within 50 ms of each check is never delivered.
     */
    private void checkExpiration() {
        logMessage("checkExpiration");
        if (isExpired()) {
            if (mListener != null) {
                logMessage("checkExpiration onValueChangedFinished");
                mListener.onValueChangedFinished(mRequestCode,mLastValue);
                stopCheck();
            }
        } else if (mHandler != null && mTimeRunnable != null) {
            logMessage("checkExpiration schedule next check");
            mHandler.postDelayed(mTimeRunnable, mDelayCheckValue);
        }
    }

    private boolean isExpired() {
        boolean result = (System.currentTimeMillis() - mLastTimeChanged) > 50;
        logMessage("isExpired value:" + result);
        return result;
    }

    /**
     * Removes any pending check and clears mIsRunning, so the next setLastIntValue or startCheck
     * begins a new loop; the pending value is not delivered.
     */
    public void stopCheck() {
        logMessage("stopCheck()");
        if (mHandler != null) {
            mHandler.removeCallbacks(mTimeRunnable);
        }
        mIsRunning = false;
    }

    /**
     * Does nothing while a loop is already running or when there is no listener; otherwise it runs
     * the first check synchronously on the calling thread.
     */
    public void startCheck() {
        if (!mIsRunning) {
            if (mListener != null) {
                logMessage("startCheck()not running  create new");
                // Set before run(), so if the value is already expired, stopCheck clears it again.
                mIsRunning = true;
                mTimeRunnable.run();
            }
        }
    }

    /**
     * Set by a field initializer, so it exists before the constructor body runs, and
     * removeCallbacks in stopCheck targets this same instance.
     */
    private Runnable mTimeRunnable = new Runnable() {
        @Override
        public void run() {
            checkExpiration();
        }
    };

    /**
     * The tag includes the request code so that output from several throttlers can be told apart.
     */
    private void logMessage(String message) {
        if (mIsLoggingEnabled) {
            Log.d(String.format("%s.%s(requestCode:%s)","H_WF", TAG,String.valueOf(mRequestCode)), message);
        }
    }

    public interface OnValueChangedFinishedListener {
        void onValueChangedFinished(int requestCode, int value);
    }

}
