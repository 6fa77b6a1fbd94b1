/*
 * Reverse-geocodes a Location on the IntentService worker thread and reports the outcome to a
 * ResultReceiver. onHandleIntent reads the location, the receiver and a request code from the
 * intent extras, asks Geocoder for one address, and builds a '#'-joined text whose fields depend
 * on the request code. deliverResultToReceiver then sends it with LocationAPIHelperNew's success
 * or failure code. mReceiver is replaced by each intent before its result goes out, so a result
 * reaches the receiver of the request that caused it.
 */
package bribevan.android.watchface.shared.service;

import android.app.IntentService;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Log;

import bribevan.android.watchface.shared.util.LocationAPIHelperNew;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class FetchAddressIntentService extends IntentService {
    private static final String TAG = "H_WF";
    protected ResultReceiver mReceiver;


    /**
     * Android creates services through a public no-argument constructor; the name given to
     * IntentService names its worker thread.
     */
    public FetchAddressIntentService() {
        super("FetchAddressIntentService");
    }

    public FetchAddressIntentService(String name) {
        super(name);
    }


    /**
     * The message goes under the result-data key and the request code under "REQUEST_CODE", so the
     * receiver can tell requests 100 and 101 apart; with no receiver in the intent the result is
     * dropped.
     */
    private void deliverResultToReceiver(int resultCode, String message, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("bribevan.android.watchface.base.utils.LocationApiHelperNew.RESULT_DATA_KEY", message);
        bundle.putInt("REQUEST_CODE", requestCode);
        if (mReceiver != null) {
            mReceiver.send(resultCode, bundle);
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Get a geocoder, and search for the provided address.
        Geocoder geocoder = new Geocoder(this, Locale.ENGLISH);
        List<Address> addresses = null;
        // A missing location extra leaves location null, so the lookup call inside the try below
        // throws and ends in the generic "Error " branch.
        Location location = intent.getParcelableExtra("bribevan.android.watchface.base.utils.LocationApiHelperNew.LOCATION_DATA_EXTRA");
        mReceiver = intent.getParcelableExtra("bribevan.android.watchface.base.utils.LocationApiHelperNew.RECEIVER");
        int requestCode = intent.getIntExtra("REQUEST_CODE", -1);

        String errorMessage = "";
        try {
            addresses = geocoder.getFromLocation(
                    location.getLatitude(),
                    location.getLongitude(),
                    1); // get just a single address.
        } catch (IOException ioException) {
            // Catch network or other I/O problems.
            errorMessage = "Geocodder Service not available";
            Log.e(TAG, errorMessage, ioException);
        } catch (IllegalArgumentException illegalArgumentException) {
            // Catch invalid latitude or longitude values.
            errorMessage = "Invalid Lat long Used";
            Log.e(TAG, errorMessage + ". " +
                    "Latitude = " + location.getLatitude() +
                    ", Longitude = " + location.getLongitude(), illegalArgumentException);
        } catch (Exception ex) {
            errorMessage = "Error ";
            Log.e(TAG, errorMessage + ex.getMessage());
        }

        // Handle case where no address was found.
        if (addresses == null || addresses.size() == 0) {
            // An error message set by a catch block is kept; "Address not found" is used only when
            // the lookup returned no address without throwing.
            if (errorMessage.isEmpty()) {
                errorMessage = "Address not found";
                Log.e(TAG, errorMessage);
            }
            deliverResultToReceiver(LocationAPIHelperNew.FAILURE_RESULT, errorMessage, requestCode);
        } else {
            Address address = addresses.get(0);
            Log.d(TAG, "FetchAddressIntentService onHandleIntent returned address: " + address.toString());
            ArrayList<String> addressFragments = new ArrayList<String>();
            // Request 100 gives country then place, e.g. country code "FR" and locality "Lyon"
            // yield "FR#Lyon"; a country named Canada is written as "CAN" instead of its code, and
            // an empty locality falls back to the admin area.
            if (requestCode == 100) {
                if ("canada".equalsIgnoreCase(address.getCountryName())) {
                    addressFragments.add("CAN");
                } else {
                    addressFragments.add(address.getCountryCode());
                }

                if (!TextUtils.isEmpty(address.getLocality())) {
                    addressFragments.add(address.getLocality());
                } else {
                    addressFragments.add(address.getAdminArea());
                }
            } else if (requestCode == 101) {
                // Request 101 gives one field, the first non-empty of sub-admin area, locality and
                // admin area, else the first address line if one exists; any other request code
                // reports success with an empty string.
                if (!TextUtils.isEmpty(address.getSubAdminArea())) {
                    addressFragments.add(address.getSubAdminArea());
                } else if (!TextUtils.isEmpty(address.getLocality())) {
                    addressFragments.add(address.getLocality());
                } else if (!TextUtils.isEmpty(address.getAdminArea())) {
                    addressFragments.add(address.getAdminArea());
                } else if (address.getMaxAddressLineIndex() > -1) {
                    addressFragments.add(address.getAddressLine(0));
                }
            }
            Log.i(TAG, "Address found");
            deliverResultToReceiver(LocationAPIHelperNew.SUCCESS_RESULT,
                    TextUtils.join("#", addressFragments), requestCode);
        }
    }
}
