/*
 * Feeds small hand-written yr.no replies to the models: forecast and two sunrise XML formats
 * through the Simple XML Persister, and the JSON sunrise format through Gson. The parsed models
 * are then checked field by field. Getters that return numbers give epoch seconds, and getters
 * that return a java.util.Date are compared in milliseconds. In both cases each expected value is
 * the UTC instant of the text. Two further tests pin the UTC writer of BaseYrItem and how each
 * moon-phase scale maps to a phase id.
 */
package bribevan.android.watchface.shared.model.weather.yr;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.simpleframework.xml.core.Persister;

import java.util.Date;
import java.util.TimeZone;

import bribevan.android.watchface.shared.model.weather.yr.forecast.WeatherData;
import bribevan.android.watchface.shared.model.weather.yr.sunrise.Astrodata;
import bribevan.android.watchface.shared.model.weather.yr.sunrise.LocationItem;
import bribevan.android.watchface.shared.model.weather.yr.sunrise.Moon;
import bribevan.android.watchface.shared.model.weather.yr.sunrise20.MoonPhaseType;
import bribevan.android.watchface.shared.model.weather.yr.sunrise20.TimeType;
import bribevan.android.watchface.shared.model.weather.yr.sunrise30.AstroDataMoon;
import bribevan.android.watchface.shared.model.weather.yr.sunrise30.AstroDataSun;
import bribevan.android.watchface.shared.model.weather.yr.sunrise30.Moonphase;
import bribevan.android.watchface.shared.model.weather.yr.sunrise30.PropertiesSun;

/** yr.no forecast and sunrise replies parsed into the models, with their dates as epoch values. */
@RunWith(RobolectricTestRunner.class)
public class YrParsingTest {

    /** The models keep formatters that only @Expose keeps Gson away from. */
    private final Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

    @Test
    public void forecastXml() throws Exception {
        WeatherData data = new Persister().read(WeatherData.class, "<weatherdata created=\"2016-01-01T10:00:00Z\">"
                + "<meta><model name=\"m\" termin=\"x\" runended=\"2016-01-01T08:00:00Z\"/></meta><product>"
                + "<time datatype=\"forecast\" from=\"2016-01-01T12:00:00Z\" to=\"2016-01-01T12:00:00Z\"><location latitude=\"59.9\">"
                + "<temperature id=\"TTT\" unit=\"celsius\" value=\"-3.5\"/><windSpeed mps=\"3.2\" beaufort=\"2\"/></location></time>"
                + "<time from=\"2016-01-01T11:00:00Z\" to=\"2016-01-01T12:00:00Z\"><location><symbol id=\"Cloud\" number=\"4\"/>"
                + "<precipitation unit=\"mm\" value=\"0.4\"/></location></time></product></weatherdata>");
        // 10:00Z on 2016-01-01 is 1451606400 + 36000 = 1451642400; getCreated gives seconds, not
        // milliseconds.
        assertEquals(1451642400L, data.getCreated());
        // runended 08:00Z is 1451606400 + 28800.
        assertEquals(1451635200L, data.meta.modelList.get(0).getLastUpdate());
        assertEquals(2, data.product.timeList.size());
        // getFromDateTime returns a Date, so 12:00Z is compared in milliseconds: (1451606400 +
        // 43200) × 1000.
        assertEquals(1451649600000L, data.product.timeList.get(0).getFromDateTime().getTime());
        // A delta of 0 demands the exact double; -3.5 and 0.4 parse to the same doubles as the
        // literals.
        assertEquals(-3.5, data.product.timeList.get(0).locationList.get(0).temperature.value, 0);
        assertEquals(2, data.product.timeList.get(0).locationList.get(0).windSpeed.beaufort);
        // The second time element has no datatype attribute, and its symbol and precipitation are
        // read from its own location.
        assertEquals(4, data.product.timeList.get(1).locationList.get(0).symbol.number);
        assertEquals(0.4, data.product.timeList.get(1).locationList.get(0).precipitation.value, 0);
    }

    @Test
    public void sunrise1Xml() throws Exception {
        Astrodata data = new Persister().read(Astrodata.class, "<astrodata><meta licenseurl=\"x\"/><time date=\"2016-01-01\">"
                + "<location latitude=\"59.9\" longitude=\"10.7\"><sun rise=\"2016-01-01T08:18:00Z\" set=\"2016-01-01T10:00:00Z\">"
                + "<noon altitude=\"6.7\" time=\"2016-01-01T11:20:00Z\"/></sun>"
                + "<moon phase=\"Waning crescent\" rise=\"2016-01-01T08:00:00Z\"/></location></time></astrodata>");
        LocationItem location = data.timeList.get(0).location.get(0);
        // A date-only attribute becomes midnight UTC of that day.
        assertEquals(1451606400000L, data.timeList.get(0).getDate().getTime());
        // 08:18Z is 29880 seconds after midnight; the sun and moon getters give seconds, while
        // noon.getTime() gives a Date.
        assertEquals(1451636280L, location.sun.getRise());
        assertEquals(1451642400L, location.sun.getSet());
        assertEquals(1451647200000L, location.sun.noon.getTime().getTime());
        assertEquals(1451635200L, location.moon.getRise());
        // The phase text "Waning crescent", with a space and mixed case, maps to the same id that
        // sunrise2Xml gets from its numeric value.
        assertEquals("WANING_CRESCENT", location.moon.getMoonPhaseId());
    }

