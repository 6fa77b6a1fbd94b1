/*
 * Keeps one shared registry of TimeLogger objects, looked up by label ignoring case, so splits can
 * be added to the same logger from different places by naming it. Every lookup creates and
 * registers a logger when none matches.
 */
package bribevan.android.watchface.shared.util;

import android.text.TextUtils;

import java.util.ArrayList;

public class TLManager {

    private static TLManager instance;

    ArrayList<TimeLogger> mLoggers = new ArrayList<TimeLogger>();

    public static TLManager gi() {
        if (instance == null) {
            instance = new TLManager();
        }
        return instance;
    }

    private TLManager() {

    }

    public void start(String msg) {
        // Restarts the logger, dropping any earlier splits; a newly created one is reset twice,
        // and the second reset replaces the first start split.
        TimeLogger l = getLogger(msg);
        l.start(msg);
    }

    /**
     * Returns the first logger whose label matches, ignoring case, or registers a new one, started
     * under that id so that splits can be added to it and it is found again.
     */
    private TimeLogger getLogger(String loggerId) {
        TimeLogger tmpLogger = null;
        if (mLoggers.size() > 0) {
            for (int i = 0; i < mLoggers.size(); i++) {
                tmpLogger = mLoggers.get(i);
                // Loggers with an empty or null label are skipped and can never be matched.
                if (tmpLogger != null && !TextUtils.isEmpty(tmpLogger.getMethod()) &&
                        tmpLogger.getMethod().equalsIgnoreCase(loggerId)) {
                    tmpLogger = mLoggers.get(i);
                    break;
                } else {
                    tmpLogger = null;
                }
            }
        }
        if (tmpLogger == null) {
            tmpLogger = new TimeLogger();
            tmpLogger.start(loggerId);
            mLoggers.add(tmpLogger);
        }
        return tmpLogger;
    }

    public void addSplit(String msg, String loggerId) {
        TimeLogger l = getLogger(loggerId);
        l.addSplit(msg);
    }

    public void dumpToLog(String loggerId) {
        // An unknown id creates and registers an empty logger, which logs only a begin line and
        // "end, 0 ms".
        TimeLogger l = getLogger(loggerId);
        l.dumpToLog();
    }
}
