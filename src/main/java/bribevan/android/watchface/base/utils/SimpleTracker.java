/*
 * Wraps one Google Analytics tracker, created on first use and then reused, and sends screen views
 * and events through it with one debug log line per hit. The constructor builds the tracker right
 * away, so the context must be usable at that point.
 */
package bribevan.android.watchface.base.utils;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * Helper class for Google Analytics Web Tracker
 */

public class SimpleTracker {
    private Context mCtx;
    private static String TAG = "H_WF";
    /**
     * Tracker id given to newTracker when the tracker is first built.
     */
    private String mTackerId;
    // Local dispatch period in seconds
    private static final int DEFAULT_INTERVAL = 20;

    private Tracker mTracker;

    public SimpleTracker(String trackerId, Context context) {
        this.mCtx = context;
        this.mTackerId = trackerId;
        getDefaultTracker();
    }

    /**
     * Synchronized so that concurrent first calls create only one tracker. The 20-second local
     * dispatch period, the logger level and advertising-id collection are set once, at creation.
     * The application context is used to obtain the analytics instance.
     */
    synchronized private Tracker getDefaultTracker() {
        if (mTracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(mCtx.getApplicationContext());
            analytics.setLocalDispatchPeriod(DEFAULT_INTERVAL);
            analytics.getLogger().setLogLevel(0);
            mTracker = analytics.newTracker(mTackerId);
            mTracker.enableAdvertisingIdCollection(true);
        }
        return mTracker;
    }

    /**
     * The screen name is set on the tracker before the screen-view hit is built, so the hit is
     * reported under that title.
     */
    public void trackPage(String pageTitle) {
        Tracker tracker = getDefaultTracker();
        tracker.setScreenName(pageTitle);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
        Log.d(TAG,"Tracker trackPage " + pageTitle);
    }

    /**
     * Sends a plain event; it passes false, so no custom metrics are attached and the zero index
     * and value arguments are unused.
     */
    public void trackEvent(String category,String action,String label,long value) {
        trackEvent(category, action, label, value,false,0,0,0,0);
    }

    /**
     * When reportMatricValue is true, two custom metrics are set on the event by index and value;
     * otherwise the four index and value arguments are ignored. The debug log prints only the
     * first index and value pair.
     */
    public void trackEvent(String category,String action,String label,long value,boolean reportMatricValue,int matricIndex, int matricValue,int matricIndex2, int matricValue2) {
        Tracker tracker = getDefaultTracker();
        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .setValue(value);
        if(reportMatricValue){
            builder.setCustomMetric(matricIndex,matricValue);
            builder.setCustomMetric(matricIndex2,matricValue2);
        }
        tracker.send(builder.build());
        if(reportMatricValue){
            Log.d(TAG,"Tracker trackEvent "+category+ " " +action+" "+label+" "+String.valueOf(value)+ " matricIndex"+String.valueOf(matricIndex)+" matricValue"+String.valueOf(matricValue));
        }
        else {
            Log.d(TAG,"Tracker trackEvent "+category+ " " +action+" "+label+" "+String.valueOf(value));
        }
    }
}
