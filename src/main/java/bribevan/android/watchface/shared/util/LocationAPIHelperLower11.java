/*
 * Fetches one device location and hands it to a listener, mainly through the Google Play services
 * fused location provider reached over a GoogleApiClient, and on emulators also through a one-shot
 * GPS request on LocationManager. The constructor builds the client and starts an asynchronous
 * connect that caches the last known location. requestLocationUpdate either starts updates at once
 * or first connects on a worker thread with a blocking call. Every register or remove call on the
 * fused API is posted to the main handler after a worker has ensured the connection. The first
 * callback forwards a non-null fix and then stops updates, and onDestroy disconnects the client.
 */
package bribevan.android.watchface.shared.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.pixplicity.easyprefs.library.Prefs;

import bribevan.android.watchface.shared.Const;

import java.util.concurrent.TimeUnit;

/**
 * Implements the fused-provider LocationListener itself, so this instance is the object registered
 * in requestLocationUpdates and later removed in stopLocationUpdates.
 */
public class LocationAPIHelperLower11 implements LocationListener {

    private static final String TAG = "H_WF";

    /** prefs key of the last update time */
    private static final String LAST_UPDATE_IN_MILLIS = "LAST_UPDATE_IN_MILLIS";

    public static final int SUCCESS_RESULT = 0;

    public static final int FAILURE_RESULT = 1;

    public static final String REQUEST_CODE = "REQUEST_CODE";

    /**
     * Upper bound for blockingConnect in connectGoogleApiClient; once 30 seconds pass without a
     * connection, that method returns false.
     */
    private static final int MAX_API_CONNECTION_TIME = 30; // in secs

    private final Context mContext;
    /**
     * Bound to the context's main looper so that request and remove calls run on the main thread
     * even when a worker thread did the connecting.
     */
    private final Handler mMainHandler;

    /**
     * Assigned only in setLocationOnEmulator.
     */
    private LocationManager mLocationManager;

    private LocationAPIHelperLower11Listener mListener;
    private GoogleApiClient mGoogleApiClient;

    /** only when require location */
    private boolean mRequestingLocationUpdates;

    private String mLastUpdateTime;

    /** last location with lat, lng, accuracy */
    private Location mLastLocation;
    private Location mCurrentLocation;
    private long mLastUpdateInMillis;

    /**
     * Listener
     */
    public interface LocationAPIHelperLower11Listener {
        /**
         * Receives each non-null location, from either the fused provider callback or the emulator
         * GPS listener.
         */
        public void onLocationChanged(Location loc);
    }

