/*
 * Each test builds ConfigActivity through start(), which also runs pending main-looper work, and
 * then checks which premium controls and ads are on. setUp() clears the settings StandInWatch
 * recorded, and tearDown() empties BillingClient.OWNED_PURCHASES. A purchase added there before
 * start() is seen as owned, so the order is: add purchases, then start.
 */
package bribevan.android.watchface.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.wearable.StandInWatch;
import com.google.android.ump.UserMessagingPlatform;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import bribevan.android.watchface.base.R;

@RunWith(RobolectricTestRunner.class)
public class PremiumTest {

    @Before
    public void setUp() {
        // Without a reset, settings recorded in an earlier test could satisfy this test's checks.
        StandInWatch.reset();
    }

    @After
    public void tearDown() {
        // The list is static, so a purchase added here would otherwise unlock premium in the next
        // test.
        BillingClient.OWNED_PURCHASES.clear();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ConfigActivity start() {
        // Work queued during startup runs before any assertion, so the assertions see the state
        // after startup.
        ConfigActivity activity = Robolectric.buildActivity(ConfigActivity.class).setup().get();
        idle();
        return activity;
    }

    /** A user's tap: only an enabled, shown view takes it. */
    private static void tap(ConfigActivity activity, int id) {
        View view = activity.findViewById(id);
        // performClick alone would reach the handler even on a hidden or disabled view; this
        // assertion makes such a tap fail the test.
        assertTrue(view.isShown() && view.isEnabled());
        view.performClick();
        idle();
    }

    /** The text of the snackbar now shown, then lets it go. */
    private static String snackbar(ConfigActivity activity) {
        // The snackbar text is looked up under mSnackBarPosition, so the snackbar must be shown
        // inside that view.
        TextView text = activity.mSnackBarPosition.findViewById(com.google.android.material.R.id.snackbar_text);
        String shown = text.getText().toString();
        // Advancing the clock five seconds lets the snackbar's timed dismissal run, so a later
        // call does not read this text again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return shown;
    }

    @Test
    public void freshStartLocksPremiumAndShowsAds() {
        ConfigActivity activity = start();
        // On a fresh start, with nothing owned, the premium controls are disabled and the unlock
        // button and premium notice are shown.
        assertFalse(activity.findViewById(R.id.bgColorSelectorLayout).isEnabled());
        assertFalse(activity.findViewById(R.id.savePresetButton).isEnabled());
        assertFalse(activity.mIntervalSpinner.isEnabled());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.unlockPremiumButton).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.premiumContentTv).getVisibility());
        // The default passed here is false, so a true result means true was written.
        assertTrue(Prefs.getBoolean("KEY_ADS_ARE_ENABLED", false));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ad_view).getVisibility());
        assertFalse(StandInWatch.getSettings().getBoolean("KEY_CONFIG_PREMIUM_UNLOCKED"));
    }

    @Test
    public void upgradeRestoreAndDonateEndWithNothingBought() {
        ConfigActivity activity = start();
        tap(activity, R.id.unlockPremiumButton);
        assertEquals(activity.getString(R.string.billing_purchase_canceled), snackbar(activity));
        // Restore reports that nothing was found, because OWNED_PURCHASES is empty.
        tap(activity, R.id.restorePurchaseBtn);
        assertEquals(activity.getString(R.string.billing_restore_nothing), snackbar(activity));
        tap(activity, R.id.donateBtn);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(3, dialog.getListView().getCount());
        // Position 1 with id 1 picks the second of the three donation items.
        dialog.getListView().performItemClick(null, 1, 1);
        idle();
        assertEquals(activity.getString(R.string.billing_purchase_canceled), snackbar(activity));
        assertFalse(activity.isPremiumUnlocked());
    }

    @Test
    public void colourPickerStaysClosedWithoutPremium() {
        ConfigActivity activity = start();
        // performClick is called directly instead of tap(), because the layout is disabled. The
        // checks then show that the handler itself opens no dialog and adds no fragment.
        activity.findViewById(R.id.bgColorSelectorLayout).performClick();
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void premiumPurchaseUnlocksAndTurnsAdsOff() throws Exception {
        // The purchase starts unacknowledged, so the acknowledgment check at the end shows that
        // startup acknowledged it.
        Purchase purchase = new Purchase("{\"productId\":\"premium_upgrade\",\"purchaseToken\":\"t1\","
                + "\"purchaseState\":0,\"acknowledged\":false}", "sig");
        BillingClient.OWNED_PURCHASES.add(purchase);
        ConfigActivity activity = start();
        assertTrue(activity.isPremiumUnlocked());
        assertTrue(activity.findViewById(R.id.bgColorSelectorLayout).isEnabled());
        assertTrue(activity.mIntervalSpinner.isEnabled());
        assertEquals(View.GONE, activity.findViewById(R.id.premiumContentTv).getVisibility());
        // The default passed is true, so a false result means false was stored.
        assertFalse(Prefs.getBoolean("KEY_ADS_ARE_ENABLED", true));
        assertEquals(View.GONE, activity.findViewById(R.id.ad_view).getVisibility());
        assertTrue(purchase.isAcknowledged());
        assertTrue(StandInWatch.getSettings().getBoolean("KEY_CONFIG_PREMIUM_UNLOCKED"));
    }

    @Test
    public void changeLogButtonResetsConsent() {
        ConfigActivity activity = start();
        // Consent allows ads after startup; the change-log button must reset it so ads can no
        // longer be requested.
        assertTrue(UserMessagingPlatform.getConsentInformation(activity).canRequestAds());
        tap(activity, R.id.openChangeLogBtn);
        assertFalse(UserMessagingPlatform.getConsentInformation(activity).canRequestAds());
    }
}
