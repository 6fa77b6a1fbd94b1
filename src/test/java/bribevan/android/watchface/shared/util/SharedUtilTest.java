/*
 * Pins the results of ConverterUtil, SyncManager.compareSync and Util.getBrightness for chosen
 * inputs, each checked against an exact value worked out from the input.
 */
package bribevan.android.watchface.shared.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/** Unit conversions, the phone/watch sync direction and the brightness levels. */
@RunWith(RobolectricTestRunner.class)
public class SharedUtilTest {

    @Test
    public void converters() {
        // Conversions truncate rather than round: 100 °F is 37.8 °C, and 300 K is 26.85 °C or
        // 80.33 °F.
        assertEquals(37, ConverterUtil.convertFahrenheitToCelsius(100));
        assertEquals(212, ConverterUtil.convertCelsiusToFahrenheit(100));
        assertEquals(26, ConverterUtil.convertKelvinToCelsius(300));
        assertEquals(80, ConverterUtil.convertKelvinToFahrenheit(300));
        // In 12-hour form hour 0 becomes 12 and hour 13 becomes 1; the 24-hour form leaves 13.
        assertEquals(12, ConverterUtil.convertHour(0, ConverterUtil.TIME_UNIT_12));
        assertEquals(1, ConverterUtil.convertHour(13, ConverterUtil.TIME_UNIT_12));
        assertEquals(13, ConverterUtil.convertHour(13, ConverterUtil.TIME_UNIT_24));
        // 10 × 3.6 is 36, written with its unit when asked; 10 × about 2.237 is 22.37, written as
        // 22 with no unit.
        assertEquals("36km/h", ConverterUtil.speedToKmhMph(10, true, true));
        assertEquals("22", ConverterUtil.speedToKmhMph(10, false));
        // 3725 s is 1 h, 2 min and 5 s, with minutes and seconds padded to two digits; zero gives
        // the seconds alone.
        assertEquals("1 h 02 min 05 sec", ConverterUtil.convertSeconds(3725));
        assertEquals("0 sec", ConverterUtil.convertSeconds(0));
        assertTrue(ConverterUtil.isLeapYear(2000));
        assertFalse(ConverterUtil.isLeapYear(1900));
        assertTrue(ConverterUtil.isLeapYear(1500));
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            // The formatter is built after the zone is set, because SimpleDateFormat takes the
            // default zone when created; 1700000000 s is 22:13:20 UTC.
            assertEquals("22:13", ConverterUtil.unixToDateFormat(new SimpleDateFormat("HH:mm"), 1700000000L));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** The newer side wins when more than 10 s apart; a side never synced takes the other's. */
    @Test
    public void compareSync() {
        SyncManager sync = new SyncManager();
        List<Long> results = new ArrayList<>();
        sync.addOnSyncListener((direction, stamp) -> {
            results.add((long) direction);
            results.add(stamp);
        });
        // The first argument is the phone's stamp: 100000 against 50000 sends phone to watch with
        // the newer stamp.
        sync.compareSync(100000, 50000);
        // The stamps are 5000 apart, within 10 s, so there is no sync, though the larger stamp is
        // still reported.
        sync.compareSync(100000, 95000);
        sync.compareSync(50000, 100000);
        sync.compareSync(0, 100000);
        // With both stamps zero, the direction follows the sync context: watch to phone before the
        // context is set, phone to watch once it is the phone.
        sync.compareSync(0, 0);
        sync.setSyncContext(SyncManager.SYNC_CONTEXT_PHONE);
        sync.compareSync(0, 0);
        assertEquals(List.of((long) SyncManager.SYNC_PHONE_TO_WATCH, 100000L,
                (long) SyncManager.SYNC_NO_SYNC, 100000L,
                (long) SyncManager.SYNC_WATCH_TO_PHONE, 100000L,
                (long) SyncManager.SYNC_WATCH_TO_PHONE, 100000L,
                (long) SyncManager.SYNC_WATCH_TO_PHONE, 0L,
                (long) SyncManager.SYNC_PHONE_TO_WATCH, 0L), results);
    }

    /** The screen brightness read back as one of the five levels. */
    @Test
    public void brightnessLevels() {
        Context ctx = RuntimeEnvironment.getApplication();
        Settings.System.putInt(ctx.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        // Each pair is a raw brightness on the 0–255 scale and its expected level; both 200 and
        // 255 map to level 4.
        int[][] valueToLevel = {{10, 0}, {60, 1}, {100, 2}, {150, 3}, {200, 4}, {255, 4}};
        for (int[] pair : valueToLevel) {
            Settings.System.putInt(ctx.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, pair[0]);
            assertEquals("brightness " + pair[0], pair[1], Util.getBrightness(ctx, false));
        }
    }
}
