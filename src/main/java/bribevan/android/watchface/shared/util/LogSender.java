/*
 * Builds a text report from a CustomLog and posts it over HTTP to a log-collection endpoint on a
 * background thread, retrying up to three times. The constructor reads package and version details
 * once through init(). sendAsync drives a retry loop around sendWithBackoff, which builds the body
 * with createLog and records each attempt's outcome in shared fields. The registered listener
 * reads those fields once the loop ends. getTruncatedLog is also public on its own and caps a
 * string to its last N UTF-8 bytes.
 */
package bribevan.android.watchface.shared.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import bribevan.android.watchface.shared.model.CustomLog;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Date;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class LogSender {
    private static String TAG = "LogSender";

    public static final String TYPE_PHONE = "PHONE_LOG";
    public static final String TYPE_WATCH = "WATCH_LOG";



    private static String UTF8 = "UTF-8";

    /**
     * When true, createLog writes the watch header and leaves out the phone-only manufacturer,
     * model, version, Android and Play services lines.
     */
    private boolean mIsFromWatchOnly;
    private Context mContext;

    // device info
    private String mPackage;
    /**
     * These three stay null or 0 when init() throws, and createLog then skips the empty ones.
     */
    private String mVersion;
    private int mVersionCode;
    private String mAndroid;

    private Thread mThread;

    private OnCustomSenderEndListener mListener;

    private String mSendContext;
    /**
     * Status text from the most recent sendWithBackoff call, overwritten on every attempt, so
     * onFailed gets the message from the last try.
     */
    private String mLastStatus;
    /**
     * Set only in init() and when all three attempts fail; it decides whether the listener gets
     * onFailed or onSuccess.
     */
    private boolean mLastAttemptFailed;

    public void setOnCustomSenderEndListener(OnCustomSenderEndListener listener) {
        mListener = listener;
    }

    public LogSender(Context context, boolean isFromWatchOnly) {
        mContext = context;
        mIsFromWatchOnly = isFromWatchOnly;
        init();
    }

    /**
     * Runs up to three attempts on a new thread and then notifies the listener on that same
     * thread, not the caller's. With two failures and then a success, it sleeps 150 ms and then
     * 300 ms, and the third attempt ends the loop with onSuccess.
     */
    public void sendAsync(final CustomLog item) {
        stopThread(mThread);
        mThread = new Thread() {
            @Override
            public void run() {
                int limitCount = 0;
                boolean result = false;
                while (!result) {
                    limitCount++;
                    result = sendWithBackoff(item);
                    logMessage(String.format("sendAsync sending log with back off attempt: %s, canContinue: %s", String.valueOf(limitCount), String.valueOf(result)));
                    // After the third attempt the loop is forced to end by setting result to true,
                    // and a failure is kept in mLastAttemptFailed instead.
                    if (limitCount == 3) {
                        if (!result) {
                            mLastAttemptFailed = true;
                        }
                        result = true;
                    }

                    if (!result) {
                        try {
                            // The delay grows linearly with the attempt number: 150 ms after the
                            // first try and 300 ms after the second. No sleep follows the third.
                            int sleep = limitCount * 150;
                            logMessage(String.format("endAsync sending log with back off - sleep - %s ms", String.valueOf(sleep)));
                            Thread.sleep(sleep);
                        } catch (InterruptedException ex) {
                            ex.printStackTrace();
                        }
                    }
                }

                if (mListener != null) {
                    if (mLastAttemptFailed) {
                        mListener.onFailed(mLastStatus);
                    } else {
                        mListener.onSuccess();
                    }
                }

                stopThread(this);
            }
        };

        mThread.start();
    }

    /**
     * Resets the failure state and caches package name, version name, version code and OS release.
     * Any exception is only logged, so construction still succeeds.
     */
    private void init() {
        mLastStatus = null;
        mLastAttemptFailed = false;
        try {
            mPackage = mContext.getPackageName();
            PackageInfo pInfo = mContext.getPackageManager().getPackageInfo(mPackage, 0);
            if (pInfo != null) {
                mVersion = pInfo.versionName;
                mVersionCode = pInfo.versionCode;
                mAndroid = Build.VERSION.RELEASE;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            logMessage("Cannot obtain some device info " + e.getMessage());
        }
    }

    /**
     * Makes one POST attempt and returns true only for a 2xx status. Every path stores a status
     * string in mLastStatus, and an empty tag returns false without any network call.
     */
    private boolean sendWithBackoff(CustomLog item) {
        String status = null;
        boolean result = false;
        if (!TextUtils.isEmpty(item.getTag())) {
            // The system property "logsender.url", when set, replaces the server's base URL.
            String url = String.format("%s%s/", System.getProperty("logsender.url", "https://logs-01.loggly.com/bulk/") +
                    "/YOUR_LOGGLY_TOKEN/tag/", item.getTag());

            HttpEntity entity = null;
            HttpPost request = null;
            try {
                String log = createLog(item);
                // createLog swallows its own exceptions and may return a partial or empty string,
                // and an empty body is counted as a failed attempt.
                if (log.length() > 0) {
                    DefaultHttpClient httpClient = new DefaultHttpClient();
                    request = new HttpPost(url);

                    HttpEntity entityIn = new StringEntity(log, "UTF-8");
                    request.setEntity(entityIn);
                    HttpResponse response = httpClient.execute(request);
                    if (response != null && response.getStatusLine() != null) {
                        int code = response.getStatusLine().getStatusCode();
                        entity = response.getEntity();
                        if (code >= 200 && code < 300) {
                            status = "Custom log was send successfully";
                            logMessage(status);
                            result = true;
                        } else {
                            status = String.format("Cannot send custom log status code: %s reason %s",
                                    String.valueOf(code), response.getStatusLine().getReasonPhrase());
                            logMessage(status);
                        }
                    } else {
                        status = "Cannot send custom log IO error";
                        logMessage(status);
                    }
                } else {
                    status = "Custom log length is 0, no data to send";
                    logMessage(status);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                status = String.format("Cannot send custom log error: %s", ex.getMessage());
                logMessage(status);
            } finally {
                // Consuming the response entity and aborting the request release the connection
                // whether the attempt succeeded, got an error status or threw.
                if (entity != null) {
                    try {
                        entity.consumeContent();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
                if (request != null && !request.isAborted()) {
                    request.abort();
                }
            }
        } else {
            status = "Cannot send custom log not tag is empty";
            logMessage(status);
        }
        mLastStatus = status;
        return result;
    }

    /**
     * Builds the plain-text body: a header naming phone or watch, the current date, device and app
     * details, a blank line, then the log text cut to its last 300 KB (307200 bytes).
     */
    private String createLog(CustomLog item) {
        Date time = new Date();
        StringBuilder builder = new StringBuilder();
        try {
            if (!mIsFromWatchOnly) {
                builder.append("------------------ PHONE DEVICE--------------\n");
            } else {
                builder.append("------------------ WATCH LOG ONLY--------------\n");
            }
            builder.append("Date: " + time + "\n");

            if (!mIsFromWatchOnly) {
                builder.append("Manufacturer: " + Build.MANUFACTURER + "\n");
                builder.append("Model: " + Build.MODEL + "\n");
            }

            if (!TextUtils.isEmpty(mPackage)) {
                builder.append("Package: " + mPackage +"\n");
            }

            if (!mIsFromWatchOnly) {
                if (!TextUtils.isEmpty(mVersion)) {
                    String version = mVersion;
                    // Example: versionName "1.2" with versionCode 5 gives "Version: 1.2 (5)".
                    if (mVersionCode >= 0) {
                        version += " (" + mVersionCode + ")";
                    }
                    builder.append("Version: " + version + "\n");
                }

                if (!TextUtils.isEmpty(mAndroid)) {
                    builder.append("Android: " + mAndroid + "\n");
                }

                // The Play services version line is optional, and a missing package is silently
                // skipped.
                try {
                    PackageInfo pInfo = mContext.getPackageManager().getPackageInfo("com.google.android.gms", 0);
                    if (pInfo != null) {
                        builder.append("GooglePlayService: " + pInfo.versionCode + "\n");
                    }
                } catch (PackageManager.NameNotFoundException ex) {
                }
            }

            builder.append("\n");

            builder.append(getTruncatedLog(item.getLog(), 300 * 1024));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    /**
     * Keeps only the trailing maxLogSize bytes of the UTF-8 encoding, so the newest end of a log
     * survives. Returns null for a null or empty input.
     */
    public static String getTruncatedLog(String log, int maxLogSize) {
        String result = null;
        try {
            if (!TextUtils.isEmpty(log)) {
                byte[] sample = log.getBytes(UTF8);
                if (sample != null && sample.length > maxLogSize) {
                    // Example: with maxLogSize 307200 and a 400000-byte log, bytes 92800 through
                    // 399999 are decoded back into the string.
                    log = new String(sample, sample.length - maxLogSize, maxLogSize, UTF8);
                }
                result = log;
            }
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * The "H_WF" tag is the marker that LogStreamReader in LoggingUtil filters logcat lines on.
     */
    private void logMessage(String message) {
        Log.d("H_WF", String.format("%s - %s", TAG, message));
    }

    private void stopThread(Thread thread) {
    }

    /**
     * Called once per sendAsync, from the worker thread, after the retry loop ends.
     */
    public interface OnCustomSenderEndListener {
        void onSuccess();
        void onFailed(String lastMessage);
    }
}
