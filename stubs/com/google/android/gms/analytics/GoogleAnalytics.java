// Stand-in for com.google.android.gms.analytics.GoogleAnalytics (play-services-analytics), which is
// not served: hands out trackers whose hits go nowhere.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics sInstance;
    private final Logger mLogger = new Logger();
    private int mDispatchPeriod;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GoogleAnalytics();
        }
        return sInstance;
    }

    /**
     * Only stored; no hits are ever dispatched, unlike the real class.
     */
    public void setLocalDispatchPeriod(int seconds) {
        mDispatchPeriod = seconds;
    }

    public Logger getLogger() {
        return mLogger;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
