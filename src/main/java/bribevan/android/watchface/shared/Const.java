/*
 * Holds fixed data shared by the phone app and the watch face. This covers the id-numbered date
 * formats and time zones that settings pick from, and the language codes per app context id. It
 * also holds the setting keys with their defaults, the packages that may show pushed messages, and
 * small Log and Prefs helpers. Stored settings keep ids, so the defaults of KEY_CONFIG_DATE_FORMAT
 * (1) and KEY_CONFIG_TIMEZONE_SELECTED (15) point at the first date format and at Europe/London.
 * Every list method builds a new ArrayList on each call, so changing a returned list does not
 * affect later calls.
 */
package bribevan.android.watchface.shared;

import android.graphics.Color;
import android.util.Log;

import com.pixplicity.easyprefs.library.Prefs;

import bribevan.android.watchface.shared.model.BestPackage;
import bribevan.android.watchface.shared.model.ConfigItem;
import bribevan.android.watchface.shared.model.CustomTimeZone;
import bribevan.android.watchface.shared.model.DateFormatItem;
import bribevan.android.watchface.shared.model.LocaleForApp;
import bribevan.android.watchface.shared.model.LocaleItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Shared constants, option lists and log helpers of the phone app and the watch face.
 */
public class Const {
    /**
     * Every log helper here writes under this one tag and tells sources apart by a text prefix.
     * Filtering logcat on this tag therefore shows all of them.
     */
    private static final String TAG = "H_WF";

    /**
     * ARGB with FF in the top byte, so the colour is fully opaque. It is the default of
     * KEY_CONFIG_CURRENT_TIME_INDICATOR_COLOR.
     */
    public static final int DEFAULT_COLOR_BLUE = 0xFF2196F3;
    /**
     * These three are reused as stored defaults in getConfigKeyList, so changing one here changes
     * that default too.
     */
    public static final boolean DEFAULT_ENABLE_TOUCH_FEEDBACK = true;
    public static final boolean DEFAULT_SPEED_UNIT_IN_METRIC = true;
    public static final boolean DEFAULT_UNIT_IN_CELSIUS = true;

    /** Prefs key prefix of the stored permission states. */
    private static final String PERMISSION_STATE_PREFIX = "KEY_PERMISSION_STATE_";

    /**
     * Language codes per app context id; the first code is the default one.
     */
    private static final LocaleForApp[] LOCALES_FOR_APPS = {
            new LocaleForApp(12, new String[]{"en", "cs", "de", "es", "fr", "it", "pl", "pt", "ru"})
    };

    /**
     * Day patterns for SimpleDateFormat; ids start at 1, which is the default stored id.
     */
    public static List<DateFormatItem> getDateFormatList() {
        // Each item holds an id, a SimpleDateFormat pattern and a fixed sample label. The label is
        // written out here and is not produced from the pattern. Ids are what gets stored, so
        // renumbering would make saved choices point at another pattern.
        List<DateFormatItem> list = new ArrayList<>();
        list.add(new DateFormatItem(1, "EEE dd", "MON 05"));
        list.add(new DateFormatItem(2, "EEE, MMM dd", "MON, MAR 05"));
        list.add(new DateFormatItem(3, "MMM dd", "MAR 05"));
        list.add(new DateFormatItem(4, "dd MMM", "05 MAR"));
        list.add(new DateFormatItem(5, "MMMM dd", "MARCH 05"));
        list.add(new DateFormatItem(6, "EEEE", "MONDAY"));
        list.add(new DateFormatItem(7, "EEE dd.MM.", "MON 05.03."));
        list.add(new DateFormatItem(8, "dd.MM.", "05.03."));
        list.add(new DateFormatItem(9, "dd/MM", "05/03"));
        list.add(new DateFormatItem(10, "MM/dd", "03/05"));
        // Ten items, with ids 1 to 10 in list order.
        return list;
    }

