/*
 * Robolectric tests for GenericWeatherItem and GenericForecastItem, checking the texts and numbers
 * the watch face shows. They cover temperatures converted from Kelvin, weather icon codes, wind
 * direction, Beaufort names and moon phases, and the lengths of day and night. They also cover
 * forecast hour labels and the day/night test for a forecast hour. Each test runs with UTC as the
 * JVM's default time zone, and the original zone is put back after each test.
 */
package bribevan.android.watchface.shared.model.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/** The weather items' texts and values as the watch face shows them. */
@RunWith(RobolectricTestRunner.class)
public class WeatherItemsTest {

    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Saved before setUp changes it, because the default time zone is global to the JVM and would
     * otherwise leak into later tests.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private final GenericWeatherItem item = new GenericWeatherItem();

    @Before
    public void setUp() {
        // UTC makes the hour labels fixed; for example, 1700000000 s is always shown as 22h.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        // The item needs a context for its string resources, such as the wind and moon texts.
        item.setContext(ctx);
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    /** Kelvin to °C/°F; an unset (0 K) reading falls back to the middle of min and max. */
    @Test
    public void temperatures() {
        item.temp = 293.55;
        // 293.55 K is 20.4 °C, shown as "20"; in Fahrenheit it is 68.72, shown as "69°", so the
        // value is rounded.
        assertEquals("20", item.getTemp(true));
        assertEquals("69°", item.getTemp(false, true));
        item.temp = 0;
        item.tempMin = 283.15;
        item.tempMax = 293.15;
        // With temp at 0 the midpoint of 283.15 and 293.15 is used: 288.15 K, which is 15 °C.
        assertEquals("15", item.getTemp(true));
        assertEquals("20°", item.getTempHigh(true, true));
        item.tempMax = 0;
        // With max also at 0 the midpoint is not used, and 0 K gives -273 °C.
        assertEquals(-273, item.getActualTempIntVal(true));
    }

    @Test
    public void iconCodesAndDescriptions() {
        // Code 109 is expected to map to RAIN with the ic_desc_9 text, while code 17 maps to no
        // icon name.
        item.setIconNumber("x", 109);
        assertEquals(BaseGenericWeatherItem.RAIN, item.getTodayIconName());
        assertEquals(ctx.getString(bribevan.android.watchface.shared.R.string.ic_desc_9), item.getTodayIconDesc(ctx));
        assertEquals("", item.getIconNameFor(17));
        item.weatherProvider = 100;
        item.setIconNumber("04d", 0);
        // With provider 100 the string code is read instead: "04d" gives 4, so the day/night
        // letter is dropped.
        assertEquals(4, item.getIconNumber());
        item.setIconNumber("50n", 0);
        // "50n" maps to MIST, which is described as fog and also counts as fog for isFog.
        assertEquals(BaseGenericWeatherItem.MIST, item.getTodayIconName());
        assertEquals("Fog", item.getTodayIconDesc(ctx));
        assertTrue(item.isFog());
    }

    @Test
    public void windAndBeaufort() {
        // 30° is shown as the compass point NNE followed by the degrees.
        assertEquals("NNE 30°", item.getWindDir(30));
        // 355° maps to north, so the top sector wraps past 360; a negative angle gives an empty
        // string.
        assertEquals(ctx.getString(bribevan.android.watchface.shared.R.string.wind_dir_north), item.getWindDegreesVal(355));
        assertEquals("", item.getWindDegreesVal(-5));
        assertEquals("Hurricane", item.getWindToBeaufort(12, ctx));
    }

    @Test
    public void moonPhaseText() {
        assertEquals("Full moon", item.getMoonPhaseDescription(BaseGenericWeatherItem.MOON_PHASE_4, ctx));
        // An unknown phase name gives an empty string.
        assertEquals("", item.getMoonPhaseDescription("BLUE_MOON", ctx));
    }

    /** Day length from rise to set; a moon that sets before it rises has no night span. */
    @Test
    public void dayAndNightLength() {
        item.sunRise = 1000;
        item.sunSet = 1000 + 8 * 3600 + 5 * 60;
        // The times are in seconds: a gap of 29100 s is 8 h 5 min.
        assertEquals("8h 5min", item.getDayLength());
        item.moonRise = 5000;
        item.moonSet = 4000;
        // A moon set before its rise gives "-" instead of a negative span.
        assertEquals("-", item.getNightLength());
        item.moonSet = 5000 + 3600;
        assertEquals("1h 0min", item.getNightLength());
        item.sunNeverSet = true;
        // sunNeverSet overrides the rise and set times, so the day length becomes "-".
        assertEquals("-", item.getDayLength());
        assertEquals("never set", item.getSunRiseDesc(null));
    }

    /** Labels come from fromVal (seconds) or, when it is 0, from the "from" date string. */
    @Test
    public void forecastHourLabels() {
        GenericForecastItem f = new GenericForecastItem();
        f.fromVal = 1700000000L; // Tue 2023-11-14 22:13:20 UTC
        assertEquals("22h", f.getHourOfDay(true));
        // In 12-hour form, 22:13 is shown as "10" with the PM marker.
        assertEquals("10", f.getHourOfDay(false));
        assertEquals("PM", f.getAmPmOrHour());
        assertEquals("TUE:", f.getNameOfDay(Locale.US));
        f.fromVal = 0;
        f.from = "2023-11-14T07:00:00Z";
        // With fromVal at 0 the ISO string is parsed instead, and the hour is padded to two
        // digits.
        assertEquals("07h", f.getHourOfDay(true));
        assertEquals("AM", f.getAmPmOrHour());
    }

    /** A forecast hour between sunrise and sunset is day, after sunset it is night. */
    @Test
    public void nightOrEveningHour() {
        Calendar rise = at(6);
        Calendar set = at(18);
        GenericForecastItem f = new GenericForecastItem();
        // The forecast time is in seconds, so the milliseconds are divided by 1000.
        f.fromVal = at(12).getTimeInMillis() / 1000;
        assertFalse(f.isNightOrEveningHour(rise, set));
        f.fromVal = at(22).getTimeInMillis() / 1000;
        assertTrue(f.isNightOrEveningHour(rise, set));
        f.fromVal = 0;
        // Builds 12:00 UTC on the sunrise's date; because the default zone is UTC, that noon lies
        // between 06:00 and 18:00.
        f.from = new SimpleDateFormat("yyyy-MM-dd'T'12:00:00'Z'").format(rise.getTime());
        assertFalse(f.isNightOrEveningHour(rise, set));
    }

    /**
     * Only the hour and minute are reset, so all these times share the current date, seconds and
     * milliseconds.
     */
    private static Calendar at(int hour) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, 0);
        return cal;
    }
}
