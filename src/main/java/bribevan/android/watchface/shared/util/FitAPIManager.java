/*
 * Holds a GoogleApiClient for Fit access together with a FitAPIHelperListener for connection and
 * data callbacks and the latest FitItem. isConnecting and isConnected treat a null client as not
 * connected, connectGoogleApiClient blocks to connect when needed, and onDestroy disconnects.
 */
package bribevan.android.watchface.shared.util;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import bribevan.android.watchface.shared.Const;
import bribevan.android.watchface.shared.model.fit.FitItem;

import java.util.concurrent.TimeUnit;

/**
 * mGoogleApiClient is never assigned here, so isConnecting and isConnected answer false;
 * connectGoogleApiClient needs it set elsewhere.
 */
public class FitAPIManager {

    private static final String DATE_FORMAT = "yyyy.MM.dd HH:mm:ss";
    private static final String TAG = "H_WF";

    private static final long CONNECTION_TIME_OUT_MS = 1000;
    /**
     * In seconds; paired with TimeUnit.SECONDS at the blocking connect.
     */
    private static final int MAX_API_CONNECTION_TIME = 30; //30 sec
    private static final int MAX_ATTEMPT = 5;

    private FitAPIHelperListener mListener;

    private FitItem mLastFitItem;

    private GoogleApiClient mGoogleApiClient;

    public GoogleApiClient getGoogleApiClient() {
        return mGoogleApiClient;
    }

    public boolean isConnecting() {
        return mGoogleApiClient != null && mGoogleApiClient.isConnecting();
    }

    public boolean isConnected() {
        return mGoogleApiClient != null && mGoogleApiClient.isConnected();
    }

    /**
     * The context is not kept; mLastFitItem starts as an empty FitItem rather than null.
     */
    public FitAPIManager(Context context, FitAPIHelperListener listener) {
        mListener = listener;

        mLastFitItem = new FitItem();
    }

    public void connect() {
    }

    /**
     * blockingConnect waits up to 30 seconds on the calling thread, so this must not run on the
     * main thread; an already connected client returns true with no wait, and a failed attempt is
     * logged to both Const.logFit and Logcat.
     */
    private boolean connectGoogleApiClient() {
        boolean connected = true;
        if (!mGoogleApiClient.isConnected()) {
            ConnectionResult result = mGoogleApiClient.blockingConnect(MAX_API_CONNECTION_TIME, TimeUnit.SECONDS);
            connected = result.isSuccess();
            if (!connected) {
                Const.logFit("Failed to connect to GoogleApiClient.");
                Log.e(TAG, "Failed to connect to GoogleApiClient.");
            }
        }
        return connected;
    }

    public void onDestroy() {
        // Disconnect errors are caught and logged so that teardown does not throw.
        try {
            if (mGoogleApiClient != null) {
                mGoogleApiClient.disconnect();
            }
        } catch (Exception ex) {
            Const.logFit("Failed to disconnect off GoogleApiClient.");
            Log.e(TAG, "Failed to disconnect off GoogleApiClient.");
        }
    }

    /**
     * Callbacks for a successful connection with its client, a failed connection with its result,
     * a suspension with its cause code, and each received FitItem.
     */
    public interface FitAPIHelperListener {
        void onFitAPIConnected(GoogleApiClient client);

        void onFitAPIConnectionFailed(ConnectionResult connectionResult);

        void onFitAPIConnectionSuspended(int i);

        void onDataReceived(FitItem item);
    }
}