    /**
     * World time zones from west to east; id 15 (GMT) is the default stored id.
     */
    public static List<CustomTimeZone> getTimeZoneList() {
        // Each entry holds an id, a time zone database id, the offset from UTC in minutes, an
        // offset label, sample cities and a short label. The minutes match the label: UTC+05:45 is
        // 5×60+45 = 345, and UTC-03:30 is -210. Short labels repeat (GST for ids 13 and 20, CST
        // for 8 and 28), so a short label alone does not identify a zone.
        List<CustomTimeZone> list = new ArrayList<>();
        list.add(new CustomTimeZone(1, "Etc/GMT+12", -720, "UTC-12:00", "Baker Island", "AoE"));
        list.add(new CustomTimeZone(2, "Pacific/Pago_Pago", -660, "UTC-11:00", "Pago Pago, Midway", "SST"));
        list.add(new CustomTimeZone(3, "Pacific/Honolulu", -600, "UTC-10:00", "Honolulu", "HST"));
        list.add(new CustomTimeZone(4, "Pacific/Marquesas", -570, "UTC-09:30", "Marquesas Islands", "MART"));
        list.add(new CustomTimeZone(5, "America/Anchorage", -540, "UTC-09:00", "Anchorage", "AKST"));
        list.add(new CustomTimeZone(6, "America/Los_Angeles", -480, "UTC-08:00", "Los Angeles, Vancouver", "PST"));
        list.add(new CustomTimeZone(7, "America/Denver", -420, "UTC-07:00", "Denver, Phoenix", "MST"));
        list.add(new CustomTimeZone(8, "America/Chicago", -360, "UTC-06:00", "Chicago, Mexico City", "CST"));
        list.add(new CustomTimeZone(9, "America/New_York", -300, "UTC-05:00", "New York, Toronto", "EST"));
        list.add(new CustomTimeZone(10, "America/Halifax", -240, "UTC-04:00", "Halifax, Santiago", "AST"));
        list.add(new CustomTimeZone(11, "America/St_Johns", -210, "UTC-03:30", "St. John's", "NST"));
        list.add(new CustomTimeZone(12, "America/Sao_Paulo", -180, "UTC-03:00", "Sao Paulo, Buenos Aires", "BRT"));
        list.add(new CustomTimeZone(13, "Atlantic/South_Georgia", -120, "UTC-02:00", "South Georgia", "GST"));
        list.add(new CustomTimeZone(14, "Atlantic/Azores", -60, "UTC-01:00", "Azores, Cape Verde", "AZOT"));
        // Id 15 is the default of KEY_CONFIG_TIMEZONE_SELECTED. Its short label GMT equals the
        // default of both timezone label keys.
        list.add(new CustomTimeZone(15, "Europe/London", 0, "UTC+00:00", "London, Dublin, Lisbon", "GMT"));
        list.add(new CustomTimeZone(16, "Europe/Paris", 60, "UTC+01:00", "Paris, Berlin, Prague", "CET"));
        list.add(new CustomTimeZone(17, "Europe/Athens", 120, "UTC+02:00", "Athens, Helsinki, Cairo", "EET"));
        list.add(new CustomTimeZone(18, "Europe/Moscow", 180, "UTC+03:00", "Moscow, Istanbul, Riyadh", "MSK"));
        list.add(new CustomTimeZone(19, "Asia/Tehran", 210, "UTC+03:30", "Tehran", "IRST"));
        list.add(new CustomTimeZone(20, "Asia/Dubai", 240, "UTC+04:00", "Dubai, Baku", "GST"));
        list.add(new CustomTimeZone(21, "Asia/Kabul", 270, "UTC+04:30", "Kabul", "AFT"));
        list.add(new CustomTimeZone(22, "Asia/Karachi", 300, "UTC+05:00", "Karachi, Tashkent", "PKT"));
        list.add(new CustomTimeZone(23, "Asia/Kolkata", 330, "UTC+05:30", "Mumbai, New Delhi", "IST"));
        list.add(new CustomTimeZone(24, "Asia/Kathmandu", 345, "UTC+05:45", "Kathmandu", "NPT"));
        list.add(new CustomTimeZone(25, "Asia/Dhaka", 360, "UTC+06:00", "Dhaka, Almaty", "BST"));
        list.add(new CustomTimeZone(26, "Asia/Yangon", 390, "UTC+06:30", "Yangon", "MMT"));
        list.add(new CustomTimeZone(27, "Asia/Bangkok", 420, "UTC+07:00", "Bangkok, Jakarta, Hanoi", "ICT"));
        list.add(new CustomTimeZone(28, "Asia/Shanghai", 480, "UTC+08:00", "Beijing, Singapore, Perth", "CST"));
        list.add(new CustomTimeZone(29, "Asia/Tokyo", 540, "UTC+09:00", "Tokyo, Seoul", "JST"));
        list.add(new CustomTimeZone(30, "Australia/Adelaide", 570, "UTC+09:30", "Adelaide, Darwin", "ACST"));
        list.add(new CustomTimeZone(31, "Australia/Sydney", 600, "UTC+10:00", "Sydney, Melbourne", "AEST"));
        list.add(new CustomTimeZone(32, "Pacific/Noumea", 660, "UTC+11:00", "Noumea, Solomon Islands", "NCT"));
        list.add(new CustomTimeZone(33, "Pacific/Auckland", 720, "UTC+12:00", "Auckland, Fiji", "NZST"));
        list.add(new CustomTimeZone(34, "Pacific/Tongatapu", 780, "UTC+13:00", "Nuku'alofa", "TOT"));
        list.add(new CustomTimeZone(35, "Pacific/Kiritimati", 840, "UTC+14:00", "Kiritimati", "LINT"));
        // 35 zones with ids 1 to 35, rising with the offset from -720 to +840 minutes.
        return list;
    }