    @Test
    public void sunrise2Xml() throws Exception {
        bribevan.android.watchface.shared.model.weather.yr.sunrise20.Astrodata data = new Persister().read(
                bribevan.android.watchface.shared.model.weather.yr.sunrise20.Astrodata.class,
                "<astrodata><location height=\"0\" latitude=\"59.9\" longitude=\"10.7\"><time date=\"2019-01-01\">"
                        + "<moonphase desc=\"d\" time=\"2019-01-01T00:00:00+01:00\" value=\"83.1\"/>"
                        + "<sunrise desc=\"d\" time=\"2019-01-01T09:18:12+01:00\"/>"
                        + "<solarnoon desc=\"d\" elevation=\"6.7\" time=\"2019-01-01T09:18:12+01:00\"/></time></location></astrodata>");
        TimeType day = data.location.timeList.get(0);
        // This format nests time under location, the reverse of the first sunrise format; the date
        // again means midnight UTC.
        assertEquals(1546300800000L, day.getDate().getTime());
        // 09:18:12+01:00 is 08:18:12Z, so 1546300800 + 29892 = 1546330692, a value in epoch
        // seconds.
        assertEquals(1546330692L, day.sunrise.getDateTimeToMillis());
        assertEquals(1546330692L, day.solarnoon.getDateTimeToMillis());
        // The local time keeps the offset written in the reply, so the hour is 9, not the UTC 8.
        assertEquals(9, day.sunrise.getLocalDateTime().getHour());
        // On this value scale 83.1 falls in the waning crescent.
        assertEquals("WANING_CRESCENT", day.moonphase.getMoonPhaseId());
    }

    @Test
    public void sunrise3Json() {
        // Times without seconds but with an offset are accepted: 08:49+01:00 is 07:49Z, 1674086400
        // + 28140 = 1674114540 seconds.
        PropertiesSun sun = gson.fromJson("{\"properties\":{\"body\":\"Sun\",\"sunrise\":{\"time\":\"2023-01-19T08:49+01:00\","
                + "\"azimuth\":125.9},\"solarnoon\":{\"time\":\"2023-01-19T12:25+01:00\",\"disc_centre_elevation\":10.5,"
                + "\"visible\":true}}}", AstroDataSun.class).getProperties();
        assertEquals(1674114540L, sun.getSunrise().getTime());
        assertEquals(125.9, sun.getSunrise().getAzimuth(), 0);
        // 12:25+01:00 is 11:25Z, 1674086400 + 41100.
        assertEquals(1674127500L, sun.getSolarnoon().getTime());
        AstroDataMoon moon = gson.fromJson("{\"properties\":{\"body\":\"Moon\",\"moonset\":{\"time\":\"2023-01-19T12:25+01:00\"},"
                + "\"moonphase\":181.2}}", AstroDataMoon.class);
        assertEquals(1674127500L, moon.getProperties().getMoonset().getTime());
        // 181.2 on this format's scale gives the full moon.
        assertEquals("FULL_MOON", moon.getProperties().getMoonPhaseId());
    }

    /** A date is written as UTC, as its 'Z' says, whatever the device's zone. */
    @Test
    public void dateTimeIsWrittenInUtc() {
        // The default zone is global to the JVM, so it is saved and restored in finally. Oslo is
        // an hour ahead of UTC in winter, so a formatter using the local zone would write 01:00.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Oslo"));
        try {
            assertEquals("1970-01-01T00:00:00Z", new BaseYrItem().getStringForDateTime(new Date(0)));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** Each scale's new moon wraps round its ends; unknown text is invalid. */
    @Test
    public void moonPhaseIds() {
        Moon moon = new Moon();
        // The run-together text is accepted as well as the spaced, capitalised text of
        // sunrise1Xml.
        moon.phase = "firstquarter";
        assertEquals("FIRST_QUARTER", moon.getMoonPhaseId());
        moon.phase = "blue moon";
        assertEquals("INVALID_OR_DEFAULT_VALUE", moon.getMoonPhaseId());
        MoonPhaseType type = new MoonPhaseType();
        // On the sunrise20 value scale 95 counts as new moon and 40 as full moon.
        type.value = 95;
        assertEquals("NEW_MOON", type.getMoonPhaseId());
        type.value = 40;
        assertEquals("FULL_MOON", type.getMoonPhaseId());
        Moonphase phase = new Moonphase();
        // Moonphase takes its value through a setter; on its scale 350 counts as new moon and 270
        // as third quarter.
        phase.setValue(350);
        assertEquals("NEW_MOON", phase.getMoonPhaseId());
        phase.setValue(270);
        assertEquals("THIRD_QUARTER", phase.getMoonPhaseId());
    }
}
