/*
 * Keeps one shared location helper that obtains device positions, passes them to registered
 * listeners and asks a background service to turn positions into addresses. onInit must run first,
 * because it stores the context and builds the fused-provider client, the requests and the
 * callback that later calls rely on. Fixes from the fused-provider callback, from the
 * last-known-location task and from the LocationAPIHelperLower11 delegate all go through
 * onLocationResult, which records the time in Prefs and notifies each listener in mListenerMap.
 * Address results return through AddressResultReceiver to the same listeners. Further helpers read
 * the manual and last automatic locations stored in Prefs.
 */
package bribevan.android.watchface.shared.util;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.pixplicity.easyprefs.library.Prefs;

import bribevan.android.watchface.shared.Const;
import bribevan.android.watchface.shared.service.FetchAddressIntentService;

import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.joda.time.DateTime;

/**
 * Used as a process-wide singleton through getInstance, so its fields persist between callers: a
 * listener registered by one caller also receives fixes that another caller requested.
 */
public class LocationAPIHelperNew {

    /**
     * onLocationChanged is called from onLocationResult with a non-null location.
     * onAddressReceived is called only on SUCCESS_RESULT and carries the requestCode given to
     * startGetGeoAddress, or -1 when the result has none.
     */
    public interface LocationApiHelperNewListener {
        void onLocationChanged(Location mCurrentLocation);
        void onAddressReceived(String address, int requestCode);
    }

    /**
     * Result codes compared in AddressResultReceiver; only SUCCESS_RESULT leads to listener
     * notification.
     */
    public static final int SUCCESS_RESULT = 0;
    public static final int FAILURE_RESULT = 1;
    /**
     * Prefix for the extra keys put on the Intent to FetchAddressIntentService and read back from
     * the result Bundle.
     */
    public static final String PACKAGE_NAME = "bribevan.android.watchface.base.utils.LocationApiHelperNew";
    public static final String RECEIVER = PACKAGE_NAME + ".RECEIVER";
    public static final String RESULT_DATA_KEY = PACKAGE_NAME + ".RESULT_DATA_KEY";
    public static final String LOCATION_DATA_EXTRA = PACKAGE_NAME + ".LOCATION_DATA_EXTRA";
    public static final String REQUEST_CODE = "REQUEST_CODE";
    /**
     * Prefs key under which setLastUpdate persists the time of the last non-null fix, so onInit
     * can restore it.
     */
    private static final String LAST_UPDATE_IN_MILLIS = "LAST_UPDATE_IN_MILLIS";

    public static final String TAG = "LocationAPIHelperNew";

    private Context mContext;
    private Handler mMainHandler;

    /**
     * Epoch milliseconds of the last non-null fix; until one arrives it holds the value restored
     * in onInit.
     */
    private long mLastUpdateInMillis;

    private static final int MAX_API_CONNECTION_TIME = 30;
    /**
     * Updates are requested every 10 000 ms and accepted no faster than every 5 000 ms, which is
     * half the interval.
     */
    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10000;
    private static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = UPDATE_INTERVAL_IN_MILLISECONDS / 2;

    private boolean mIsOnWear;
    private boolean mIsDeviceWithLower11;
    private boolean mIsTargeting23plus;
    private Class<?> mGrantPermActivityClass;
    private Class<?> mLocationResolutionClass;

    private static LocationAPIHelperNew instance = null;

    /**
     * Receives geocoding results on the main looper; it is created in onInit, and
     * startGetGeoAddress returns early while it is null.
     */
    private AddressResultReceiver mResultReceiver;

    /**
     * Provides access to the Fused Location Provider API.
     */
    private FusedLocationProviderClient mFusedLocationClient;

    /**
     * Provides access to the Location Settings API.
     */
    private SettingsClient mSettingsClient;

    /**
     * Stores parameters for requests to the FusedLocationProviderApi.
     */
    private LocationRequest mLocationRequest, mLocationEmulatorRequest;

    /**
     * Stores the types of location services the client is interested in using. Used for checking
     * settings to determine if the device has optimal location settings.
     */
    private LocationSettingsRequest mLocationSettingsRequest, mLocationSettingsEmulatorRequest;

    /**
     * Callback for Location events.
     */
    private LocationCallback mLocationCallback;

