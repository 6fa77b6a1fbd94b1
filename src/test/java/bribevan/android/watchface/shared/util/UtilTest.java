/*
 * Exercises Util and several helpers under Robolectric. They cover the notification channel,
 * permission checks, brightness stepping in the system settings, text and bitmap helpers,
 * SlidingExpirationManager, the TLManager time logger and the Retrofit StringConverter. Settings,
 * the notification manager and the main looper all belong to Robolectric. The tests read back what
 * the code wrote, and run posted work by idling the looper clock.
 */
package bribevan.android.watchface.shared.util;

import static android.provider.Settings.System.SCREEN_BRIGHTNESS;
import static android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedOutput;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    private final Application mApp = RuntimeEnvironment.getApplication();
    private final ContentResolver mResolver = mApp.getContentResolver();

    @Test
    public void notificationChannelIsCreatedAndRenamed() {
        // The channel id is fixed, so the name passed becomes only its display name.
        Util.createNotificationChannel(mApp, "Alerts");
        NotificationManager manager = mApp.getSystemService(NotificationManager.class);
        NotificationChannel channel = manager.getNotificationChannel("NOTIFICATION_CHANNEL_DEFAULT");
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.getImportance());
        assertTrue(channel.shouldVibrate());
        Util.createNotificationChannel(mApp, "Weather");
        // A second call updates the same channel instead of adding one, and its name changes.
        assertEquals(1, manager.getNotificationChannels().size());
        assertEquals("Weather", manager.getNotificationChannel("NOTIFICATION_CHANNEL_DEFAULT").getName());
    }

    @Test
    public void permissionsAreReadBothWays() {
        String camera = Manifest.permission.CAMERA;
        // The two helpers agree even though the boolean passed to selfPermissionGranted differs
        // between the two checks.
        assertFalse(Util.checkPermissionGranted(mApp, camera) || Util.selfPermissionGranted(mApp, camera, false));
        assertEquals(PackageManager.PERMISSION_DENIED, Util.getSelfPermissionState(mApp, camera, true));
        shadowOf(mApp).grantPermissions(camera);
        assertTrue(Util.checkPermissionGranted(mApp, camera) && Util.selfPermissionGranted(mApp, camera, true));
        assertEquals(PackageManager.PERMISSION_GRANTED, Util.getSelfPermissionState(mApp, camera, false));
    }

    /**
     * Throws SettingNotFoundException if the setting was never written.
     */
    private int setting(String name) throws Settings.SettingNotFoundException {
        return Settings.System.getInt(mResolver, name);
    }

    // Levels are read in SharedUtilTest; here they are stepped.
    @Test
    public void brightnessIsSteppedAndGoesAutomaticPastFull() throws Exception {
        Settings.System.putInt(mResolver, SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        Settings.System.putInt(mResolver, SCREEN_BRIGHTNESS, 100);
        // From raw 100, which is level 2, stepping with false moves up to level 3, written as 191;
        // stepping with true goes back to level 2, written as 127.
        assertEquals(3, Util.changeBrightness(false, mApp, false));
        assertEquals(191, setting(SCREEN_BRIGHTNESS));
        assertEquals(2, Util.changeBrightness(true, mApp, false));
        assertEquals(127, setting(SCREEN_BRIGHTNESS));
        // Level 0 is written as 10, and 10 steps on as if it were 0.
        assertEquals(0, Util.changeBrightnessLevel(0, mApp, false));
        assertEquals(10, setting(SCREEN_BRIGHTNESS));
        assertEquals(1, Util.changeBrightness(false, mApp, true));
        // Level 1 is written as 63, so levels 1 to 4 write 63, 127, 191 and 255.
        assertEquals(63, setting(SCREEN_BRIGHTNESS));

        // Past full brightness, with automatic allowed, the system goes automatic and keeps its value.
        assertEquals(4, Util.changeBrightnessLevel(4, mApp, true));
        assertEquals(Util.BRIGHTNESS_AUTOMATIC, Util.changeBrightnessLevel(4, mApp, true));
        // Stepping up while automatic stays automatic.
        assertEquals(Util.BRIGHTNESS_AUTOMATIC, Util.changeBrightness(false, mApp, true));
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC, setting(SCREEN_BRIGHTNESS_MODE));
        assertEquals(255, setting(SCREEN_BRIGHTNESS));
        // With automatic allowed, getBrightness reports the mode rather than a level.
        assertEquals(Util.BRIGHTNESS_AUTOMATIC, Util.getBrightness(mApp, true));
        // Stepping the other way leaves automatic at full manual brightness.
        assertEquals(4, Util.changeBrightness(true, mApp, true));
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL, setting(SCREEN_BRIGHTNESS_MODE));
    }

    @Test
    public void accentsAreStripped() {
        // Diacritics are dropped and the base letters kept, so ž, ť and ů become z, t and u.
        assertEquals("Zlutoucky kun upel dabelske ody", Util.stripAccents("Žluťoučký kůň úpěl ďábelské ódy"));
        assertNull(Util.stripAccents(null));
    }

    @Test
    public void uniqueNamesAreSixUpperHexDigits() {
        String name = Util.createUniqueName();
        assertTrue(name, name.matches("[0-9A-F]{6}"));
        // Two calls in a row give different names.
        assertNotEquals(name, Util.createUniqueName());
    }

    // Legacy graphics (no native runtime on Linux Arm) ignores the colour filter: only the copy is checked.
    @Test
    public void greyBitmapIsANewCopy() {
        // The source is RGB_565, so the ARGB_8888 result shows that a fresh bitmap was made.
        Bitmap red = Bitmap.createBitmap(3, 2, Bitmap.Config.RGB_565);
        red.eraseColor(Color.RED);
        Bitmap grey = Util.bitmapToGrayScale(red);
        assertNotSame(red, grey);
        assertEquals("3x2 ARGB_8888", grey.getWidth() + "x" + grey.getHeight() + " " + grey.getConfig());
        assertNull(Util.bitmapToGrayScale(null));
    }

    @Test
    public void slidingExpirationKeepsTheValueUntilTheWindowPasses() throws Exception {
        SlidingExpirationManager weather = new SlidingExpirationManager(mApp, "weatherTime", "weatherCity", 300, 1);
        // A fresh manager has nothing stored, so it starts expired and gives
        // INVALID_OR_DEFAULT_VALUE.
        assertTrue(weather.isExpired());
        assertEquals(SlidingExpirationManager.INVALID_OR_DEFAULT_VALUE, weather.getExpirationValue());
        List<String> expired = new ArrayList<>();
        weather.setOnExpiredListener(mgr -> expired.add(mgr.getExpirationValue()));

        weather.slideExpiration("Brno");
        assertFalse(weather.isExpired());
        // True means a check was scheduled; nothing is reported until the looper runs it.
        assertTrue(weather.startExpirationCheck());
        assertEquals(0, expired.size());
        // Sleeping 350 ms moves past the window, and idling the main looper a second then runs the
        // scheduled check, which reports the stored value.
        Thread.sleep(350);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(weather.isExpired());
        assertEquals("[Brno]", expired.toString());

        weather.slideExpirationAndRestartExpirationCheck();
        assertFalse(weather.isExpired());
        // Restarting while a check is pending keeps one check, so the expiry is reported once.
        weather.slideExpirationAndRestartExpirationCheck();
        Thread.sleep(350);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("[Brno, Brno]", expired.toString());
        // expire() reports at once, without the looper running.
        weather.expire();
        assertEquals("[Brno, Brno, Brno]", expired.toString());
    }

    @Test
    public void timeLoggerLogsTheTimeBetweenSplits() {
        // Robolectric's clock moves only when the looper idles, so the splits measure exactly 25
        // and 15 ms.
        TLManager.gi().start("Load presets");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        // Names are matched ignoring case, so both splits land on the logger started as "Load
        // presets".
        TLManager.gi().addSplit("read", "LOAD PRESETS");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(15));
        TLManager.gi().addSplit("applied", "load presets");
        TLManager.gi().dumpToLog("Load presets");
        // A split on a name never started still logs a begin line and 0 ms.
        TLManager.gi().addSplit("read", "Not started");
        TLManager.gi().dumpToLog("Not started");

        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("H_WF")) {
            // Other lines under the shared tag are skipped by their prefix.
            if (item.msg.startsWith("Load presets") || item.msg.startsWith("Not started")) lines.add(item.msg);
        }
        // Each split logs its elapsed ms right-aligned in eight characters, then its label; the
        // end line gives the total, 25 + 15 = 40.
        assertEquals("[Load presets: begin, Load presets:      25 ms, read, Load presets:      15 ms, applied, Load presets: end, 40 ms, "
                + "Not started: begin, Not started:      0 ms, read, Not started: end, 0 ms]",
                lines.toString());
    }

    @Test
    public void stringConverterPassesRawText() throws Exception {
        StringConverter converter = new StringConverter();
        // Line breaks are dropped as the text is read, the trailing one included, while the space
        // after them stays.
        assertEquals("{\"temp\": 21}", converter.fromBody(new TypedByteArray("application/json",
                "{\"temp\":\n 21}\n".getBytes(StandardCharsets.UTF_8)), String.class));

        // The string is written back unchanged as UTF-8 bytes.
        TypedOutput body = converter.toBody("q=Brno");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        body.writeTo(out);
        assertEquals("q=Brno", out.toString("UTF-8"));
    }
}
