/*
 * Robolectric tests that check the settings screen and StandInWatch stay in step in both
 * directions. open() builds ConfigActivity directly. sent() runs one UI change and then requires
 * the same key and value in the phone's preferences and in a DataMap the watch received. Other
 * tests push settings from StandInWatch, toggle its connection, or send it messages, and then read
 * the screen, Prefs or the received messages. Every check follows idle(), so the work the main
 * thread posts has already run.
 */
package bribevan.android.watchface.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.StandInWatch;
import com.pixplicity.easyprefs.library.Prefs;
import com.ustwo.clockwise.model.AssetItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import bribevan.android.watchface.base.App;
import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.utils.SharedPreferencesUtil;
import bribevan.android.watchface.shared.Const;
import bribevan.android.watchface.shared.TapAction;
import bribevan.android.watchface.shared.model.ConfigItem;
import bribevan.android.watchface.shared.model.DeviceItem;
import bribevan.android.watchface.shared.util.SyncManager;

/** The settings screen kept in sync with the stand-in watch, one job a test. */
@RunWith(RobolectricTestRunner.class)
public class WatchSyncTest {

    /**
     * The screen under test, set by open().
     */
    private ConfigActivity a;

    @Before
    public void setUp() {
        StandInWatch.reset();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void open() {
        a = Robolectric.buildActivity(ConfigActivity.class).setup().get();
        idle();
    }

    /** Runs the step; then key holds value on the phone (Prefs) and in a DataMap the watch got since. */
    private void sent(Runnable step, String key, Object value) {
        // The map count is taken first, so only maps received after the step are searched.
        int before = StandInWatch.getReceivedDataMaps().size();
        step.run();
        idle();
        Object got = null;
        List<DataMap> maps = StandInWatch.getReceivedDataMaps();
        // Later maps overwrite earlier ones, so the last value sent for the key wins. If no map
        // holds the key, got stays null and the assertion fails.
        for (DataMap map : maps.subList(before, maps.size())) {
            if (map.containsKey(key)) got = map.get(key);
        }
        assertEquals(key + " at watch", value, got);
        assertEquals(key + " saved", value, SharedPreferencesUtil.getObject(key));
    }

    /** True when the view or one inside it shows text (a snackbar's, in the coordinator). */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private String lastMessage() {
        // Path of the newest message the watch received; the list must not be empty.
        return StandInWatch.getReceivedMessages().get(StandInWatch.getReceivedMessages().size() - 1).getPath();
    }

    @Test
    public void connectedWatchIsNamed() {
        open();
        assertEquals(View.VISIBLE, a.mConnectedContainer.getVisibility());
        assertEquals(View.GONE, a.mNotConnectedContainer.getVisibility());
        assertEquals(a.getString(R.string.connected_to, StandInWatch.DISPLAY_NAME), a.mConnectedToTv.getText().toString());
    }

    @Test
    public void switchesRadiosColourAndTextReachWatch() {
        open();
        // Turning markers off also hides the marker style row.
        sent(() -> a.mShowEventMarkersSwitch.performClick(), "KEY_CONFIG_SHOW_EVENT_MARKERS", false);
        assertEquals(View.GONE, a.mMarkerStyleLayout.getVisibility());
        // Picking Fahrenheit stores false under the Celsius key and unchecks the Celsius radio.
        sent(() -> a.mFahrenheitRb.performClick(), "CONFIG_TEMPERATURE_UNIT_IN_CELSIUS", false);
        assertFalse(a.mCelsiusRb.isChecked());
        // The 2×2 launcher radio sends mode 2 and unchecks the 3×2 radio.
        sent(() -> a.mLauncherType22Rb.performClick(), "KEY_CONFIG_LAUNCHER_MODE", 2);
        assertFalse(a.mLauncherType32Rb.isChecked());
        // The expected value is the resolved colour int of the swatch, not its resource id.
        int theme2 = a.getResources().getColor(R.color.theme_2);
        sent(() -> a.mTheme2Icon.performClick(), "CONFIG_ACCENT_COLOR", theme2);
        assertTrue(a.mTheme2Icon.isSelected());
        assertFalse(a.mTheme1Icon.isSelected());
        // Setting the text alone, with no click, sends the new label.
        sent(() -> a.mTimezoneLabelEdt.setText("XYZ"), "KEY_CONFIG_TIMEZONE_CUSTOM_LABEL_VALUE", "XYZ");
    }

    /**
     * The order matches the at, keys and values arrays index by index.
     */
    private static Spinner[] spinners(ConfigActivity c) {
        return new Spinner[]{c.mIntervalSpinner, c.mScreenTimeSpinner, c.mMarkerStyleSpinner, c.mDateFormatSpinner,
                c.mTimeZoneSpinner, c.mLanguageSpinner, c.mQaShortcutSpinner1, c.mLeftTopLbSpinner, c.mIndicator1Spinner};
    }

    @Test
    public void spinnerPicksReachWatch() {
        open();
        List<AssetItem> shortcuts = App.getInstance().getListOfWatchPackages("ic_g_", 20);
        // Spinner i is set to at[i] and must send values[i] under keys[i]. For example, the
        // interval spinner at position 2 must send 3600000L.
        int[] at = {2, 2, 3, 2, 3, 1, 5, 6, 4};
        String[] keys = {"CONFIG_WEATHER_UPDATE_INTERVAL", "CONFIG_SCREEN_TIME_INTERVAL", "KEY_CONFIG_EVENT_MARKER_STYLE",
                "KEY_CONFIG_DATE_FORMAT", "KEY_CONFIG_TIMEZONE_SELECTED", "KEY_CONFIG_SELECTED_LOCALIZATION",
                "KEY_CONFIG_QA_SHORTCUT_1", "KEY_CONFIG_LAUNCH_BAR_SHORTCUT_TOP_LEFT", "KEY_CONFIG_INDICATOR_SHORTCUT_1"};
        // Expected ids are read from the same lists at the same positions the spinners pick.
        Object[] values = {3600000L, 10000L, 4, Const.getDateFormatList().get(2).getId(),
                Const.getTimeZoneList().get(3).getId(), Const.getAvailableLanguagesForApp(a.getContextId()).get(1).getId(),
                shortcuts.get(5).identifier, shortcuts.get(6).identifier,
                App.getInstance().getListOfWatchPackagesForIndicator("ic_g_", 20).get(4).identifier};
        for (int i = 0; i < at.length; i++) {
            Spinner spinner = spinners(a)[i];
            int position = at[i];
            sent(() -> spinner.setSelection(position), keys[i], values[i]);
        }
        // Picking a time zone also saves that zone's abbreviation as its label.
        assertEquals(Const.getTimeZoneList().get(3).getAbbreviation(), Prefs.getString("KEY_CONFIG_TIMEZONE_LABEL_VALUE", null));
        assertEquals(View.VISIBLE, a.mWeatherIntervalAlertTv.getVisibility());
        assertEquals(View.VISIBLE, a.mScreenTimeAlertTv.getVisibility());
        assertNotNull(a.mIndicator1PreviewIv.getDrawable());

        // A new screen shows what was saved.
        ConfigActivity again = Robolectric.buildActivity(ConfigActivity.class).setup().get();
        idle();
        for (int i = 0; i < at.length; i++) {
            assertEquals(keys[i], at[i], spinners(again)[i].getSelectedItemPosition());
        }
    }

    @Test
    public void settingChangedOnWatchShows() {
        open();
        // Starts from the default, in which all-day events are shown.
        assertTrue(a.mShowAllDayEventsSwitch.isChecked());
        DataMap changed = new DataMap();
        changed.putBoolean("KEY_CONFIG_SHOW_ALL_DAY_EVENTS", false);
        changed.putInt("KEY_CONFIG_DATE_FORMAT", Const.getDateFormatList().get(3).getId());
        // A setting the watch sends updates both the switch and the date format spinner without
        // any tap.
        StandInWatch.sendSetting(changed);
        idle();
        assertFalse(a.mShowAllDayEventsSwitch.isChecked());
        assertEquals(3, a.mDateFormatSpinner.getSelectedItemPosition());
        DataMap accent = new DataMap();
        accent.putInt("CONFIG_ACCENT_COLOR", a.getResources().getColor(R.color.theme_2));
        StandInWatch.sendSetting(accent);
        idle();
        assertTrue(a.mTheme2Icon.isSelected());
        // A colour with no swatch here (once theme_3 of an 8-colour palette, with only 2 swatches).
        accent.putInt("CONFIG_ACCENT_COLOR", 0xFFFB8C00);
        StandInWatch.sendSetting(accent);
        idle();
        // Even with no swatch to select, the colour still reaches Prefs.
        assertEquals(0xFFFB8C00, Prefs.getInt("CONFIG_ACCENT_COLOR", 0));
    }

    @Test
    public void watchAppsAppearWithIconsInShortcutSpinners() {
        open();
        Spinner spinner = a.mQaShortcutSpinner1;
        String maps = TapAction.getItem(a, TapAction.WATCH_APP_MAPS, "ic_g_").getIdentifier();
        boolean listed = false;
        // Every shortcut item must carry a bitmap, and its drop-down row must show it as a
        // BitmapDrawable.
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            AssetItem item = (AssetItem) spinner.getAdapter().getItem(i);
            assertNotNull(item.identifier, item.bitmap);
            listed |= maps.equals(item.identifier);
            View row = spinner.getAdapter().getDropDownView(i, null, spinner);
            assertTrue(((ImageView) row.findViewById(R.id.imageIv)).getDrawable() instanceof BitmapDrawable);
        }
        assertTrue(listed);
    }

