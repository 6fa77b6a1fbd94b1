// Stand-in for com.google.android.gms.analytics.Tracker (play-services-analytics), which is not
// served: keeps its settings, and every hit it is given goes nowhere.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {
    private final String mTrackingId;
    private boolean mAdvertisingIdCollection;
    private String mScreenName;

    Tracker(String trackingId) {
        mTrackingId = trackingId;
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
        mAdvertisingIdCollection = enabled;
    }

    public void setScreenName(String screenName) {
        mScreenName = screenName;
    }

    /** No analytics service here: the hit is dropped. */
    public void send(Map<String, String> params) {
    }
}