    /**
     * Built with mContext, which only onInit sets.
     */
    private LocationAPIHelperLower11 mLocationAPIHelperLower11;

    /**
     * Represents a geographical location.
     */
    private Location mCurrentLocation;

    /**
     * Tracks the status of the location updates request.
     */
    private boolean mRequestingLocationUpdates;

    /**
     * Time when the location was updated represented as a String.
     */
    private String mLastUpdateTime;

    /**
     * Listeners keyed by a caller-chosen class-name string; each key holds one listener.
     */
    private Map mListenerMap = new HashMap();

    /**
     * Does nothing when the key was never registered.
     */
    public void removeLocationListener(String clazz) {
        if (mListenerMap != null && isExistInMap(mListenerMap, clazz)) {
            mListenerMap.remove(clazz);
            Const.logLocation("removeLocationListener remove listener to class:" + clazz);
        }
    }

    /**
     * Keeps the first listener registered under a key. For example, registering A and then B under
     * "Face" leaves A in place, so call removeLocationListener first to swap listeners.
     */
    public void setLocationListener(LocationApiHelperNewListener locationListener, String clazz) {
        if (mListenerMap != null && !isExistInMap(mListenerMap, clazz)) {
            Const.logLocation("setLocationListener add listener to class:" + clazz);
            mListenerMap.put(clazz, locationListener);
        }
    }

    private boolean isExistInMap(Map map, String key) {
        if (map != null) {
            return map.containsKey(key);
        }
        return false;
    }

    /**
     * Creates the instance on the first call; onInit must still be called before any location
     * work.
     */
    public static LocationAPIHelperNew getInstance() {
        if (instance == null) {
            instance = new LocationAPIHelperNew();
        }

        return instance;
    }

    /**
     * The callback and request are created before buildLocationSettingsRequest because it wraps
     * mLocationRequest. The emulator request and its settings are built only when
     * Util.isEmulator() is true and stay null otherwise. With isOnWear true, it immediately asks
     * for the last known location.
     */
    public void onInit(Context mContext, boolean isOnWear) {
        this.mContext = mContext;
        mMainHandler = new Handler(mContext.getMainLooper());

        // Falls back to the current time when nothing is stored, so a first run reports its init
        // time as the last update.
        mLastUpdateInMillis = Prefs.getLong(LAST_UPDATE_IN_MILLIS, System.currentTimeMillis());
        mResultReceiver = new AddressResultReceiver(new Handler(mContext.getMainLooper()));
        mRequestingLocationUpdates = false;
        mLastUpdateTime = "";
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(mContext);
        mSettingsClient = LocationServices.getSettingsClient(mContext);
        createLocationCallback();
        createLocationRequest();
        buildLocationSettingsRequest();
        if (Util.isEmulator()) {
            createLocationEmulatorRequest();
            buildLocationSettingsEmulatorRequest();
        }
        Const.logLocation("onInit isOnForeground:" + isOnWear);
        if (isOnWear) {
            getLastLocationCall();
        }
    }

    /**
     * When pIsDeviceWithLower11 is true, call this after onInit, because the delegate is
     * constructed with mContext.
     */
    public void setIsOnWear(boolean pIsOnWear, boolean pIsDeviceWithLower11) {
        this.mIsOnWear = pIsOnWear;
        this.mIsDeviceWithLower11 = pIsDeviceWithLower11;
        if (mIsDeviceWithLower11) {
            Const.logLocation("initLower11Location api si lower 11");
            initLower11Location();
        }

    }

    /**
     * Routes the delegate's fixes into onLocationResult, so listeners are notified the same way as
     * for fused-provider fixes.
     */
    private void initLower11Location() {
        Const.logLocation("initLower11Location on api lower 11");
        mLocationAPIHelperLower11 = new LocationAPIHelperLower11(mContext, new LocationAPIHelperLower11.LocationAPIHelperLower11Listener() {
            @Override
            public void onLocationChanged(Location location) {
                Const.logLocation("initLower11Location onLocationChanged fired from api lower 11");
                onLocationResult(location);
            }
        });
    }

    public void setIsTargeting23Plus(boolean pIsTargeting23plus) {
        this.mIsTargeting23plus = pIsTargeting23plus;
    }

