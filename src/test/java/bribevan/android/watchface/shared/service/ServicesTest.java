/*
 * Drives the geocoding IntentService and the two Firebase services under Robolectric. Geocoding is
 * run two ways. One goes through LocationAPIHelperNew, which starts the service and hands its
 * answer to listeners registered by key. The other goes straight through a ResultReceiver, which
 * sees every answer as "resultCode:text". A Geocoder shadow makes the geocoder present and return
 * the one address the test sets, or throw as offline. The failure test runs without that shadow.
 */
package bribevan.android.watchface.shared.service;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import bribevan.android.watchface.shared.util.LocationAPIHelperNew;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    private final Application mApp = RuntimeEnvironment.getApplication();

    /** A geocoder answering with the address the test sets; without one it is offline. */
    @Implements(Geocoder.class)
    public static class ShadowAddressBook {
        /**
         * Shared by all tests in the class: setAddress replaces it, and null makes getFromLocation
         * throw.
         */
        static Address sAddress;

        @Implementation
        protected static boolean isPresent() {
            // Reports a geocoder as present whatever the platform says.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
            if (sAddress == null) throw new IOException("offline");
            return Collections.singletonList(sAddress);
        }
    }

    /**
     * Fields passed as null stay unset on the address, which is what the fallback cases below rely
     * on.
     */
    private static void setAddress(String country, String code, String adminArea, String subAdminArea, String locality) {
        Address address = ShadowAddressBook.sAddress = new Address(Locale.ENGLISH);
        address.setCountryName(country);
        address.setCountryCode(code);
        address.setAdminArea(adminArea);
        address.setSubAdminArea(subAdminArea);
        address.setLocality(locality);
    }

    private static Location location(double lat) {
        Location location = new Location("test");
        location.setLatitude(lat);
        location.setLongitude(-71.06);
        return location;
    }

    private void runService(Intent request) {
        // onHandleIntent is called directly on the test thread, so geocoding has finished when it
        // returns.
        Robolectric.buildService(FetchAddressIntentService.class, request).get().onHandleIntent(request);
        // The ResultReceiver's Handler is on the main looper, so its answer is only delivered once
        // the looper idles.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the geocoding service and returns its answer. */
    private String answer(Location location, int requestCode) {
        List<String> got = new ArrayList<>();
        runService(new Intent(mApp, FetchAddressIntentService.class)
                .putExtra(LocationAPIHelperNew.RECEIVER, new ResultReceiver(new Handler(Looper.getMainLooper())) {
                    @Override
                    protected void onReceiveResult(int resultCode, Bundle resultData) {
                        got.add(resultCode + ":" + resultData.getString(LocationAPIHelperNew.RESULT_DATA_KEY));
                    }
                })
                .putExtra(LocationAPIHelperNew.LOCATION_DATA_EXTRA, location)
                .putExtra(LocationAPIHelperNew.REQUEST_CODE, requestCode));
        // Throws if the service sent no answer; only the first answer is returned.
        return got.get(0);
    }

    @Test
    @Config(shadows = ShadowAddressBook.class)
    public void addressIsGeocodedInBothAnswerFormats() {
        LocationAPIHelperNew helper = LocationAPIHelperNew.getInstance();
        helper.onInit(mApp, false);
        List<String> got = new ArrayList<>();
        // The helper is a singleton kept between tests, so a listener left under the same key is
        // removed first.
        helper.removeLocationListener("test");
        helper.setLocationListener(new LocationAPIHelperNew.LocationApiHelperNewListener() {
            @Override
            public void onLocationChanged(Location location) {
            }

            @Override
            public void onAddressReceived(String address, int code) {
                got.add(code + ":" + address);
            }
        }, "test");
        setAddress("United States", "US", "Massachusetts", "Suffolk County", "Boston");
        for (int code : new int[]{100, 101}) {
            // The helper starts the service; running the Intent it started sends the answer back
            // through the helper to the listener.
            helper.startGetGeoAddress(location(42.36), code);
            runService(shadowOf(mApp).getNextStartedService());
        }
        // Code 100 answers countryCode#locality, and code 101 answers the sub-admin area.
        assertEquals("[100:US#Boston, 101:Suffolk County]", got.toString());
        setAddress("Canada", "CA", "Ontario", null, null);
        // With no locality or sub-admin area, the admin area is used, and for code 100 the code CA
        // is written as CAN.
        assertEquals("0:CAN#Ontario", answer(location(42.36), 100));
        assertEquals("0:Ontario", answer(location(42.36), 101));
        setAddress(null, "XK", "Pristina", null, null);
        // With no country name, the code XK is kept as given.
        assertEquals("0:XK#Pristina", answer(location(42.66), 100));

        // Offline: the failure answer reaches no listener.
        ShadowAddressBook.sAddress = null;
        assertEquals("1:Geocodder Service not available", answer(location(42.36), 100));
        helper.startGetGeoAddress(location(42.36), 100);
        runService(shadowOf(mApp).getNextStartedService());
        // Only the two entries from the US loop remain.
        assertEquals(2, got.size());
    }

    @Test
    public void geocodingFailuresAnswerWithTheirReason() {
        // Without the shadow the geocoder finds no address. Latitude 95 lies outside -90..90. A
        // null location gives the bare "Error " text, trailing space included.
        assertEquals("1:Address not found", answer(location(42.36), 100));
        assertEquals("1:Invalid Lat long Used", answer(location(95), 100));
        assertEquals("1:Error ", answer(null, 100));
    }

    @Test
    public void onlyTheBestWeightedInstalledPackageShowsThePush() {
        BaseFirebaseMessagingService service = Robolectric.buildService(BaseFirebaseMessagingService.class).create().get();
        // The app's own package holds the best weight; a package that is not installed is refused.
        assertTrue(service.canShowNotificationHasBestWeight(mApp.getPackageName()));
        assertFalse(service.canShowNotificationHasBestWeight("com.example.other"));
    }

    @Test
    public void newTokenIsLogged() {
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get().onNewToken("token-1");
        // Only the first line logged under this tag is read.
        assertEquals("Refreshed token: token-1", ShadowLog.getLogsForTag("H_WF_MyFbIIDService").get(0).msg);
    }
}