    @Test
    public void noWatchShowsNotConnectedAndReconnectRetries() {
        // The watch is disconnected before the screen opens, so the first sync finds no watch.
        StandInWatch.setConnected(false);
        open();
        assertEquals(View.VISIBLE, a.mNotConnectedContainer.getVisibility());
        assertEquals(View.GONE, a.mConnectedContainer.getVisibility());
        // Reconnecting while the watch is still away leaves the not-connected view shown.
        a.findViewById(R.id.reconnectButton).performClick();
        idle();
        assertEquals(View.VISIBLE, a.mNotConnectedContainer.getVisibility());
        a.findViewById(R.id.fullHourTestBtn).performClick();
        idle();
        assertTrue(shows(a.mSnackBarPosition, a.getString(R.string.sync_watch_not_connected)));
        // A test request made while disconnected shows a snackbar and sends no message.
        assertTrue(StandInWatch.getReceivedMessages().isEmpty());
        StandInWatch.setConnected(true);
        a.findViewById(R.id.reconnectButton).performClick();
        idle();
        assertEquals(View.GONE, a.mNotConnectedContainer.getVisibility());
        assertEquals(View.VISIBLE, a.mConnectedContainer.getVisibility());
        // Once connected, the app holds the watch's device details.
        assertFalse(App.getInstance().isDeviceItemEmpty());
    }

