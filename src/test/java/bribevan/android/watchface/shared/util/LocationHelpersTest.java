/*
 * Checks LocationAPIHelperNew, its helper for older Play services, and LocationResolutionHelper
 * under Robolectric. The hub is a singleton kept between tests and initialised again in each. It
 * reads the location type and saved locations from Prefs, so each test writes the keys it depends
 * on first. Fixes reach listeners registered by key. A resolution request becomes a notification
 * whose tap intent carries the PendingIntent to resolve.
 */
package bribevan.android.watchface.shared.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.location.Location;

import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.activity.ConfigActivity;
import bribevan.android.watchface.shared.Const;

@RunWith(RobolectricTestRunner.class)
public class LocationHelpersTest {

    private final Application mApp = RuntimeEnvironment.getApplication();

    private static Location location(double lat, double lon) {
        Location location = new Location("test");
        location.setLatitude(lat);
        location.setLongitude(lon);
        return location;
    }

    /**
     * Returns the shared singleton after initialising it with the test Application.
     */
    private LocationAPIHelperNew helper() {
        LocationAPIHelperNew helper = LocationAPIHelperNew.getInstance();
        helper.onInit(mApp, false);
        return helper;
    }

    @Test
    public void manualAndLastAutomaticLocationAreKeptInPrefs() {
        LocationAPIHelperNew helper = helper();
        // With type 2 the manual coordinates are returned and the saved automatic location is
        // hidden; type 1 does the reverse.
        Prefs.putInt("KEY_CONFIG_LOCATION_TYPE", 2);
        Prefs.putString("KEY_CONFIG_LOCATION_NAME", "Brno");
        Prefs.putDouble("KEY_CONFIG_LOCATION_LAT", 49.2);
        Prefs.putDouble("KEY_CONFIG_LOCATION_LON", 16.6);
        helper.setLastAutoLocation(location(50.1, 14.4), "Praha");
        assertEquals(16.6, helper.getManualLocation().getLongitude(), 0);
        assertNull(helper.getLastAutoLocation(false));

        Prefs.putInt("KEY_CONFIG_LOCATION_TYPE", 1);
        assertNull(helper.getManualLocation());
        assertEquals(14.4, helper.getLastAutoLocation(false).getLongitude(), 0);
        // A location saved without a name doesn't count.
        helper.setLastAutoLocation(location(1, 2), "");
        assertNull(helper.getLastAutoLocation(false));
    }

    @Test
    public void permissionStateFollowsTheGrant() {
        LocationAPIHelperNew helper = helper();
        // Robolectric grants nothing until asked, so the state reads -2 before the grant and 0,
        // PackageManager.PERMISSION_GRANTED, after it.
        assertFalse(helper.isPermsGranted());
        assertEquals(-2, Const.getPermissionState(Manifest.permission.ACCESS_COARSE_LOCATION));
        shadowOf(mApp).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        assertTrue(helper.isPermsGranted());
        assertEquals(0, Const.getPermissionState(Manifest.permission.ACCESS_COARSE_LOCATION));
    }

    @Test
    public void lower11FixReachesListenersAndStampsTheUpdateTime() {
        LocationAPIHelperNew helper = helper();
        List<Location> got = new ArrayList<>();
        // Removing first drops a listener that another test left under this key on the singleton.
        helper.removeLocationListener("test");
        helper.setLocationListener(new LocationAPIHelperNew.LocationApiHelperNewListener() {
            @Override
            public void onLocationChanged(Location location) {
                got.add(location);
            }

            @Override
            public void onAddressReceived(String address, int requestCode) {
            }
        }, "test");
        // An old stamp, so any update time written now is larger.
        Prefs.putLong("LAST_UPDATE_IN_MILLIS", 5);
        // Wired as the hub wires it for older Play services.
        LocationAPIHelperLower11 lower11 = new LocationAPIHelperLower11(mApp, helper::onLocationResult);
        Location fix = location(49.2, 16.6);
        lower11.onLocationChanged(fix);
        // A null fix is dropped before it reaches the hub's listeners.
        lower11.onLocationChanged(null);
        assertEquals(Collections.singletonList(fix), got);
        assertTrue(helper.getLastLocationUpdateTimeInMillis() > 5);
        // The read defaults to 5, so equality with a stamp above 5 proves the new time was written
        // to Prefs.
        assertEquals(helper.getLastLocationUpdateTimeInMillis(), Prefs.getLong("LAST_UPDATE_IN_MILLIS", 5));
    }

    @Test
    public void resolutionNotificationIsPostedAndCleared() {
        // Recent Android requires a mutability flag on every PendingIntent.
        PendingIntent resolution = PendingIntent.getActivity(mApp, 1, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        LocationResolutionHelper.requestResolution(mApp, ConfigActivity.class, resolution, 42, "Location", "Turn location on",
                R.drawable.preview_dot);
        // A second request with its own code leaves the first notification its resolution.
        LocationResolutionHelper.requestResolution(mApp, ConfigActivity.class,
                PendingIntent.getActivity(mApp, 2, new Intent(), PendingIntent.FLAG_IMMUTABLE), 43, "Location", "Turn location on",
                R.drawable.preview_dot);
        NotificationManager manager = mApp.getSystemService(NotificationManager.class);
        // Each notification is posted under the request code passed in.
        Notification notification = shadowOf(manager).getNotification(42);
        assertEquals("Location", shadowOf(notification).getContentTitle());
        // The tap intent carries the resolution under RESOLUTION_KEY; assertSame requires the very
        // object passed in, not an equal one.
        assertSame(resolution, shadowOf(notification.contentIntent).getSavedIntent().getParcelableExtra(LocationResolutionHelper.RESOLUTION_KEY));
        // Clearing by code removes the notification from the manager.
        LocationResolutionHelper.clearNotificationFor(42, mApp);
        assertNull(shadowOf(manager).getNotification(42));
    }
}