    /**
     * Language codes of the app with the given context id; an unknown id has English only.
     */
    private static String[] getLanguageCodes(int contextId) {
        // Scans in order and returns the first entry whose app id matches. With the single entry,
        // only id 12 finds anything.
        for (LocaleForApp localeForApp : LOCALES_FOR_APPS) {
            if (localeForApp.getAppId() == contextId) {
                return localeForApp.getLanguagesArray();
            }
        }
        // Any other id gets this, so both callers below always have at least one code.
        return new String[]{"en"};
    }

    /**
     * Languages the watch face can be shown in, each labelled in its own language; "en" is the
     * default one.
     */
    public static List<LocaleItem> getAvailableLanguagesForApp(int contextId) {
        List<LocaleItem> list = new ArrayList<>();
        for (String code : getLanguageCodes(contextId)) {
            // Built from a language code alone. getDisplayLanguage(locale) names the language in
            // that language itself, so "fr" gives "français".
            Locale locale = new Locale(code);
            String label = locale.getDisplayLanguage(locale);
            // Only the first letter is upper-cased, using that language's rules, so "français"
            // becomes "Français".
            label = label.substring(0, 1).toUpperCase(locale) + label.substring(1);
            // The code fills both of the first two fields. Only "en" is flagged as default,
            // wherever it sits in the array.
            list.add(new LocaleItem(code, code, label, "en".equals(code)));
        }
        // Items keep the order of the code array, one per code.
        return list;
    }

    /**
     * English names of the supported languages joined with commas, e.g. "English, Czech".
     */
    public static String getSupportedLanguages(int contextId) {
        StringBuilder sb = new StringBuilder();
        for (String code : getLanguageCodes(contextId)) {
            // The separator comes before every name except the first. For id 12 the result is
            // "English, Czech, German, Spanish, French, Italian, Polish, Portuguese, Russian"; for
            // any other id it is "English".
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(new Locale(code).getDisplayLanguage(Locale.ENGLISH));
        }
        return sb.toString();
    }

