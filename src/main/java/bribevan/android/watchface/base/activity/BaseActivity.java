/*
 * Common parent for the app's activities. Its onCreate builds a main-looper Handler, a
 * SimpleTracker and the FirebaseAnalytics instance, bumps the app start counter, sets up the rate
 * prompt and creates the notification channel. Subclasses supply a page name through
 * getGAPageName, which is reported on each resume. Each trackEvent call is sent to both analytics
 * sinks. Small helpers cover delayed posts, dp conversion, service starts that swallow exceptions,
 * and receiver registration that handles the API 33 export flag.
 */
package bribevan.android.watchface.base.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import hotchemi.android.rate.AppRate;

import bribevan.android.watchface.base.App;
import bribevan.android.watchface.base.utils.SimpleTracker;
import bribevan.android.watchface.shared.R;
import bribevan.android.watchface.shared.util.Util;

abstract public class BaseActivity extends AppCompatActivity {

    /**
     * Shared log tag, also used by subclasses such as BaseAdActivity.
     */
    protected final static String TAG = "H_WF";

    private SimpleTracker mSimpleTracker;
    protected FirebaseAnalytics mFirebaseAnalytics;
    protected Handler mHandler;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //prvne u definuju handler
        Looper looper = Looper.getMainLooper();
        // The Handler is bound to the main looper, so runnables given to postDelayed run on the UI
        // thread.
        mHandler = new Handler(looper);

        //inicialiizujem ga
        App.getInstance(); //inicializujem
        Context context = getApplicationContext();
        // The tracker gets the application context rather than the activity.
        mSimpleTracker = new SimpleTracker("UA-00000000-0", context);

        //Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        //set app counter
        App.getInstance().incrementAppStartCounter(); // total count of app start even over multiple start of the app

        initAppRatings();

        Util.createNotificationChannel(getApplicationContext(), getString(R.string.notification_channel));
    }

    /**
     * Defaults to a free app. BaseAdActivity checks this to force ads off, so a paid variant only
     * needs to override it.
     */
    protected boolean isPaidApp() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mSimpleTracker != null) {
            // The page name comes from the subclass and is recorded on every resume, not just on
            // creation.
            mSimpleTracker.trackPage(getGAPageName());
        }
    }

    protected abstract String getGAPageName();

    public void trackClickedOn(String name, String label) {
        // Click and config events always send a value of 0. Only SimpleTracker receives that value
        // at all.
        trackEvent("CLICKED_ON", name, label, 0);
    }

    public void trackConfigChanged(String name, String newValue) {
        trackEvent("CONFIG_CHANGED", name, newValue, 0);
    }

    /**
     * Each sink is null-checked on its own, so one missing sink does not block the other. Firebase
     * uses the category as the event name, with action under "my_item_name" and label under
     * "my_value". The numeric value is not passed to Firebase.
     */
    protected void trackEvent(String category, String action, String label, long value) {
        if (mSimpleTracker != null) {
            mSimpleTracker.trackEvent(category, action, label, value);
        }
        if (mFirebaseAnalytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString("my_item_name", action);
            bundle.putString("my_value", label);
            mFirebaseAnalytics.logEvent(category, bundle);
        }
    }

    protected int getAppStartedCounter() {
        Log.d(TAG, "getAppStartCounter: " + App.getInstance().getAppStartCounter());
        return App.getInstance().getAppStartCounter();
    }

    /**
     * If the handler is not set yet, the runnable is dropped without any error. The handler is
     * only null before onCreate has run.
     */
    protected void postDelayed(Runnable r, long delay) {
        if (mHandler != null) {
            mHandler.postDelayed(r, delay);
        }
    }

    public void setAlpha(View v, float value) {
        v.setAlpha(value);
    }

    protected float convertDpToPixel(float dp) {
        // Uses the system display metrics, not the activity's configuration. For example,
        // densityDpi 480 gives a factor of 3, so 10.4 dp becomes 31.2 and rounds to 31.0.
        return Math.round(dp * (Resources.getSystem().getDisplayMetrics().densityDpi / 160f));
    }

    /**
     * Sets up the AppRate prompt: at least 1 day since install, at least 3 launches, and a 2-day
     * remind interval. It has a "later" button and cannot be dismissed by cancelling. It runs in
     * every onCreate; showRateDialogIfMeetsConditions shows the dialog only when those thresholds
     * are met.
     */
    protected void initAppRatings() {
        AppRate.with(this)
                .setInstallDays(1)
                .setLaunchTimes(3)
                .setRemindInterval(2)
                .setShowLaterButton(true)
                .setDebug(false)
                .setCancelable(false)
                .setOnClickButtonListener(button -> {})
                .monitor();
        //Show a dialog if meets conditions
        AppRate.showRateDialogIfMeetsConditions(this);
    }

    /**
     * Any exception from startService is logged and swallowed. The caller gets no signal that the
     * service did not start.
     */
    protected void startServiceWrapper(Intent service) {
        try {
            startService(service);
        } catch (Exception e) {
            Log.e(TAG, "startServiceWrapper failed - ex:" + e.getMessage());
        }
    }

    protected Intent registerReceiverWrapper(BroadcastReceiver broadcastReceiver, IntentFilter filter) {
        // By default the receiver is registered as not exported.
        return registerReceiverWrapper(broadcastReceiver, filter, false);
    }

    /**
     * On API 33 and later, the flag overload is used with RECEIVER_EXPORTED or
     * RECEIVER_NOT_EXPORTED. Older versions use the two-argument form, which has no export flag.
     */
    protected Intent registerReceiverWrapper(BroadcastReceiver broadcastReceiver, IntentFilter filter, boolean addRECEIVER_EXPORTED) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return registerReceiver(broadcastReceiver, filter, addRECEIVER_EXPORTED ? RECEIVER_EXPORTED : RECEIVER_NOT_EXPORTED);
        } else {
            return registerReceiver(broadcastReceiver, filter);
        }
    }
}
