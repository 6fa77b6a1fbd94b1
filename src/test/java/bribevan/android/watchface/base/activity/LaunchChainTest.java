/*
 * One test drives the first-run chain in order: the intro, the notification permission screen,
 * then ConfigActivity. Each step reads the intent the previous activity started and builds the
 * next activity from it. A second intro at the end reads state the first run left behind.
 */
package bribevan.android.watchface.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bribevan.android.watchface.base.R;

@RunWith(RobolectricTestRunner.class)
public class LaunchChainTest {

    @Test
    public void launcherGoesThroughIntroAndPermissionToBoundSettingsScreen() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher intent is used, as on a real start from the home screen.
        AppIntroActivity intro = Robolectric.buildActivity(AppIntroActivity.class, launch).setup().get();
        intro.findViewById(R.id.introNextButton).performClick();
        // After one page, Skip ends the intro early; no Done press is needed.
        intro.findViewById(R.id.introSkipButton).performClick();

        Intent toPermission = shadowOf(intro).getNextStartedActivity();
        assertEquals(GrantPermissionNotificationActivity.class.getName(), toPermission.getComponent().getClassName());
        GrantPermissionNotificationActivity permission = Robolectric
                .buildActivity(GrantPermissionNotificationActivity.class, toPermission).setup().get();
        permission.findViewById(R.id.grantNotificationButton).performClick();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(permission).getLastRequestedPermission().requestedPermissions[0]);
        // A denied answer is delivered by hand, and the chain must still move on to the settings
        // screen.
        permission.onRequestPermissionsResult(shadowOf(permission).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.POST_NOTIFICATIONS}, new int[]{PackageManager.PERMISSION_DENIED});

        Intent toSettings = shadowOf(permission).getNextStartedActivity();
        assertEquals(ConfigActivity.class.getName(), toSettings.getComponent().getClassName());
        ConfigActivity settings = Robolectric.buildActivity(ConfigActivity.class, toSettings).setup().get();
        // Non-null fields show that setup() bound the views and filled the spinner's adapter.
        assertNotNull(settings.mConnectedToTv);
        assertNotNull(settings.mIntervalSpinner.getAdapter());

        // The intro has been seen: the next start goes straight on.
        AppIntroActivity again = Robolectric.buildActivity(AppIntroActivity.class, launch).setup().get();
        // No click is made here, so the intro must start the permission screen during setup alone.
        assertEquals(GrantPermissionNotificationActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