    /**
     * Every setting the config screen saves, with the default the screen reads it with; the
     * premium flag has no default and is never saved in a preset. The list is the same for
     * every context id.
     */
    public static List<ConfigItem> getConfigKeyList(int contextId) {
        List<ConfigItem> list = new ArrayList<>();
        // The L suffix boxes the default as a Long instead of an Integer. 14400000 ms is 4 hours.
        list.add(new ConfigItem("CONFIG_WEATHER_UPDATE_INTERVAL", 14400000L, true));
        // 0L keeps this default a Long, like the interval above.
        list.add(new ConfigItem("CONFIG_SCREEN_TIME_INTERVAL", 0L, true));
        list.add(new ConfigItem("CONFIG_TEMPERATURE_UNIT_IN_CELSIUS", DEFAULT_UNIT_IN_CELSIUS, true));
        list.add(new ConfigItem("CONFIG_SPEED_UNIT_IN_METRIC", DEFAULT_SPEED_UNIT_IN_METRIC, true));
        // Colour ints such as Color.WHITE box as Integer.
        list.add(new ConfigItem("CONFIG_ACCENT_COLOR", Color.WHITE, true));
        list.add(new ConfigItem("KEY_CONFIG_TEXT_COLOR", 1, true));
        list.add(new ConfigItem("KEY_CONFIG_MESSAGE_BAR_COLOR", Color.WHITE, true));
        list.add(new ConfigItem("KEY_CONFIG_MESSAGE_BAR_BORDER_COLOR", Color.BLACK, true));
        list.add(new ConfigItem("KEY_CONFIG_CURRENT_TIME_INDICATOR_COLOR", DEFAULT_COLOR_BLUE, true));
        list.add(new ConfigItem("KEY_CONFIG_EVENT_MARKER_STYLE", 2, true));
        // 1 and 15 are ids into getDateFormatList and getTimeZoneList. The two label defaults
        // below match zone 15's short label.
        list.add(new ConfigItem("KEY_CONFIG_DATE_FORMAT", 1, true));
        list.add(new ConfigItem("KEY_CONFIG_TIMEZONE_SELECTED", 15, true));
        list.add(new ConfigItem("KEY_CONFIG_TIMEZONE_LABEL_VALUE", "GMT", true));
        list.add(new ConfigItem("KEY_CONFIG_TIMEZONE_CUSTOM_LABEL_VALUE", "GMT", true));
        list.add(new ConfigItem("KEY_CONFIG_TIMEZONE_USE_FOR_DIGI_TIME", false, true));
        list.add(new ConfigItem("KEY_CONFIG_TIMEZONE_SHOW_LABEL", true, true));
        list.add(new ConfigItem("KEY_CONFIG_TIMEZONE_IS_CUSTOM_LABEL", false, true));
        list.add(new ConfigItem("KEY_CONFIG_TIMEZONE_IGNORE_DST", false, true));
        list.add(new ConfigItem("KEY_CONFIG_ENABLE_LOCALIZATION", false, true));
        list.add(new ConfigItem("KEY_CONFIG_SELECTED_LOCALIZATION", "en", true));
        list.add(new ConfigItem("KEY_CONFIG_ENABLE_TOUCH_FEEDBACK", DEFAULT_ENABLE_TOUCH_FEEDBACK, true));
        list.add(new ConfigItem("KEY_CONFIG_LAUNCHER_MODE", 1, true));
        list.add(new ConfigItem("KEY_CONFIG_FLASH_LIGHT_BLINK_RATE", 500, true));
        list.add(new ConfigItem("KEY_CONFIG_COMPLICATION_NO_DATA_RENDER_ENABLED", true, true));
        list.add(new ConfigItem("KEY_CONFIG_EXTENDED_CUSTOM_RUN", true, true));
        list.add(new ConfigItem("KEY_CONFIG_FULL_HOUR_ENABLED", false, true));
        list.add(new ConfigItem("KEY_CONFIG_FULL_HOUR_SOUND_ENABLED", true, true));
        list.add(new ConfigItem("KEY_CONFIG_FULL_HOUR_VIBRATION_ENABLED", true, true));
        list.add(new ConfigItem("KEY_CONFIG_FULL_HOUR_SOUND_DND_ENABLED", true, true));
        list.add(new ConfigItem("KEY_CONFIG_FULL_HOUR_SOUND_NM_ENABLED", true, true));
        list.add(new ConfigItem("KEY_CONFIG_FULL_HOUR_VIBRATION_DND_ENABLED", true, true));
        list.add(new ConfigItem("KEY_CONFIG_FULL_HOUR_VIBRATION_NM_ENABLED", true, true));
        list.add(new ConfigItem("KEY_CONFIG_FULL_HOUR_SOUND_CHARGER_ENABLED", true, true));
        list.add(new ConfigItem("KEY_CONFIG_FULL_HOUR_VIBRATION_CHARGER_ENABLED", true, true));
        list.add(new ConfigItem("KEY_CONFIG_LOST_CONN_ENABLED", false, true));
        list.add(new ConfigItem("KEY_CONFIG_LOST_CONN_VIBRATION_ENABLED", true, true));
        list.add(new ConfigItem("KEY_CONFIG_LOST_CONN_VIBRATION_NM_ENABLED", true, true));
        list.add(new ConfigItem("KEY_CONFIG_LOST_CONN_WITH_NOTIFICATION", true, true));
        list.add(new ConfigItem("KEY_CONFIG_QA_MIDDLE_ENABLED", true, true));
        list.add(new ConfigItem("KEY_CONFIG_AUTO_LOCK_ENABLED", false, true));
        list.add(new ConfigItem("KEY_CONFIG_AUTO_LOCK_ICON_SHOWN", true, true));
        list.add(new ConfigItem("KEY_CONFIG_AMBIENT_MENU_ICON_SHOWN", true, true));
        list.add(new ConfigItem("KEY_CONFIG_BURN_IN_PROTECTION_ENABLED", false, true));
        list.add(new ConfigItem("KEY_CONFIG_SHOW_ALL_DAY_EVENTS", true, true));
        list.add(new ConfigItem("KEY_CONFIG_SHOW_EVENT_MARKERS", true, true));
        list.add(new ConfigItem("KEY_CONFIG_DIFFERENT_BORDER_COLOR", false, true));
        list.add(new ConfigItem("KEY_CONFIG_DIFFERENT_BAR_COLOR", false, true));
        list.add(new ConfigItem("KEY_CONFIG_GENERATE_RANDOM_COLOR_TO_DEFAULT_EVENT_COLOR", true, true));
        list.add(new ConfigItem("KEY_CONFIG_SHOW_CURRENT_TIME_INDICATOR", true, true));
        list.add(new ConfigItem("KEY_CONFIG_AMBIENT_HIDE_EVENT_MARKERS", false, true));
        list.add(new ConfigItem("KEY_CONFIG_AMBIENT_HIDE_EVENTS", false, true));
        // Indicators visible on screen and in ambient mode, all shown by default.
        for (int indicator : new int[]{1, 2, 3, 9, 10, 11}) {
            list.add(new ConfigItem("KEY_CONFIG_SHOW_INDICATOR_" + indicator, true, true));
            list.add(new ConfigItem("KEY_CONFIG_SHOW_INDICATOR_AMBIENT_" + indicator, true, true));
        }
        // Defaults for each indicator slot, the launch bar corners and the quick action slots are
        // stored as action-name strings.
        list.add(new ConfigItem("KEY_CONFIG_INDICATOR_SHORTCUT_1", "VIEW_MY_TOGGLES", true));
        list.add(new ConfigItem("KEY_CONFIG_INDICATOR_SHORTCUT_2", "VIEW_MY_DAY_WEEK_STATS", true));
        list.add(new ConfigItem("KEY_CONFIG_INDICATOR_SHORTCUT_3", "VIEW_MY_WEATHER", true));
        list.add(new ConfigItem("KEY_CONFIG_INDICATOR_SHORTCUT_9", "MY_BATTERY_1", true));
        list.add(new ConfigItem("KEY_CONFIG_INDICATOR_SHORTCUT_10", "MY_FIT_STEPS", true));
        list.add(new ConfigItem("KEY_CONFIG_INDICATOR_SHORTCUT_11", "WATCH_ACTION_SETTINGS", true));
        list.add(new ConfigItem("KEY_CONFIG_LAUNCH_BAR_SHORTCUT_TOP_LEFT", "WATCH_ACTION_WATCH_FACE_SETTINGS", true));
        list.add(new ConfigItem("KEY_CONFIG_LAUNCH_BAR_SHORTCUT_TOP_MID", "WATCH_APP_MY_PHONE_DIALER", true));
        list.add(new ConfigItem("KEY_CONFIG_LAUNCH_BAR_SHORTCUT_TOP_RIGHT", "VIEW_MY_TOGGLES", true));
        list.add(new ConfigItem("KEY_CONFIG_LAUNCH_BAR_SHORTCUT_BOTTOM_LEFT", "PHONE_ACTION_DECREASE_VOLUME", true));
        list.add(new ConfigItem("KEY_CONFIG_LAUNCH_BAR_SHORTCUT_BOTTOM_RIGHT", "PHONE_ACTION_INCREASE_VOLUME", true));
        list.add(new ConfigItem("KEY_CONFIG_QA_SHORTCUT_1", "PHONE_ACTION_DECREASE_VOLUME", true));
        list.add(new ConfigItem("KEY_CONFIG_QA_SHORTCUT_2", "PHONE_ACTION_INCREASE_VOLUME", true));
        list.add(new ConfigItem("KEY_CONFIG_QA_SHORTCUT_3", "VIEW_MY_DEVICE_USAGE", true));
        list.add(new ConfigItem("KEY_CONFIG_QA_SHORTCUT_4", "WATCH_APP_FLASHLIGHT", true));
        // The only item here whose third argument is false; every other item passes true.
        list.add(new ConfigItem("KEY_CONFIG_PREMIUM_UNLOCKED", null, false));
        return list;
    }