    @Test
    public void newerSideWinsOnConnect() {
        // Phone newer: changed while the watch was away, every saved setting goes on reconnect.
        StandInWatch.setConnected(false);
        open();
        // A change made while the watch is away makes the phone the newer side.
        a.mShowAllDayEventsSwitch.performClick();
        StandInWatch.setConnected(true);
        a.findViewById(R.id.reconnectButton).performClick();
        idle();
        DataMap watch = StandInWatch.getSettings();
        assertEquals(false, watch.get("KEY_CONFIG_SHOW_ALL_DAY_EVENTS"));
        // Every config key the screen knows must match on the watch after reconnecting, not just
        // the changed one.
        for (ConfigItem item : Const.getConfigKeyList(a.getContextId())) {
            assertEquals(item.getKey(), SharedPreferencesUtil.getObject(item.getKey()), watch.get(item.getKey()));
        }

        // Watch newer: changed while away, the phone takes the watch's settings on reconnect.
        StandInWatch.setConnected(false);
        // Backdates the phone's last sync stamp by 60000 ms, so the setting the watch sends next
        // counts as newer.
        Prefs.putLong(SyncManager.SYNC_LAST_TIME_STAMP_KEY, System.currentTimeMillis() - 60000);
        DataMap changed = new DataMap();
        changed.putBoolean("KEY_CONFIG_SHOW_ALL_DAY_EVENTS", true);
        StandInWatch.sendSetting(changed);
        StandInWatch.setConnected(true);
        a.findViewById(R.id.reconnectButton).performClick();
        idle();
        assertTrue(a.mShowAllDayEventsSwitch.isChecked());
        assertTrue(Prefs.getBoolean("KEY_CONFIG_SHOW_ALL_DAY_EVENTS", false));
    }

    @Test
    public void weatherNoteDeviceInfoAndTestRequests() {
        open();
        a.findViewById(R.id.fullHourTestBtn).performClick();
        idle();
        assertEquals(BaseAppFeaturesActivity.MSG_HOURLY_SOUND_VIBRATION_TEST, lastMessage());
        assertTrue(shows(a.mSnackBarPosition, a.getString(R.string.sync_request_sent)));
        a.findViewById(R.id.lostConnTestBtn).performClick();
        idle();
        assertEquals(BaseAppFeaturesActivity.MSG_LOST_CONNECTION_TEST, lastMessage());

        StandInWatch.sendWeatherUpdated();
        // One second of looper time lets the weather notice reach the snackbar.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shows(a.mSnackBarPosition, a.getString(R.string.weather_refresh_succeeded)));

        // The watch's SDK decides the app-info switch: 30 shows it, 23 hides it.
        assertEquals(View.VISIBLE, a.mAppInfoUninstallSwitch.getVisibility());
        // A device item reporting SDK 23 replaces the connected watch's details.
        App.getInstance().setDeviceItem(new DeviceItem("Old", "Round", 320, 320, 1f, 240, 23, "6", "1.0"));
        idle();
        assertEquals(View.GONE, a.mAppInfoUninstallSwitch.getVisibility());
    }
}