    /**
     * A null argument keeps the previously set class rather than clearing it.
     */
    public void setGrantPermActivityClass(Class<?> pGrantPermActivityClass) {
        if (pGrantPermActivityClass != null) {
            this.mGrantPermActivityClass = pGrantPermActivityClass;
        }

    }

    /**
     * Null is ignored here too, keeping the earlier class.
     */
    public void setLocationResolutionActivity(Class<?> locationResolutionClass) {
        if (locationResolutionClass != null) {
            this.mLocationResolutionClass = locationResolutionClass;
        }
    }

    /**
     * Asks the fused provider for its cached location. The task's completion runs on the main
     * thread and passes the location to onLocationResult only when the task succeeds with a
     * non-null result. A SecurityException for a missing permission is logged instead of
     * propagating.
     */
    private void getLastLocationCall() {
        try {
            Const.logLocation("Call get last location");
            mFusedLocationClient.getLastLocation()
                    .addOnCompleteListener(new OnCompleteListener<Location>() {
                        @Override
                        public void onComplete(Task<Location> task) {
                            if (task.isSuccessful() && task.getResult() != null) {
                                mCurrentLocation = task.getResult();

                                if (mCurrentLocation != null) {
                                    // Location time is in epoch milliseconds; it is converted with
                                    // Joda only for the log line.
                                    DateTime dt = new DateTime(mCurrentLocation.getTime());
                                    Const.logLocation("getLastLocationCall - new location:" + mCurrentLocation + " time:" + dt.toString("dd-MM-yyyy HH:mm:ss"));
                                    onLocationResult(mCurrentLocation);
                                } else {
                                    Const.logLocation("getLastLocationCall - new location: is null");
                                }
                            } else {
                                Const.logLocation("getLastLocationCall - Failed to get location.");
                            }
                        }
                    });

        } catch (SecurityException unlikely) {
            Const.logLocation("getLastLocationCall - Lost location permission." + unlikely);
        }
    }

    public Location getLastLocation() {
        return mCurrentLocation;
    }

    public long getLastLocationUpdateTimeInMillis() {
        return mLastUpdateInMillis;
    }

