// Stand-in for com.google.android.gms.analytics.Logger (play-services-analytics), which is not
// served: keeps the log level only.
package com.google.android.gms.analytics;

public class Logger {
    private int mLogLevel;

    public void setLogLevel(int level) {
        mLogLevel = level;
    }
}