    /**
     * Packages that may show a pushed message; the installed one with the highest weight shows
     * it.
     */
    public static List<BestPackage> getPackageList() {
        List<BestPackage> list = new ArrayList<>();
        // The only entry, weight 10. When this package is installed, it is the one picked.
        list.add(new BestPackage("bribevan.android.watchface.base", 10));
        return list;
    }

    public static void logD(String msg, String tag) {
        // The caller's tag goes inside the message. For example, logD("started", "Sync") logs
        // "Sync: started" under H_WF.
        Log.d(TAG, String.format("%s: %s", tag, msg));
    }

    /**
     * This helper and the three below differ only in prefix and log level. logWeatherE logs at
     * error level; the others log at debug level.
     */
    public static void logLocation(String msg) {
        Log.d(TAG, "Location: " + msg);
    }

    public static void logWeather(String msg) {
        Log.d(TAG, "Weather: " + msg);
    }

    public static void logWeatherE(String msg) {
        Log.e(TAG, "Weather: " + msg);
    }

    public static void logFit(String msg) {
        Log.d(TAG, "Fit: " + msg);
    }

    /**
     * Last known state of a runtime permission; -2 means it was never asked for.
     */
    public static int getPermissionState(String permission) {
        // The key is the prefix plus the permission string as given, for example
        // KEY_PERMISSION_STATE_android.permission.CAMERA. setPermissionState writes the same key.
        return Prefs.getInt(PERMISSION_STATE_PREFIX + permission, -2);
    }

    public static void setPermissionState(String permission, int state) {
        // Overwrites any earlier state. Any int is accepted.
        Prefs.putInt(PERMISSION_STATE_PREFIX + permission, state);
    }
}
