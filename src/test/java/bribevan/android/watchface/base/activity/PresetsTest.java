/*
 * Tests save, apply, delete and reset presets through ConfigActivity's own buttons and dialogs,
 * then check the screen, the Prefs values and the settings StandInWatch received. setUp() clears
 * the debounce flag, the recorded settings and every stored preset, so each test starts from an
 * empty list. The helpers keep a fixed order: click, then run the main looper, then read the
 * newest dialog. An owned purchase is added before the activity is built when premium is needed.
 */
package bribevan.android.watchface.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.wearable.StandInWatch;
import com.pixplicity.easyprefs.library.Prefs;

import org.json.JSONException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

import bribevan.android.watchface.base.R;
import butterknife.internal.DebouncingOnClickListener;
import bribevan.android.watchface.base.utils.PresetManager;

@RunWith(RobolectricTestRunner.class)
public class PresetsTest {

    /**
     * The dialog id given to onColorSelected; the assertions that apply a preset read it back as
     * CONFIG_ACCENT_COLOR.
     */
    private static final int ACCENT_DIALOG = 1;
    /**
     * Set by start() and shared by every helper, so start() must run before any of them.
     */
    private ConfigActivity activity;

    @Before
    public void setUp() throws ReflectiveOperationException {
        // ButterKnife's click debounce is static and waits for a looper run that an earlier test
        // may have left queued (Robolectric drops it): let clicks through again.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        // The field is private and static, so access is opened and it is set with a null target.
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        StandInWatch.reset();
        // Presets saved by an earlier test would otherwise change the list counts and order.
        PresetManager.getInstance().deleteAll();
    }

    @After
    public void tearDown() {
        BillingClient.OWNED_PURCHASES.clear();
    }

    private void start(boolean premium) throws JSONException {
        if (premium) {
            // Added before the build, so the screen starts with premium unlocked and the preset
            // buttons enabled.
            BillingClient.OWNED_PURCHASES.add(new Purchase("{\"productId\":\"premium_upgrade\",\"purchaseToken\":\"t1\","
                    + "\"purchaseState\":0,\"acknowledged\":false}", "sig"));
        }
        activity = Robolectric.buildActivity(ConfigActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** ButterKnife lets the next click through only once the main looper has run. */
    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private void look(int accent, boolean fullHour) {
        // Calling onColorSelected directly sets the accent colour without opening the colour
        // picker.
        activity.onColorSelected(ACCENT_DIALOG, accent);
        activity.mFullHourEnableSwitch.setChecked(fullHour);
    }

    private void save(String name) {
        // The save button opens the name dialog, and dialog() then returns it as the newest
        // dialog.
        click(R.id.savePresetButton);
        ((EditText) dialog().findViewById(R.id.presetNameEt)).setText(name);
        ((EditText) dialog().findViewById(R.id.presetDescEt)).setText(name + " look");
        // For example, Red saved at time t and Green at t+1 s puts Green at index 0.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Newest first goes by creation time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Tapping a row opens its dialog. As the tests use it, the positive button applies the preset
     * and the negative button deletes it.
     */
    private void tapPreset(int index, int button) {
        activity.mPresetListLayout.getChildAt(index).performClick();
        dialog().getButton(button).performClick();
        idle();
    }

    private String presetName(int index) {
        // Each row shows the preset's name in actionTv.
        return ((TextView) activity.mPresetListLayout.getChildAt(index).findViewById(R.id.actionTv)).getText().toString();
    }

    /** Two saved looks; the second (green, full hour off) is listed first. */
    private void saveRedAndGreen() throws JSONException {
        start(true);
        assertTrue(activity.findViewById(R.id.savePresetButton).isEnabled());
        look(Color.RED, true);
        save("Red");
        look(Color.GREEN, false);
        save("Green");
        assertEquals(2, activity.mPresetListLayout.getChildCount());
        assertEquals("Green", presetName(0));
        assertEquals("Red", presetName(1));
    }

    @Test
    public void applyingPresetSetsScreenPrefsAndWatch() throws JSONException {
        saveRedAndGreen();
        // The look is changed after saving, so applying a preset must overwrite it, not just keep
        // it.
        look(Color.BLUE, false);

        // Index 1 is Red, the older of the two presets.
        tapPreset(1, AlertDialog.BUTTON_POSITIVE);
        assertEquals(Color.RED, Prefs.getInt("CONFIG_ACCENT_COLOR", 0));
        assertTrue(activity.mFullHourEnableSwitch.isChecked());
        assertEquals(Color.RED, StandInWatch.getSettings().getInt("CONFIG_ACCENT_COLOR"));
        assertTrue(StandInWatch.getSettings().getBoolean("KEY_CONFIG_FULL_HOUR_ENABLED"));
    }

    @Test
    public void deletingPresetShrinksList() throws JSONException {
        saveRedAndGreen();
        // Index 0 is Green, so Red is the preset that must remain.
        tapPreset(0, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(1, activity.mPresetListLayout.getChildCount());
        assertEquals("Red", presetName(0));
        assertEquals(1, PresetManager.getInstance().getAll().size());
    }

    @Test
    public void resetRestoresDefaults() throws JSONException {
        start(true);
        look(Color.RED, true);
        // Turned on so the reset must turn it off again.
        activity.mEnableAutoLockSwitch.setChecked(true);

        click(R.id.resetPresetButton);
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // After the reset the defaults read back are a white accent, full hour off and auto lock
        // off, both in Prefs and on the screen.
        assertEquals(Color.WHITE, Prefs.getInt("CONFIG_ACCENT_COLOR", 0));
        assertFalse(Prefs.getBoolean("KEY_CONFIG_FULL_HOUR_ENABLED", true));
        assertFalse(activity.mFullHourEnableSwitch.isChecked());
        assertFalse(activity.mEnableAutoLockSwitch.isChecked());
        assertEquals(Color.WHITE, StandInWatch.getSettings().getInt("CONFIG_ACCENT_COLOR"));
    }

    @Test
    public void emptyNameIsRefused() throws JSONException {
        start(true);
        click(R.id.savePresetButton);
        // With no name typed, the positive button leaves the dialog open and puts an error on the
        // name field; nothing is saved.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(dialog().isShowing());
        assertNotNull(((EditText) dialog().findViewById(R.id.presetNameEt)).getError());
        assertEquals(0, activity.mPresetListLayout.getChildCount());
    }

    @Test
    public void presetControlsNeedPremium() throws JSONException {
        // A preset saved while premium was owned.
        PresetManager.getInstance().savePreset("Old", "", null);
        start(false);
        assertEquals(1, activity.mPresetListLayout.getChildCount());
        // Without premium, the listed preset, its parent layout and both buttons are all disabled.
        assertFalse(activity.mPresetListLayout.getChildAt(0).isEnabled());
        assertFalse(activity.findViewById(R.id.presetParentLayout).isEnabled());
        assertFalse(activity.findViewById(R.id.savePresetButton).isEnabled());
        assertFalse(activity.findViewById(R.id.resetPresetButton).isEnabled());
    }
}