    public LocationAPIHelperLower11(Context fromContext, LocationAPIHelperLower11Listener listener) {
        mListener = listener;
        mContext = fromContext;

        mMainHandler = new Handler(mContext.getMainLooper());

        // Prefs.getLong returns the current time when no value has been stored under this key yet.
        mLastUpdateInMillis = Prefs.getLong(LAST_UPDATE_IN_MILLIS, System.currentTimeMillis());

        mGoogleApiClient = new GoogleApiClient.Builder(fromContext)
                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnected(Bundle bundle) {
                        Log.v(TAG, "Location API connected");

                        try {
                            // getLastLocation may return null when no fix is known; the result is
                            // only cached in mLastLocation and is not passed to the listener.
                            mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
                        } catch (SecurityException e) {
                            Log.w(TAG, "LocationAPIHelperLower11>mGoogleApiClient onConnected - permsGranted for location are not granted e:" + e.getMessage());
                        }
                    }

                    @Override
                    public void onConnectionSuspended(int cause) {
                        Log.e(TAG, "Location API connection suspended. Cause: " + cause);
                    }
                })
                .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(ConnectionResult result) {
                        Log.e(TAG, "Location API connection failed: Has resolution? " + result.hasResolution());
                    }
                })
                .addApi(LocationServices.API).build();

        // connect() returns immediately; until onConnected runs, isConnected() stays false, so
        // early calls to requestLocationUpdate take the blocking-connect path.
        mGoogleApiClient.connect();
    }

    /**
     * Try to connect to the Location API
     * Should be called from a worker thread
     * @return true if was successful or if it is already connected
     */
    private boolean connectGoogleApiClient() {
        // Starts as true so that an already connected client reports success without blocking.
        boolean success = true;

        if (!mGoogleApiClient.isConnected()) {
            // blockingConnect must not be called on the main thread, which is why every caller of
            // this method runs on a worker thread; it waits at most MAX_API_CONNECTION_TIME
            // seconds.
            final ConnectionResult connResult =
                    mGoogleApiClient.blockingConnect(MAX_API_CONNECTION_TIME, TimeUnit.SECONDS);

            success = connResult.isSuccess();
            if (!success) {
                Log.e(TAG, "LocationAPIHelperLower11>connectGoogleApiClient() Failed to connect to GoogleApiClient.");
            }
        }

        return success;

    }

    /**
     * Entry point for one location request; it returns immediately, and the listener is called
     * later, or never if the connection or permission check fails.
     */
    public void requestLocationUpdate() {

        if (mGoogleApiClient.isConnected()) {
            //already connected do the requesting now
            Const.logLocation("LocationAPIHelperLower11>requestLocationUpdate() mGoogleApiClient.isConnected()");
            // startLocationUpdates checks the current thread itself and moves the connect check
            // off the main thread when needed.
            startLocationUpdates();
        } else {
            Const.logLocation("LocationAPIHelperLower11>requestLocationUpdate() mGoogleApiClient not connected run connectGoogleApiClient() in new Thread");
            // If the connect fails or times out, nothing is posted and no update is requested for
            // this call.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final boolean connected = connectGoogleApiClient();
                    if (connected) {
                        mMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                startLocationUpdates();
                            }
                        });
                    }

                }
            }).start();
        }
    }

    protected void stopLocationUpdates() {
        Const.logLocation("LocationAPIHelperLower11>stopLocationUpdates()");
        // The flag makes repeated calls no-ops until startLocationUpdates sets it again; it is
        // cleared before the thread starts, so a second call during removal does nothing.
        if (mRequestingLocationUpdates) {
            mRequestingLocationUpdates = false;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Runs on the worker because connecting may block for up to 30 seconds.
                    clientConnectCheck();
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // If the client still could not connect, removal is skipped.
                            if (mGoogleApiClient.isConnected()) {
                                LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, LocationAPIHelperLower11.this);
                                Const.logLocation("LocationAPIHelperLower11>stopLocationUpdates() removeLocationUpdates");
                            }
                        }
                    });
                }
            }).start();
        }
    }

    protected void startLocationUpdates() {
        Const.logLocation("LocationAPIHelperLower11>startLocationUpdates");
        // Set before any branch so that a later stopLocationUpdates call goes ahead with removal.
        mRequestingLocationUpdates = true;

        // On an emulator the LocationManager GPS request is made in addition to the fused request
        // below, so the listener may be called from both paths.
        if(Util.isEmulator()) {
            Const.logLocation("LocationAPIHelperLower11>startLocationUpdates is DEBUG calling setLocationOnEmulator");
            setLocationOnEmulator();
        } else {
            Const.logLocation("LocationAPIHelperLower11>startLocationUpdates is DEBUG false");
        }

        try {
            // clientConnectCheck may block, which is not allowed on the main thread, so from the
            // main thread the check moves to a new thread; from any other thread it runs in place.
            if (isMainThread()) {
                Const.logLocation("LocationAPIHelperLower11>startLocationUpdates is in main thread true");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        clientConnectCheck();
                        mMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mGoogleApiClient.isConnected()) {
                                    try {
                                        // Throws SecurityException when location permission is
                                        // missing; it is logged and no updates are registered.
                                        LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, getLocationRequest(), LocationAPIHelperLower11.this);
                                    } catch (SecurityException e) {
                                        Log.w(TAG, "LocationAPIHelperLower11>startLocationUpdates - permsGranted for location are not granted e:" + e.getMessage());
                                    }
                                }
                            }
                        });
                    }
                }).start();
            } else {
                Const.logLocation("LocationAPIHelperLower11>startLocationUpdates is in main thread false");
                // Already off the main thread, so blocking here is allowed; the registration
                // itself is still posted to the main handler.
                clientConnectCheck();
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mGoogleApiClient.isConnected()) {
                            try {
                                LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, getLocationRequest(), LocationAPIHelperLower11.this);
                            } catch (SecurityException e) {
                                Log.w(TAG, "LocationAPIHelperLower11>startLocationUpdates - permsGranted for location are not granted e:" + e.getMessage());
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Catches only exceptions thrown on the calling thread, including from
            // setLocationOnEmulator; failures inside the spawned thread or posted runnables are
            // not caught here.
            Const.logLocation("LocationAPIHelperLower11>startLocationUpdates() e:" + e.getMessage());
        }
    }

    private boolean isMainThread() {
        // Looper.myLooper() is null on a thread without a looper, which never equals the main
        // looper, so such threads count as not main.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    private void clientConnectCheck() {
        if (!mGoogleApiClient.isConnected()) {
            Const.logLocation("LocationAPIHelperLower11>clientConnectCheck() not connected - start connecting");
            connectGoogleApiClient();
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        Const.logLocation("LocationAPIHelperLower11>onLocationChanged "+location);
        // relevant location on received,
        if(location != null) {
            // Stores only non-null fixes, so a null callback keeps the location from
            // getLastLocation or an earlier update.
            mLastLocation = location;
            mListener.onLocationChanged(location);
        }
        // Runs even for a null location, so the first callback of any kind ends the request.
        stopLocationUpdates();
    }

    /**
     * This is for location updates
     */
    protected LocationRequest getLocationRequest() {
        // Interval and fastest interval only pace updates; the first callback triggers
        // stopLocationUpdates, so normally only one is consumed.
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setInterval(10000L); //10 seconds, in milliseconds
        locationRequest.setFastestInterval(5000L); //5 seconds, in milliseconds
        // PRIORITY_NO_POWER makes this request cause no location work of its own; fixes arrive
        // only when another client is already obtaining locations.
        locationRequest.setPriority(LocationRequest.PRIORITY_NO_POWER);
        return locationRequest;
    }

    public void onDestroy() {
        // Called by the owner when it is done; a later requestLocationUpdate would connect again
        // through the blocking path.
        mGoogleApiClient.disconnect();
    }

    /**
     * Used on emulator: requests a GPS location directly through LocationManager.
     */
    private void setLocationOnEmulator() {

        // Stored in a field so the anonymous listener below can remove itself through it.
        mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);

        // The request is made only when the GPS provider is enabled; otherwise only a warning is
        // logged and no emulator fix is delivered.
        if (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // to manually specify location

            try {
                // minTime 0 and minDistance 0 ask for every GPS fix, and the listener turns this
                // into a one-shot request by removing itself on its first callback.
                mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, new android.location.LocationListener() {
                        @Override
                        public void onLocationChanged(Location location) {
                            Const.logLocation("LocationAPIHelperLower11> setLocationOnEmulator onLocationChanged: " + location);
                            try {
                                // Unregisters before forwarding, so later fixes do not reach the
                                // listener a second time through this path.
                                mLocationManager.removeUpdates(this);
                            } catch (SecurityException e) {
                                Log.w(TAG, "LocationAPIHelperLower11>setLocationOnEmulator - permsGranted for location are not granted e:" + e.getMessage());
                            }

                            // relevant location on received,
                            mLastLocation = location;
                            // As in onLocationChanged, a null location is not forwarded to the
                            // listener.
                            if(location != null) {
                                mLastLocation = location;
                                mListener.onLocationChanged(location);
                            }

                        }
                        @Override
                        public void onProviderDisabled(String provider) {
                        }
                        @Override
                        public void onProviderEnabled(String provider) {
                        }
                        @Override
                        public void onStatusChanged(String provider, int status, Bundle extras) {
                        }
                    });
            } catch (SecurityException e) {
                Log.w(TAG, "LocationAPIHelperLower11>setLocationOnEmulator - permsGranted for location are not granted e:" + e.getMessage());
            }
        } else {
            Log.w(TAG, "LocationAPIHelperLower11>setLocationOnEmulator - permsGranted for location are not granted");
        }
    }// end setLocationOnEmulator

}
