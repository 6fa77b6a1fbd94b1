/*
 * Gathers this app's own logcat lines and ships text to LogSender, doing both jobs off the
 * caller's thread. readLog dumps logcat through a process and hands its output to LogStreamReader,
 * which keeps only "H_WF" lines and passes the joined text to a listener. sendLogData starts a
 * LogDataSender thread that calls sendLog, which wraps the text in a CustomLog and calls
 * LogSender.sendAsync, starting a second thread. Exceptions are logged and swallowed rather than
 * thrown to callers.
 */
package bribevan.android.watchface.shared.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import bribevan.android.watchface.shared.model.CustomLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class LoggingUtil {

    private static void logMessage(String text) {
        Log.d("H_WF", String.format("%s: %s", "LoggingUtil", text));
    }

    public void showMessage(Context context, String text) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
        toast.show();
        logMessage(text);
    }

    /**
     * Returns right after starting the thread. Success or failure arrives only through the
     * listener, and only if LogSender is reached with non-empty text.
     */
    public static void sendLogData(Context context, String tag, String text, boolean isFromWatchOnly, LogSender.OnCustomSenderEndListener listener) {
        try {
            logMessage(String.format("sendLogData - start preparing data"));
            LogDataSender dataSender = new LogDataSender(context, text, tag, isFromWatchOnly);
            dataSender.setListener(listener);
            Thread threadLoad = new Thread(dataSender, "LogDataSender");
            threadLoad.start();
        }
        catch (Exception ex) {
            ex.printStackTrace();
            logMessage(String.format("sendLogData - Exception ex: %s", ex.getMessage()));
        }
    }

    /**
     * The listener is called on the reader thread once the dump is fully read. An IOException
     * while reading means it is never called.
     */
    public static void readLog(final Context context, LogStreamReader.OnLogReadFinishedListener listener) {
        try {
            logMessage(String.format("readLog - start preparing data"));
            // The "-d" flag makes logcat dump the current buffer and exit, so the reader sees end
            // of stream. "-v time" prefixes each line with a timestamp.
            Process process = Runtime.getRuntime().exec("logcat -d -v time");
            LogStreamReader logReader = new LogStreamReader(context, process.getInputStream());
            logReader.setListener(listener);

            Thread threadRead = new Thread(logReader, "LogStreamReader");
            threadRead.start();
        } catch (IOException e) {
            e.printStackTrace();
            logMessage(String.format("readLog - IOException ex: %s", e.getMessage()));
        }
        catch (Exception ex) {
            ex.printStackTrace();
            logMessage(String.format("readLog - Exception ex: %s", ex.getMessage()));
        }
    }

    /**
     * Empty text ends here with no listener call, so a caller waiting on the listener gets no
     * callback.
     */
    private static void sendLog(Context c, String log, String tag, boolean isFromWatchOnly, LogSender.OnCustomSenderEndListener listener) {
        if (TextUtils.isEmpty(log)) {
            logMessage(String.format("sendLog - no data to send"));
            return;
        }

        CustomLog item = new CustomLog(tag, log);
        LogSender sender = new LogSender(c, isFromWatchOnly);
        sender.setOnCustomSenderEndListener(listener);

        logMessage(String.format("sendLog - sendAsync invoked"));
        sender.sendAsync(item);
    }

    /**
     * Carries the arguments of sendLogData to a background thread.
     */
    private static class LogDataSender implements Runnable {
        private String mLog;
        private boolean mIsFromWatchOnly;
        private Context mContext;
        private String mTag;
        private LogSender.OnCustomSenderEndListener mListener;
        public LogDataSender(Context c, String text, String tag, boolean isFromWatchOnly) {
            mLog = text;
            mContext = c;
            mTag = tag;
            mIsFromWatchOnly = isFromWatchOnly;
        }

        public void setListener(LogSender.OnCustomSenderEndListener listener) {
            mListener = listener;
        }

        public void run() {
            try {
                logMessage(String.format("LogDataSender run - send log data"));
                sendLog(mContext, mLog, mTag, mIsFromWatchOnly, mListener);
            }
            catch (Exception ex) {
                logMessage(String.format("LogDataSender run - Exception ex: %s", ex.getMessage()));
                ex.printStackTrace();
            }
        }
    }

    /**
     * Collects lines from a stream into memory, so very long logcat output is held whole until the
     * callback.
     */
    public static class LogStreamReader implements Runnable {

        private Context context;
        private StringBuilder builder;
        private BufferedReader reader;
        private LogStreamReader.OnLogReadFinishedListener mListener;

        public interface OnLogReadFinishedListener {
            void onReadFinished(String result);
        }

        public LogStreamReader(Context c, InputStream is) {
            this.context = c;
            builder = new StringBuilder();
            reader = new BufferedReader(new InputStreamReader(is));
        }

        public void setListener(OnLogReadFinishedListener listener) {
            mListener = listener;
        }

        public void run() {
            try {
                String line = "";
                while (((line = reader.readLine()) != null)) {
                    // Keeps only lines with the "H_WF" marker, which both logMessage helpers and
                    // LogSender put in their tag.
                    if (line.contains("H_WF")) {
                        builder.append(line+"\n");
                    }
                }
                reader.close();
                logMessage(String.format("LogStreamReader run - end preparing data"));
                final String fileData = builder.toString();

                // Gets an empty string when no line matched.
                if (mListener != null) {
                    mListener.onReadFinished(fileData);
                }
            } catch (IOException e) {
                logMessage(String.format("LogStreamReader run - IOException ex: %s", e.getMessage()));
                e.printStackTrace();
            }
        }
    }
}