    /**
     * Low-power request for real devices; buildLocationSettingsRequest also wraps it.
     */
    private void createLocationRequest() {
            mLocationRequest = LocationRequest.create()
                    .setInterval(UPDATE_INTERVAL_IN_MILLISECONDS)
                    .setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS)
                    .setPriority(LocationRequest.PRIORITY_LOW_POWER);

    }

    /**
     * High-accuracy variant that startLocationUpdatesWear picks only on an emulator and only if it
     * was built.
     */
    private void createLocationEmulatorRequest() {
        mLocationEmulatorRequest = LocationRequest.create()
                .setInterval(UPDATE_INTERVAL_IN_MILLISECONDS)
                .setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS)
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    /**
     * Each delivery takes only the newest location in the batch and then stops updates.
     */
    private void createLocationCallback() {
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                Const.logLocation("onLocationResult");
                super.onLocationResult(locationResult);
                LocationAPIHelperNew.this.onLocationResult(locationResult.getLastLocation());
                // Stopping here ends the request after the first result, so startLocationUpdates
                // must be called again for another fix.
                stopLocationUpdates();
            }
        };
    }

    /**
     * Common entry for every fix source. The location is stored even when it is null, so a null
     * delivery clears getLastLocation. Only a non-null fix updates the timestamp and reaches
     * listeners, and keys whose stored listener is null are skipped with a log line.
     */
    public void onLocationResult(Location pLocation) {
        mCurrentLocation = pLocation;

        if (mCurrentLocation == null) {
            Const.logLocation("onLocationResult mCurrentLocation is null");
        } else {
            Const.logLocation("onLocationResult mCurrentLocation: " + mCurrentLocation.toString());
            setLastUpdate();

            if (mListenerMap != null && mListenerMap.size() > 0) {
                // Listeners must not add or remove entries from inside onLocationChanged, because
                // this HashMap key set is being iterated at that moment.
                Iterator<String> it = mListenerMap.keySet().iterator();
                while (it.hasNext()) {
                    String listenerClassName = it.next();
                    LocationApiHelperNewListener listener = (LocationApiHelperNewListener) mListenerMap.get(listenerClassName);
                    if (listener != null) {
                        Const.logLocation("onLocationResult fire callback for class: " + listenerClassName);
                        listener.onLocationChanged(mCurrentLocation);
                    } else {
                        Const.logLocation("onLocationResult callback for class: " + listenerClassName + " not fired item is null");
                    }
                }
            }
        }
    }

    /**
     * Must run after createLocationRequest, since it adds mLocationRequest to the builder.
     */
    private void buildLocationSettingsRequest() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(mLocationRequest);
        mLocationSettingsRequest = builder.build();
    }

    private void buildLocationSettingsEmulatorRequest() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(mLocationEmulatorRequest);
        mLocationSettingsEmulatorRequest = builder.build();
    }

    /**
     * With mIsDeviceWithLower11 set, it delegates on the calling thread. Otherwise a new thread
     * requests fused updates, but only when mIsOnWear is true, so nothing is requested in that
     * branch when it is false. Fused results still arrive on the main looper whatever thread
     * started them.
     */
    public void startLocationUpdates() {
        Const.logLocation("startLocationUpdates isOnWear: " + mIsOnWear + ", is GooglePlayService lower then 11: " + mIsDeviceWithLower11);
        if (mIsDeviceWithLower11) {
            if (mLocationAPIHelperLower11 != null) {
                Const.logLocation("startLocationUpdates  call mLocationAPIHelperLower11.startLocationUpdates()");
                mLocationAPIHelperLower11.startLocationUpdates();
            } else {
                Const.logLocation("startLocationUpdates mLocationAPIHelperLower11 is null");
            }
        } else {
            new Thread(new Runnable() {
                public void run() {
                    if (mIsOnWear) {
                        Const.logLocation("startLocationUpdates call startLocationUpdatesWear");
                        startLocationUpdatesWear();
                    }
                }
            }).start();
        }
    }

    /**
     * First triggers a cached-location read, so listeners may get an older fix before the fresh
     * one. Updates go to the main looper because the new worker thread has no looper of its own.
     * The flag is set after the request so stopLocationUpdates knows there is something to remove.
     */
    private void startLocationUpdatesWear() {
        getLastLocationCall();
        boolean isOnEmulator = Util.isEmulator();
        Const.logLocation("startLocationUpdatesWear: isOnEmulator: " + isOnEmulator);
        mFusedLocationClient.requestLocationUpdates(isOnEmulator && mLocationEmulatorRequest != null ? mLocationEmulatorRequest : mLocationRequest,
                mLocationCallback, Looper.getMainLooper());
        mRequestingLocationUpdates = true;
    }

    /**
     * Does nothing until startLocationUpdatesWear has run. The flag is cleared only when the
     * removal task completes, on success or failure, so a second call before then issues another
     * removal.
     */
    public void stopLocationUpdates() {
        if (!mRequestingLocationUpdates) {
            Const.logLocation("stopLocationUpdates: updates never requested, no-op.");
            return;
        }

        mFusedLocationClient.removeLocationUpdates(mLocationCallback)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        mRequestingLocationUpdates = false;
                        Const.logLocation("stopLocationUpdates: removeLocationUpdates completed");
                    }
                });
    }

    /**
     * Logs and returns when no Geocoder backend exists, when the location is null, or when onInit
     * has not created the receiver. Otherwise it hands the location, the receiver and requestCode
     * to FetchAddressIntentService. The answer comes back asynchronously through
     * AddressResultReceiver, and requestCode lets listeners match replies to their requests.
     */
    public void startGetGeoAddress(Location newLocation, int requestCode) {
        if (!Geocoder.isPresent()) {
            Log.e(TAG, "LocationApiHelperNew>startGetGeoAddress() No geo codder available.");
            return;
        }
        if (newLocation == null) {
            Log.e(TAG, "LocationApiHelperNew>startGetGeoAddress() Location is null.");
            return;
        }
        if (mResultReceiver == null) {
            Log.e(TAG, "LocationApiHelperNew>startGetGeoAddress() mResultReceiver is null.");
            return;
        }
        if (mResultReceiver != null && newLocation != null) {
            Intent intent = new Intent(mContext, FetchAddressIntentService.class);
            intent.putExtra(RECEIVER, mResultReceiver);
            intent.putExtra(LOCATION_DATA_EXTRA, newLocation);
            intent.putExtra(REQUEST_CODE, requestCode);
            mContext.startService(intent);
        }
    }

    /**
     * Records both a formatted local time string and epoch milliseconds, and persists the
     * milliseconds for onInit.
     */
    private void setLastUpdate() {
        mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());
        mLastUpdateInMillis = System.currentTimeMillis();
        Prefs.putLong(LAST_UPDATE_IN_MILLIS, mLastUpdateInMillis);
    }

    public void onDestroy() {
        stopLocationUpdates();
    }

    /**
     * onReceiveResult runs on the main-looper handler passed in onInit, and results with a
     * non-success code notify nobody. The address is null when the Bundle lacks RESULT_DATA_KEY,
     * and requestCode falls back to -1 when missing.
     */
    class AddressResultReceiver extends ResultReceiver {
        public AddressResultReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            String address = resultData.getString(RESULT_DATA_KEY);
            int requestCode = resultData.getInt(REQUEST_CODE, -1);

            // Notify all listeners if an address was found.
            if (resultCode == SUCCESS_RESULT) {
                Const.logLocation("onReceiveResult address found");
                if (mListenerMap != null && mListenerMap.size() > 0) {
                    Iterator<String> it = mListenerMap.keySet().iterator();
                    while (it.hasNext()) {
                        String listenerClassName = it.next();
                        LocationApiHelperNewListener listener = (LocationApiHelperNewListener) mListenerMap.get(listenerClassName);
                        if (listener != null) {
                            Const.logLocation("onReceiveResult fire callback for class: " + listenerClassName);
                            listener.onAddressReceived(address, requestCode);
                        } else {
                            Const.logLocation("onReceiveResult callback for class: " + listenerClassName + " not fired item is null");
                        }
                    }
                }
            }
        }
    }

    /**
     * Checks only the coarse location permission and never marks it as requested.
     */
    public boolean isPermsGranted() {
        return permsGranted(false);
    }

    /**
     * A granted permission resets the stored state to 0. When the permission is missing and
     * shouldRequest is true, the state becomes -1 unless it is already -2, which is kept. With
     * shouldRequest false, nothing is written on denial.
     */
    private boolean permsGranted(boolean shouldRequest) {

        boolean res = Util.selfPermissionGranted(mContext, Manifest.permission.ACCESS_COARSE_LOCATION, mIsTargeting23plus);

        if (res) {
            Const.setPermissionState(Manifest.permission.ACCESS_COARSE_LOCATION, 0);
        } else {
            if (shouldRequest) {
                if (Const.getPermissionState(Manifest.permission.ACCESS_COARSE_LOCATION) != -2) {
                    Const.setPermissionState(Manifest.permission.ACCESS_COARSE_LOCATION, -1);
                }

            }
        }

        return res;
    }

    /**
     * The stored type defaults to 1, so with nothing stored the mode is automatic, not manual.
     */
    public boolean isLocationSetToManual() {
        int locationType = Prefs.getInt("KEY_CONFIG_LOCATION_TYPE", 1);
        return locationType == 2;
    }

    /**
     * Any stored value other than 1 or 2 makes both this and isLocationSetToManual return false.
     */
    public boolean isLocationSetToAuto() {
        int locationType = Prefs.getInt("KEY_CONFIG_LOCATION_TYPE", 1);
        return locationType == 1;
    }

    public Location getManualLocation() {
        return getManualLocation(false);
    }

    /**
     * Builds a Location only in manual mode, and only when the name is non-empty and both
     * coordinates differ from the Prefs fallback, which means all three were stored. The result
     * carries only latitude and longitude. pIsTest only turns on logging.
     */
    public Location getManualLocation(boolean pIsTest) {
        Location manualLocation = null;

        if (isLocationSetToManual()) {
            if (pIsTest)
                Const.logWeather("getManualLocation() locationType: LOCATION_TYPE_MANUAL");
            String locationName = Prefs.getString("KEY_CONFIG_LOCATION_NAME", null);
            // This fallback also serves as the "not stored" marker compared below.
            double locationLat = Prefs.getDouble("KEY_CONFIG_LOCATION_LAT", -7.75886604037E11);
            double locationLon = Prefs.getDouble("KEY_CONFIG_LOCATION_LON", -7.75886604037E11);
            if (!TextUtils.isEmpty(locationName) && locationLat != -7.75886604037E11 && locationLon != -7.75886604037E11) {
                manualLocation = new Location("");
                manualLocation.setLatitude(locationLat);
                manualLocation.setLongitude(locationLon);
                if (pIsTest)
                    Const.logWeather("getManualLocation() create manual location locationName: " + locationName + ", locationLat: " + locationLat + ", locationLon: " + locationLon);
            } else {
                if (pIsTest)
                    Const.logWeather("getManualLocation() cannot create manual location because locationName: " + locationName + ", locationLat: "
                            + (locationLat == -7.75886604037E11 ? "INVALID_OR_DEFAULT_VAL_DOUBLE" : String.valueOf(locationLat))
                            + ", locationLon: "
                            + (locationLon != -7.75886604037E11 ? String.valueOf(locationLon) : "INVALID_OR_DEFAULT_VAL_DOUBLE"));
            }
        } else {
            if (pIsTest)
                Const.logWeather("getManualLocation() locationType LOCATION_TYPE_AUTOMATIC");
        }

        if (pIsTest)
            Const.logWeather("getManualLocation() manualLocation is "
                    + (manualLocation == null  ? "null" : "successfully created"));
        return manualLocation;
    }

    /**
     * Applies the same rules as getManualLocation, but to the values saved by setLastAutoLocation
     * and only in automatic mode. For example, with the type unset (so 1) and a name and both
     * coordinates saved, it returns a Location with those coordinates.
     */
    public Location getLastAutoLocation(boolean pIsTest) {
        Location autoLocation = null;

        if (isLocationSetToAuto()) {
            if (pIsTest)
                Const.logWeather("getLastAutoLocation() locationType: LOCATION_TYPE_AUTOMATIC");
            String locationName = Prefs.getString("KEY_CONFIG_LAST_AUTO_LOCATION_NAME", null);
            double locationLat = Prefs.getDouble("KEY_CONFIG_LAST_AUTO_LOCATION_LAT", -7.75886604037E11);
            double locationLon = Prefs.getDouble("KEY_CONFIG_LAST_AUTO_LOCATION_LON", -7.75886604037E11);
            if (!TextUtils.isEmpty(locationName) && locationLat != -7.75886604037E11 && locationLon != -7.75886604037E11) {
                autoLocation = new Location("");
                autoLocation.setLatitude(locationLat);
                autoLocation.setLongitude(locationLon);
                if (pIsTest)
                    Const.logWeather("getLastAutoLocation() get last location locationName: " + locationName + ", locationLat: " + locationLat + ", locationLon: " + locationLon);
            } else {
                if (pIsTest)
                    Const.logWeather("getLastAutoLocation() cannot get last location auto object "
                            + " because locationName: " + locationName + ", locationLat: "
                            + (locationLat == -7.75886604037E11 ? "INVALID_OR_DEFAULT_VAL_DOUBLE" : String.valueOf(locationLat)) + ", locationLon: "
                            + (locationLon != -7.75886604037E11 ? String.valueOf(locationLon) : "INVALID_OR_DEFAULT_VAL_DOUBLE"));
            }
        } else {
            if (pIsTest)
                Const.logWeather("getLastAutoLocation() locationType LOCATION_TYPE_MANUAL");
        }

        if (pIsTest)
            Const.logWeather("getLastAutoLocation() autolocation is "
                    + (autoLocation == null ? "null" : "successfully created"));
        return autoLocation;
    }

    /**
     * Writes the keys that getLastAutoLocation reads; a null location writes nothing and logs an
     * error. An empty name is still saved, and getLastAutoLocation then returns null even though
     * coordinates exist.
     */
    public void setLastAutoLocation(Location pLocation, String pLocationName) {
        if (pLocation != null) {
            Prefs.putString("KEY_CONFIG_LAST_AUTO_LOCATION_NAME", pLocationName);
            Prefs.putDouble("KEY_CONFIG_LAST_AUTO_LOCATION_LAT", pLocation.getLatitude());
            Prefs.putDouble("KEY_CONFIG_LAST_AUTO_LOCATION_LON", pLocation.getLongitude());
            Const.logWeather("setLastAutoLocation() data successfully saved");
        } else {
            Const.logWeatherE("setLastAutoLocation chyba pri ukladani posledni auto lokace - location is null");
        }
    }
}
