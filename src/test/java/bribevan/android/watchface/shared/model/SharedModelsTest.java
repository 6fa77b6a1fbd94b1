/*
 * Robolectric tests for the shared models. They check the update checker's window and the
 * notification ids for each payload type. They check the rows the pickers show for time zones,
 * date formats, languages and places. They also check the Gson parsing of geocoding, photo and
 * device replies. Each test builds its models directly or from inline JSON.
 */
package bribevan.android.watchface.shared.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import bribevan.android.watchface.shared.Const;
import bribevan.android.watchface.shared.model.geo.GeoNameResult;
import bribevan.android.watchface.shared.model.geo.geoapify.GeoApifyItem;
import bribevan.android.watchface.shared.model.geo.geoapify.GeoApifyResponse;
import bribevan.android.watchface.shared.model.photoapi.PhotoResponse;

/** The shared models' rows, ids and throttles, and the Gson replies they are read from. */
@RunWith(RobolectricTestRunner.class)
public class SharedModelsTest {

    @Test
    public void lastUpdateCheckerExpiresOncePerWindow() {
        LastUpdateChecker checker = new LastUpdateChecker("weather", 60000);
        // The first call reports expired and also starts a new 60000 ms window, so the next call,
        // made at once, reports not expired.
        assertTrue(checker.isExpired());
        assertFalse(checker.isExpired());
    }

    @Test
    public void notificationIdPerPayloadType() {
        // Two payload types have fixed ids; any other type gets an id that the last assertion pins
        // to a single value.
        assertEquals(47511, new NotificationInfo("NOTIFICATION_SALE", "t", "x", "p", null).getId());
        assertEquals(88888, new NotificationInfo("NOTIFICATION_DOZE_MODE", "t", "x", "p", null).getId());
        assertEquals(-258561174, new NotificationInfo("OTHER", "t", "x", "p", null).getId());
    }

    /** The rows the pickers show for time zones, date formats, languages and places. */
    @Test
    public void pickerRows() {
        CustomTimeZone gmt = Const.getTimeZoneList().get(14);
        // The item at list position 14 has id 15, so the ids here are one higher than the
        // positions.
        assertEquals(15, gmt.getId());
        assertEquals("GMT (UTC+00:00)", gmt.getRow1());
        // 19800000 ms is an offset of 5 h 30 min.
        assertEquals(19800000, Const.getTimeZoneList().get(22).getOffsetInMillis());
        for (DateFormatItem format : Const.getDateFormatList()) {
            // SimpleDateFormat throws on a pattern it cannot parse, so each listed format must be
            // a valid pattern that gives non-empty text.
            assertFalse(new SimpleDateFormat(format.getDateFormat()).format(new Date()).isEmpty());
        }
        LocaleItem en = Const.getAvailableLanguagesForApp(12).get(0);
        assertEquals("English", en.getLabel());
        assertTrue(en.isDefault());
        GeoNameResult place = new GeoNameResult();
        place.placeName = "Oslo S";
        place.city = "Oslo";
        place.zip = "0154";
        // getRow2 joins city and zip and leaves out the country code while it is unset.
        assertEquals("Oslo, 0154", place.getRow2());
        place.countryCode = "NO";
        assertEquals("Oslo, 0154, NO", place.getRow2());
        // Without a formatted address, toString joins place name, zip, city and country code in
        // that order.
        assertEquals("Oslo S, 0154, Oslo, NO", place.toString());
        place.setFormatted("Oslo S, Norway");
        // Once a formatted address is set, it replaces the joined text.
        assertEquals("Oslo S, Norway", place.toString());
    }

    @Test
    public void gsonReplies() {
        // Only @Expose fields are read, so these assertions also check that each field used is
        // annotated.
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        // Snake-case keys such as country_code and address_line2 are expected to reach the
        // matching getters.
        GeoApifyItem geo = gson.fromJson("{\"results\":[{\"name\":\"Oslo S\",\"postcode\":\"0154\",\"city\":\"Oslo\","
                + "\"country_code\":\"no\",\"lat\":59.91,\"lon\":10.75,\"formatted\":\"Oslo S, Norway\","
                + "\"address_line1\":\"Oslo S\",\"address_line2\":\"Oslo, Norway\"}]}", GeoApifyResponse.class).getResults().get(0);
        // The country code is kept in lower case, as it was sent.
        assertEquals("0154 Oslo no Oslo S, Norway Oslo, Norway", geo.getPostcode() + " " + geo.getCity() + " "
                + geo.getCountryCode() + " " + geo.getFormatted() + " " + geo.getAddressLine2());
        assertEquals(10.75, geo.getLon(), 0);
        PhotoResponse photos = gson.fromJson("{\"apiVersion\":2,\"categoryList\":[{\"id\":1,\"name\":\"Nature\"}],"
                + "\"photoList\":[{\"id\":7,\"categoryId\":1,\"url\":\"u\",\"thumbUrl\":\"t\"}]}", PhotoResponse.class);
        assertEquals("Nature", photos.getCategoryList().get(0).getName());
        assertEquals(1, photos.getPhotoList().get(0).getCategoryId());
        assertEquals("t", photos.getPhotoList().get(0).getThumbUrl());
    }

    /** The watch sends its DeviceItem as JSON with short keys; the phone reads it back. */
    @Test
    public void deviceItemJson() {
        String json = new Gson().toJson(new DeviceItem("Maker", "Round", 454, 454, 2f, 320, 30, "11", "3.0"));
        // The short keys "man" and "w" are expected in the JSON the watch sends.
        assertTrue(json, json.contains("\"man\":\"Maker\"") && json.contains("\"w\":454"));
        DeviceItem back = new Gson().fromJson(json, DeviceItem.class);
        assertEquals("Round", back.getModel());
        assertEquals(30, back.getSdk());
        assertEquals(2f, back.getScaledDensity(), 0);
    }
}
