/*
 * Maps string tap-action keys to configured LauncherItem objects that describe what a tap on the
 * watch face should do. The constants play two roles: some are component names (package and
 * activity class pairs) that are handed to launcher items, and the rest are keys. Callers pass
 * those keys to getItem, and the items carry them as their type, toggle group or sub-type group.
 * Each getItem call builds a fresh LauncherItem in a switch on the key, sets flags that classify
 * it as a phone command, watch command, watch app or view, and stores the caller's prefix on it.
 * Keys without a populated case yield null, so callers must check the result, and no state is kept
 * between calls.
 */
package bribevan.android.watchface.shared;

import android.content.Context;

import bribevan.android.watchface.shared.model.LauncherItem;

import java.util.ArrayList;
import java.util.List;

/**
 * All members are static, so every lookup goes through getItem and nothing is cached between
 * calls.
 */
public class TapAction {

    /**
     * Primary package and activity for the dialer item; WATCH_APP_MY_PHONE_DIALER sets this pair
     * directly, ahead of its fallback lists.
     */
    public static final String PACKAGE_PHONE = "com.google.android.apps.wearable.phone";
    public static final String CLASS_NAME_PHONE = "com.google.android.clockwork.phone.dialer.DialerLauncherActivity";
    /**
     * Holds the same package text as PACKAGE_PHONE, so the first dialer fallback differs from the
     * primary pair only in its class name.
     */
    public static final String PACKAGE_PHONE_FALLBACK = "com.google.android.apps.wearable.phone";
    public static final String CLASS_NAME_PHONE_FALLBACK = "com.google.android.clockwork.internalphone.InternalDialerLauncherActivity";
    /**
     * Second dialer fallback pair; both values go in at index 1 of the two fallback lists, so they
     * stay matched by position.
     */
    public static final String PACKAGE_PHONE_FALLBACK_SAMSUNG_WATCH_4 = "com.samsung.android.dialer";
    public static final String CLASS_NAME_PHONE_FALLBACK_SAMSUNG_WATCH_4 = "com.samsung.android.dialer.CallLogListActivity";

    /**
     * Only entry in each of the agenda item's fallback lists, alongside its primary
     * PACKAGE_WEARABLE_APP and CLASS_NAME_AGENDA pair.
     */
    public static final String PACKAGE_AGENDA_3_FALLBACK = "com.google.android.wearable.sysui";
    public static final String CLASS_AGENDA_3_FALLBACK = "com.google.android.clockwork.sysui.experiences.calendar.AgendaActivity";

    /**
     * Component pair shared by all three MY_FIT_* keys; VIEW_MY_FIT does not use it.
     */
    public static final String PACKAGE_FITNESS = "com.google.android.apps.fitness";
    public static final String CLASS_NAME_FITNESS = "com.google.android.wearable.fitness.passive.ui.PassiveActivity";

    /**
     * Component pair that getItem never sets on an item; the flashlight case builds a view without
     * a package or class.
     */
    public static final String PACKAGE_FLASHLIGHT = "com.google.android.clockwork.flashlight";
    public static final String CLASS_NAME_FLASHLIGHT = "com.google.android.clockwork.flashlight.FlashlightActivity";

    /**
     * Component pair for the WATCH_APP_FIND_MY_PHONE item.
     */
    public static final String PACKAGE_FIND_MY_PHONE = "com.google.android.gms";
    public static final String CLASS_NAME_FIND_MY_PHONE = "com.google.android.gms.mdm.RingMyPhoneActivity";

    /**
     * Primary component for WATCH_APP_AGENDA; the AGENDA_3 constants above supply its fallback
     * pair.
     */
    public static final String PACKAGE_WEARABLE_APP = "com.google.android.wearable.app";
    public static final String CLASS_NAME_AGENDA = "com.google.android.clockwork.home.calendar.AgendaActivity";

    /**
     * One package shared by three items: alarm, timer and stopwatch each pair
     * PACKAGE_WEARABLE_CLOCK with a different class constant.
     */
    public static final String PACKAGE_WEARABLE_CLOCK = "com.google.android.deskclock";
    public static final String CLASS_NAME_TIMER = "com.google.android.deskclock.TimerGatewayActivity";
    public static final String CLASS_NAME_ALARM = "com.google.android.deskclock.AlarmGatewayActivity";
    public static final String CLASS_NAME_STOPWATCH = "com.google.android.deskclock.StopwatchActivity";

    /**
     * Component pair for the WATCH_APP_HANGOUT item.
     */
    public static final String PACKAGE_HANGOUT = "com.google.android.talk";
    public static final String CLASS_NAME_HANGOUT = "com.google.android.wearable.hangouts.MainActivity";

    /**
     * Component pair for the WATCH_APP_MAPS item.
     */
    public static final String PACKAGE_MAPS = "com.google.android.apps.maps";
    public static final String CLASS_NAME_MAPS = "com.google.android.apps.gmmwearable.MainActivity";

    /**
     * Component pair for the WATCH_APP_TRANSLATE item.
     */
    public static final String PACKAGE_TRANSLATE = "com.google.android.apps.translate";
    public static final String CLASS_NAME_TRANSLATE = "com.google.android.wearable.translate.MainActivity";

    public static final String CLASS_NAME_WATCH_FACE_SETTINGS = "bribevan.android.watchface.base.activity.WearConfigActivity";

    /**
     * From here on the constants are keys rather than component names. getItem switches on their
     * values, and a caller's string must equal the value, not the constant's name. NONE has no
     * case, so getItem returns null for it.
     */
    public static final String NONE = "NONE";
    public static final String VIEW_MY_BATTERY = "VIEW_MY_BATTERY";

    /**
     * VIEW_CONFIGURATION is used only as the sub-type group of WATCH_ACTION_WATCH_FACE_SETTINGS.
     * None of these four keys has a case, so passing any of them to getItem returns null.
     */
    public static final String VIEW_CONFIGURATION = "VIEW_CONFIGURATION";
    public static final String VIEW_CONFIGURATION_ACCENT_COLOR = "VIEW_CONFIGURATION_ACCENT_COLOR";
    public static final String VIEW_CONFIGURATION_BG_COLOR = "VIEW_CONFIGURATION_BG_COLOR";
    public static final String VIEW_CONFIGURATION_OTHER = "VIEW_CONFIGURATION_OTHER";

    /**
     * Group key given to the tracker items through setSubTypeGroup; it has no case of its own.
     */
    public static final String VIEW_TRACKER = "VIEW_TRACKER";

    /**
     * Water, coffee, tea and sugar build view items. Wine, beer and cigarette reach empty cases,
     * which leave the result null.
     */
    public static final String VIEW_TRACKER_WATER = "VIEW_TRACKER_WATER";
    public static final String VIEW_TRACKER_COFFEE = "VIEW_TRACKER_COFFEE";
    public static final String VIEW_TRACKER_TEA = "VIEW_TRACKER_TEA";
    public static final String VIEW_TRACKER_SUGAR = "VIEW_TRACKER_SUGAR";
    public static final String VIEW_TRACKER_CIGARETTE = "VIEW_TRACKER_CIGARETTE";
    public static final String VIEW_TRACKER_WINE = "VIEW_TRACKER_WINE";
    public static final String VIEW_TRACKER_BEER = "VIEW_TRACKER_BEER";

    public static final String VIEW_MY_WEATHER = "VIEW_MY_WEATHER";
    /**
     * The value is "WATCH_APP_FLASHLIGHT", so the flashlight view case matches that text. A caller
     * passing the literal "VIEW_MY_FLASHLIGHT" matches no case and gets null.
     */
    public static final String VIEW_MY_FLASHLIGHT = "WATCH_APP_FLASHLIGHT";

    /**
     * Each of the first eight keys builds an item flagged with setIsWatchApp and setDownloadable.
     * WATCH_APP_MY_PHONE_DIALER is instead marked custom-handled and skipped from the watch app
     * list.
     */
    public static final String WATCH_APP_ALARM = "WATCH_APP_ALARM";
    public static final String WATCH_APP_AGENDA = "WATCH_APP_AGENDA";
    public static final String WATCH_APP_STOPWATCH = "WATCH_APP_STOPWATCH";
    public static final String WATCH_APP_TIMER = "WATCH_APP_TIMER";
    public static final String WATCH_APP_HANGOUT = "WATCH_APP_HANGOUT";
    public static final String WATCH_APP_MAPS = "WATCH_APP_MAPS";
    public static final String WATCH_APP_TRANSLATE = "WATCH_APP_TRANSLATE";
    public static final String WATCH_APP_FIND_MY_PHONE = "WATCH_APP_FIND_MY_PHONE";
    public static final String WATCH_APP_MY_PHONE_DIALER = "WATCH_APP_MY_PHONE_DIALER";

    /**
     * The speech recorder key reaches an empty case and returns null. The watch-action keys after
     * it build watch commands, views or a complications-provider item.
     */
    public static final String WATCH_APP_SPEECH_RECORDER = "WATCH_APP_SPEECH_RECORDER";
    public static final String WATCH_ACTION_WATCH_FACE_SETTINGS = "WATCH_ACTION_WATCH_FACE_SETTINGS";
    public static final String WATCH_ACTION_VOICE_SEARCH = "WATCH_ACTION_VOICE_SEARCH";
    public static final String WATCH_ACTION_SETTINGS = "WATCH_ACTION_SETTINGS";
    public static final String WATCH_ACTION_DECREASE_VOLUME = "WATCH_ACTION_DECREASE_VOLUME";
    public static final String WATCH_ACTION_INCREASE_VOLUME = "WATCH_ACTION_INCREASE_VOLUME";
    public static final String WATCH_ACTION_EXTERNAL_PROVIDER = "WATCH_ACTION_EXTERNAL_PROVIDER";

    /**
     * Both keys build plain view items with no sub-type group.
     */
    public static final String VIEW_MY_FIT = "VIEW_MY_FIT";
    public static final String VIEW_MY_DEVICE_USAGE = "VIEW_MY_DEVICE_USAGE";

    /**
     * Builds a plain view item; the toggle keys below are separate command items, not children of
     * this view.
     */
    public static final String VIEW_MY_TOGGLES = "VIEW_MY_TOGGLES";

    /**
     * Base group names for the ON and OFF items, which pass them to setToggle so both states share
     * one group. None is a getItem case except TOGGLE_ACTION_PHONE_RING_THE_PHONE, which is both a
     * key and its own group.
     */
    public static final String TOGGLE_ACTION_PHONE_WIFI = "TOGGLE_ACTION_PHONE_WIFI";
    public static final String TOGGLE_ACTION_PHONE_TETHERING = "TOGGLE_ACTION_PHONE_TETHERING";
    public static final String TOGGLE_ACTION_WEAR_NIGHT_MODE = "TOGGLE_ACTION_WEAR_NIGHT_MODE";
    public static final String TOGGLE_ACTION_WEAR_DO_NOT_DISTURB = "TOGGLE_ACTION_WEAR_DO_NOT_DISTURB";
    public static final String TOGGLE_ACTION_PHONE_RING_THE_PHONE = "TOGGLE_ACTION_PHONE_RING_THE_PHONE";

    /**
     * Each ON/OFF pair builds items that differ only in label, key string and the boolean passed
     * to setToggle: true for ON, false for OFF.
     */
    public static final String TOGGLE_ACTION_PHONE_WIFI_ON = "TOGGLE_ACTION_PHONE_WIFI_ON";
    public static final String TOGGLE_ACTION_PHONE_WIFI_OFF = "TOGGLE_ACTION_PHONE_WIFI_OFF";

    public static final String TOGGLE_ACTION_PHONE_TETHERING_ON = "TOGGLE_ACTION_PHONE_TETHERING_ON";
    public static final String TOGGLE_ACTION_PHONE_TETHERING_OFF = "TOGGLE_ACTION_PHONE_TETHERING_OFF";

    public static final String TOGGLE_ACTION_WEAR_NIGHT_MODE_ON = "TOGGLE_ACTION_WEAR_NIGHT_MODE_ON";
    public static final String TOGGLE_ACTION_WEAR_NIGHT_MODE_OFF = "TOGGLE_ACTION_WEAR_NIGHT_MODE_OFF";

    public static final String TOGGLE_ACTION_WEAR_DO_NOT_DISTURB_ON = "TOGGLE_ACTION_WEAR_DO_NOT_DISTURB_ON";
    public static final String TOGGLE_ACTION_WEAR_DO_NOT_DISTURB_OFF = "TOGGLE_ACTION_WEAR_DO_NOT_DISTURB_OFF";
    /**
     * Has no case in getItem, so it yields null.
     */
    public static final String TOGGLE_ACTION_WEAR_POWER_OFF = "TOGGLE_ACTION_WEAR_POWER_OFF";

    /**
     * Each builds a plain view item with no sub-type group. The quick-action item reuses the music
     * key string.
     */
    public static final String VIEW_MY_DAY_WEEK_STATS = "VIEW_MY_DAY_WEEK_STATS";
    public static final String VIEW_MY_MUSIC_CONTROL = "VIEW_MY_MUSIC_CONTROL";
    public static final String VIEW_MY_QUICK_ACTION = "VIEW_MY_QUICK_ACTION";

    /**
     * Sub-type keys. The three fit keys share one case, while the weather and battery keys set
     * their parent view key as sub-type group.
     */
    public static final String MY_FIT_STEPS = "MY_FIT_STEPS";
    public static final String MY_FIT_CALORIES = "MY_FIT_CALORIES";
    public static final String MY_FIT_DISTANCE = "MY_FIT_DISTANCE";
    public static final String MY_WEATHER = "MY_WEATHER";
    public static final String MY_BATTERY_1 = "MY_BATTERY_1";
    public static final String MY_BATTERY_2 = "MY_BATTERY_2";
    public static final String MY_BATTERY_3 = "MY_BATTERY_3";
    public static final String MY_BATTERY_4 = "MY_BATTERY_4";

    /**
     * Phone-side command keys. PAUSE and PLAY have no case and return null; the music keys below
     * are flagged with setIsMusicPlayerCommand instead.
     */
    public static final String PHONE_ACTION_VOICE_SEARCH = "PHONE_ACTION_VOICE_SEARCH";
    public static final String PHONE_ACTION_INCREASE_VOLUME = "PHONE_ACTION_INCREASE_VOLUME";
    public static final String PHONE_ACTION_DECREASE_VOLUME = "PHONE_ACTION_DECREASE_VOLUME";
    public static final String PHONE_ACTION_PAUSE = "PHONE_ACTION_PAUSE";
    public static final String PHONE_ACTION_PLAY = "PHONE_ACTION_PLAY";
    public static final String PHONE_ACTION_MUTE = "PHONE_ACTION_MUTE";
    public static final String PHONE_ACTION_SETTINGS = "PHONE_ACTION_SETTINGS";

    public static final String PHONE_ACTION_MUSIC_NEXT = "PHONE_ACTION_MUSIC_NEXT";
    public static final String PHONE_ACTION_MUSIC_PREV = "PHONE_ACTION_MUSIC_PREV";
    public static final String PHONE_ACTION_MUSIC_PLAY_PAUSE = "PHONE_ACTION_MUSIC_PLAY_PAUSE";
    public static final String PHONE_ACTION_MUSIC_STOP = "PHONE_ACTION_MUSIC_STOP";

    /**
     * Despite its name, this holds the platform's settings intent action string, as
     * VOICE_ASSIST_INTENT holds the voice-assist action. Both reach items through
     * setKnownParamName, not setPackageName.
     */
    public static final String PACKAGE_ANDROID_SETTINGS = "android.settings.SETTINGS";
    public static final String VOICE_ASSIST_INTENT = "android.intent.action.VOICE_ASSIST";

    /**
     * Equal to the literal that the two-argument getItem passes, so both overloads give the same
     * prefix.
     */
    public static final String IC_PREF = "ic_w_";

    /**
     * Delegates with the prefix "ic_w_", the same text as IC_PREF, so items built here match those
     * built by passing IC_PREF explicitly.
     */
    public static LauncherItem getItem(final Context context, final String type) {
        return getItem(context, type, "ic_w_");
    }


    /**
     * Builds a new LauncherItem for type, or returns null when type matches no case or an empty
     * case. Labels come from context.getString, so context must be non-null for any matched key.
     * The third constructor argument is a short key string that some items share, such as "fit",
     * "music", "settings" and "voice_search". Every item built here gets prefix through setPrefix,
     * unchecked, so a null prefix is passed on unchanged.
     */
    public static LauncherItem getItem(final Context context, final String type, String prefix) {

        // Stays null for unmatched keys and empty cases; there is no default branch, so null is
        // the only signal of a miss.
        LauncherItem item = null;

        // A switch on a String throws NullPointerException when type is null, before any case is
        // compared. Matching is exact and case-sensitive, as with String.equals.
        switch (type) {

            // The phone settings and voice search items set setIsCommand and setIsPhoneCommand,
            // and pass an intent action through setKnownParamName. The other phone commands set no
            // known param.
            case PHONE_ACTION_SETTINGS:

                item = new LauncherItem(type, context.getString(R.string.tap_action_settings_p), "settings");
                item.setIsCommand(true);
                item.setIsPhoneCommand(true);
                item.setKnownParamName(PACKAGE_ANDROID_SETTINGS);
                item.setPrefix(prefix);
                break;

            case PHONE_ACTION_VOICE_SEARCH:

                item = new LauncherItem(type, context.getString(R.string.tap_action_voice_search_p), "voice_search");
                item.setIsCommand(true);
                item.setIsPhoneCommand(true);
                item.setKnownParamName(VOICE_ASSIST_INTENT);
                item.setPrefix(prefix);
                break;

            // Mute and the volume keys add setIsSoundCommand to the phone-command flags; the three
            // cases differ only in label and key string.
            case PHONE_ACTION_MUTE:

                item = new LauncherItem(type, context.getString(R.string.tap_action_mute_p), "sound_mute");
                item.setIsCommand(true);
                item.setIsSoundCommand(true);
                item.setIsPhoneCommand(true);
                item.setPrefix(prefix);
                break;

            case PHONE_ACTION_INCREASE_VOLUME:

                item = new LauncherItem(type, context.getString(R.string.tap_action_volume_up_p), "sound_increase");
                item.setIsCommand(true);
                item.setIsSoundCommand(true);
                item.setIsPhoneCommand(true);
                item.setPrefix(prefix);
                break;

            case PHONE_ACTION_DECREASE_VOLUME:

                item = new LauncherItem(type, context.getString(R.string.tap_action_volume_down_p), "sound_decrease");
                item.setIsCommand(true);
                item.setIsSoundCommand(true);
                item.setIsPhoneCommand(true);
                item.setPrefix(prefix);
                break;


            // The music keys use setIsMusicPlayerCommand in place of the sound flag. Next, prev,
            // play/pause and stop differ only in label and key string.
            case PHONE_ACTION_MUSIC_NEXT:

                item = new LauncherItem(type, context.getString(R.string.tap_action_music_next_p), "music_next");
                item.setIsCommand(true);
                item.setIsMusicPlayerCommand(true);
                item.setIsPhoneCommand(true);
                item.setPrefix(prefix);
                break;

            case PHONE_ACTION_MUSIC_PREV:

                item = new LauncherItem(type, context.getString(R.string.tap_action_music_prev_p), "music_prev");
                item.setIsCommand(true);
                item.setIsMusicPlayerCommand(true);
                item.setIsPhoneCommand(true);
                item.setPrefix(prefix);
                break;

            case PHONE_ACTION_MUSIC_PLAY_PAUSE:

                item = new LauncherItem(type, context.getString(R.string.tap_action_music_play_pause_p), "music_play_pause");
                item.setIsCommand(true);
                item.setIsMusicPlayerCommand(true);
                item.setIsPhoneCommand(true);
                item.setPrefix(prefix);
                break;

            case PHONE_ACTION_MUSIC_STOP:

                item = new LauncherItem(type, context.getString(R.string.tap_action_music_stop_p), "music_stop");
                item.setIsCommand(true);
                item.setIsMusicPlayerCommand(true);
                item.setIsPhoneCommand(true);
                item.setPrefix(prefix);
                break;


            // setToggle links this item to TOGGLE_ACTION_PHONE_WIFI with true; the OFF case links
            // the same group with false, so the pair stays distinguishable only by that boolean.
            case TOGGLE_ACTION_PHONE_WIFI_ON:

                item = new LauncherItem(type, context.getString(R.string.tap_action_wifi_on_p), "wifi_on");
                item.setIsCommand(true);
                item.setIsPhoneCommand(true);
                item.setPrefix(prefix);
                item.setToggle(TOGGLE_ACTION_PHONE_WIFI, true);
                break;

            case TOGGLE_ACTION_PHONE_WIFI_OFF:

                item = new LauncherItem(type, context.getString(R.string.tap_action_wifi_off_p), "wifi_off");
                item.setIsCommand(true);
                item.setIsPhoneCommand(true);
                item.setPrefix(prefix);
                item.setToggle(TOGGLE_ACTION_PHONE_WIFI, false);
                break;

            // Tethering follows the wifi pattern: same group constant in both cases, true here and
            // false in the OFF case.
            case TOGGLE_ACTION_PHONE_TETHERING_ON:

                item = new LauncherItem(type, context.getString(R.string.tap_action_tethering_on_p), "tethering_on");
                item.setIsCommand(true);

                item.setIsPhoneCommand(true);
                item.setPrefix(prefix);

                item.setToggle(TOGGLE_ACTION_PHONE_TETHERING, true);
                break;

            case TOGGLE_ACTION_PHONE_TETHERING_OFF:

                item = new LauncherItem(type, context.getString(R.string.tap_action_tethering_off_p), "tethering_off");
                item.setIsCommand(true);
                item.setIsPhoneCommand(true);
                item.setPrefix(prefix);

                item.setToggle(TOGGLE_ACTION_PHONE_TETHERING, false);
                break;

            // This item does not use the ON/OFF pattern. It uses its own key as toggle group and
            // sets setIsToggle and setIsOneStateToggle, so one item covers the action with no OFF
            // counterpart.
            case TOGGLE_ACTION_PHONE_RING_THE_PHONE:

                item = new LauncherItem(type, context.getString(R.string.tap_action_find_the_phone_p), "ring_the_phone");
                item.setIsCommand(true);
                item.setToggleGroup(TOGGLE_ACTION_PHONE_RING_THE_PHONE);
                item.setIsPhoneCommand(true);
                item.setPrefix(prefix);
                item.setIsToggle(true);
                item.setIsOneStateToggle(true);
                break;

            // Watch-side toggles set setIsWatchCommand instead of setIsPhoneCommand; otherwise
            // they follow the phone ON/OFF pattern with setToggle.
            case TOGGLE_ACTION_WEAR_DO_NOT_DISTURB_ON:

                item = new LauncherItem(type, context.getString(R.string.tap_action_do_not_disturbe_on_w), "not_disturb_on");
                item.setIsCommand(true);
                item.setIsWatchCommand(true);
                item.setPrefix(prefix);
                item.setToggle(TOGGLE_ACTION_WEAR_DO_NOT_DISTURB, true);
                break;

            case TOGGLE_ACTION_WEAR_DO_NOT_DISTURB_OFF:

                item = new LauncherItem(type, context.getString(R.string.tap_action_do_not_disturbe_off_w), "not_disturb_off");
                item.setIsCommand(true);
                item.setIsWatchCommand(true);
                item.setPrefix(prefix);
                item.setToggle(TOGGLE_ACTION_WEAR_DO_NOT_DISTURB, false);
                break;

            case TOGGLE_ACTION_WEAR_NIGHT_MODE_ON:

                item = new LauncherItem(type, context.getString(R.string.tap_action_night_mode_on_w), "night_mode_on");
                item.setIsCommand(true);
                item.setIsWatchCommand(true);
                item.setPrefix(prefix);
                item.setToggle(TOGGLE_ACTION_WEAR_NIGHT_MODE, true);
                break;

            case TOGGLE_ACTION_WEAR_NIGHT_MODE_OFF:

                item = new LauncherItem(type, context.getString(R.string.tap_action_night_mode_off_w), "night_mode_off");
                item.setIsCommand(true);
                item.setIsWatchCommand(true);
                item.setPrefix(prefix);
                item.setToggle(TOGGLE_ACTION_WEAR_NIGHT_MODE, false);
                break;

            // The two fallback lists are built in parallel. Index 0 pairs PACKAGE_PHONE_FALLBACK
            // with CLASS_NAME_PHONE_FALLBACK, and index 1 pairs the second fallback package with
            // its class. Reordering one list without the other would mismatch the pairs.
            case WATCH_APP_MY_PHONE_DIALER:

                List<String> phoneFallbackPackageNameList = new ArrayList();
                phoneFallbackPackageNameList.add(PACKAGE_PHONE_FALLBACK);
                phoneFallbackPackageNameList.add(PACKAGE_PHONE_FALLBACK_SAMSUNG_WATCH_4);

                List<String> phoneFallbackClassNamekList = new ArrayList();
                phoneFallbackClassNamekList.add(CLASS_NAME_PHONE_FALLBACK);
                phoneFallbackClassNamekList.add(CLASS_NAME_PHONE_FALLBACK_SAMSUNG_WATCH_4);

                // Unlike the WATCH_APP_* items below, the dialer is neither downloadable nor
                // flagged as a watch app. It is marked custom-handled and skipped from the watch
                // app list instead.
                item = new LauncherItem(type, context.getString(R.string.tap_action_app_dialer), "dialer");
                item.setPackageName(PACKAGE_PHONE);
                item.setClassName(CLASS_NAME_PHONE);
                item.setFallbackPackageNameList(phoneFallbackPackageNameList);
                item.setFallbackClassNameList(phoneFallbackClassNamekList);
                item.setIsMyCustomHandledWatchApp(true);
                item.setIsSkippedFromWatchAppList(true);
                item.setPrefix(prefix);
                break;

            // Three keys share one body, so their items differ only in the stored type. Label, key
            // "fit" and component are identical, and VIEW_MY_FIT reuses the same label and key as
            // a plain view.
            case MY_FIT_STEPS:
            case MY_FIT_CALORIES:
            case MY_FIT_DISTANCE:

                item = new LauncherItem(type, context.getString(R.string.tap_action_view_fit), "fit");
                item.setDownloadable(true);
                item.setPackageName(PACKAGE_FITNESS);
                item.setClassName(CLASS_NAME_FITNESS);
                item.setIsMyCustomHandledWatchApp(true);
                item.setIsSkippedFromWatchAppList(true);
                item.setPrefix(prefix);
                break;

            // Empty case: breaks with item still null, so the caller receives null.
            case WATCH_APP_SPEECH_RECORDER:

                break;

            // Standard watch-app pattern: downloadable, package and class set, setIsWatchApp.
            // Stopwatch, timer, find-my-phone, hangout, maps and translate repeat it with their
            // own constants.
            case WATCH_APP_ALARM:

                item = new LauncherItem(type, context.getString(R.string.tap_action_app_alarm), "alarm");
                item.setDownloadable(true);
                item.setPackageName(PACKAGE_WEARABLE_CLOCK);
                item.setClassName(CLASS_NAME_ALARM);
                item.setIsWatchApp(true);
                item.setPrefix(prefix);
                break;

            // Agenda is the only watch app with fallback lists here. Each list has one entry,
            // matched by position like the dialer's.
            case WATCH_APP_AGENDA:

                List<String> agendaFallbackPackageNameList = new ArrayList();
                agendaFallbackPackageNameList.add(PACKAGE_AGENDA_3_FALLBACK);
                List<String> agendaFallbackClassNamekList = new ArrayList();
                agendaFallbackClassNamekList.add(CLASS_AGENDA_3_FALLBACK);

                item = new LauncherItem(type, context.getString(R.string.tap_action_app_agenda), "agenda");
                item.setDownloadable(true);
                item.setPackageName(PACKAGE_WEARABLE_APP);
                item.setClassName(CLASS_NAME_AGENDA);
                item.setFallbackPackageNameList(agendaFallbackPackageNameList);
                item.setFallbackClassNameList(agendaFallbackClassNamekList);
                item.setIsWatchApp(true);
                item.setPrefix(prefix);
                break;

            case WATCH_APP_FIND_MY_PHONE:

                item = new LauncherItem(type, context.getString(R.string.tap_action_app_find_my_phone_w), "find_phone");
                item.setDownloadable(true);
                item.setPackageName(PACKAGE_FIND_MY_PHONE);
                item.setClassName(CLASS_NAME_FIND_MY_PHONE);
                item.setIsWatchApp(true);
                item.setPrefix(prefix);
                break;

            case WATCH_APP_STOPWATCH:

                item = new LauncherItem(type, context.getString(R.string.tap_action_app_stop_watch_w), "stopwatch");
                item.setDownloadable(true);
                item.setPackageName(PACKAGE_WEARABLE_CLOCK);
                item.setClassName(CLASS_NAME_STOPWATCH);
                item.setIsWatchApp(true);
                item.setPrefix(prefix);
                break;

            case WATCH_APP_TIMER:

                item = new LauncherItem(type, context.getString(R.string.tap_action_app_timer_w), "timer");
                item.setDownloadable(true);
                item.setPackageName(PACKAGE_WEARABLE_CLOCK);
                item.setClassName(CLASS_NAME_TIMER);
                item.setIsWatchApp(true);
                item.setPrefix(prefix);
                break;

            case WATCH_APP_HANGOUT:

                item = new LauncherItem(type, context.getString(R.string.tap_action_app_hangout_w), "hangout");
                item.setDownloadable(true);
                item.setPackageName(PACKAGE_HANGOUT);
                item.setClassName(CLASS_NAME_HANGOUT);
                item.setIsWatchApp(true);
                item.setPrefix(prefix);
                break;

            case WATCH_APP_MAPS:

                item = new LauncherItem(type, context.getString(R.string.tap_action_app_maps_w), "maps");
                item.setDownloadable(true);
                item.setPackageName(PACKAGE_MAPS);
                item.setClassName(CLASS_NAME_MAPS);
                item.setIsWatchApp(true);
                item.setPrefix(prefix);
                break;

            case WATCH_APP_TRANSLATE:

                item = new LauncherItem(type, context.getString(R.string.tap_action_app_translate_w), "translate");
                item.setDownloadable(true);
                item.setPackageName(PACKAGE_TRANSLATE);
                item.setClassName(CLASS_NAME_TRANSLATE);
                item.setIsWatchApp(true);
                item.setPrefix(prefix);
                break;

            // Built as a view grouped under VIEW_CONFIGURATION, not as a command or app, and with
            // no package or class name.
            case WATCH_ACTION_WATCH_FACE_SETTINGS:

                item = new LauncherItem(type, context.getString(R.string.tap_action_wf_configuration), "main_options");
                item.setPrefix(prefix);
                item.setIsView(true);
                item.setSubTypeGroup(VIEW_CONFIGURATION);
                break;

            // Watch settings and voice search set the watch-command and watch-app flags plus a
            // known param. Unlike their phone counterparts, they never call setIsCommand.
            case WATCH_ACTION_SETTINGS:

                item = new LauncherItem(type, context.getString(R.string.tap_action_settings_w), "settings");
                item.setIsWatchCommand(true);
                item.setIsWatchApp(true);
                item.setKnownParamName(PACKAGE_ANDROID_SETTINGS);
                item.setPrefix(prefix);
                break;

            case WATCH_ACTION_VOICE_SEARCH:

                item = new LauncherItem(type, context.getString(R.string.tap_action_voice_search_w), "voice_search");
                item.setIsWatchCommand(true);
                item.setIsWatchApp(true);
                item.setKnownParamName(VOICE_ASSIST_INTENT);
                item.setPrefix(prefix);
                break;

            // The watch volume keys mirror the phone ones, with setIsWatchCommand in place of
            // setIsPhoneCommand.
            case WATCH_ACTION_DECREASE_VOLUME:

                item = new LauncherItem(type, context.getString(R.string.tap_action_volume_down_w), "sound_decrease");
                item.setIsCommand(true);
                item.setIsSoundCommand(true);
                item.setIsWatchCommand(true);
                item.setPrefix(prefix);
                break;

            case WATCH_ACTION_INCREASE_VOLUME:

                item = new LauncherItem(type, context.getString(R.string.tap_action_volume_up_w), "sound_increase");
                item.setIsCommand(true);
                item.setIsSoundCommand(true);
                item.setIsWatchCommand(true);
                item.setPrefix(prefix);
                break;

            // A watch app flagged as a complications provider. setIsWatchCommand(false) is set
            // explicitly, and no package, class or known param is given.
            case WATCH_ACTION_EXTERNAL_PROVIDER:

                item = new LauncherItem(type, context.getString(R.string.tap_action_external_provider), "external_provider");
                item.setIsWatchApp(true);
                item.setIsComplicationsProvider(true);
                item.setIsWatchCommand(false);
                item.setPrefix(prefix);
                break;

            // The parent battery view has no sub-type group. MY_BATTERY_1 to 4 reuse its label,
            // differ only in keys battery_1 to battery_4, and point back to VIEW_MY_BATTERY.
            case VIEW_MY_BATTERY:

                item = new LauncherItem(type, context.getString(R.string.tap_action_view_battery), "battery");
                item.setPrefix(prefix);
                item.setIsView(true);
                break;

            case MY_BATTERY_1:

                item = new LauncherItem(type, context.getString(R.string.tap_action_view_battery), "battery_1");
                item.setPrefix(prefix);
                item.setIsView(true);
                item.setSubTypeGroup(VIEW_MY_BATTERY);
                break;

            case MY_BATTERY_2:

                item = new LauncherItem(type, context.getString(R.string.tap_action_view_battery), "battery_2");
                item.setPrefix(prefix);
                item.setIsView(true);
                item.setSubTypeGroup(VIEW_MY_BATTERY);
                break;

            case MY_BATTERY_3:

                item = new LauncherItem(type, context.getString(R.string.tap_action_view_battery), "battery_3");
                item.setPrefix(prefix);
                item.setIsView(true);
                item.setSubTypeGroup(VIEW_MY_BATTERY);
                break;

            case MY_BATTERY_4:

                item = new LauncherItem(type, context.getString(R.string.tap_action_view_battery), "battery_4");
                item.setPrefix(prefix);
                item.setIsView(true);
                item.setSubTypeGroup(VIEW_MY_BATTERY);
                break;

            // Tracker indexes do not follow case order: coffee 1, water 2, tea 3, sugar 4. Each of
            // the four items also takes VIEW_TRACKER as its sub-type group.
            case VIEW_TRACKER_WATER:

                item = new LauncherItem(type, context.getString(R.string.tap_action_tracker_water), "tracker_water");
                item.setPrefix(prefix);
                item.setIndex(2);
                item.setIsView(true);
                item.setSubTypeGroup(VIEW_TRACKER);
                break;

            case VIEW_TRACKER_COFFEE:

                item = new LauncherItem(type, context.getString(R.string.tap_action_tracker_coffee), "tracker_coffee");
                item.setPrefix(prefix);
                item.setIndex(1);
                item.setIsView(true);
                item.setSubTypeGroup(VIEW_TRACKER);
                break;

            case VIEW_TRACKER_TEA:

                item = new LauncherItem(type, context.getString(R.string.tap_action_tracker_tea), "tracker_tea");
                item.setPrefix(prefix);
                item.setIndex(3);
                item.setIsView(true);
                item.setSubTypeGroup(VIEW_TRACKER);
                break;

            case VIEW_TRACKER_SUGAR:

                item = new LauncherItem(type, context.getString(R.string.tap_action_tracker_sugar), "tracker_sugar");
                item.setPrefix(prefix);
                item.setIndex(4);
                item.setIsView(true);
                item.setSubTypeGroup(VIEW_TRACKER);
                break;

            // Parent weather view; MY_WEATHER below reuses its label with key weather_1 and names
            // VIEW_MY_WEATHER as sub-type group.
            case VIEW_MY_WEATHER:

                item = new LauncherItem(type, context.getString(R.string.tap_action_view_weather), "weather");
                item.setPrefix(prefix);
                item.setIsView(true);
                break;

            case MY_WEATHER:

                item = new LauncherItem(type, context.getString(R.string.tap_action_view_weather), "weather_1");
                item.setPrefix(prefix);
                item.setIsView(true);
                item.setSubTypeGroup(VIEW_MY_WEATHER);
                break;

            case VIEW_MY_FIT:

                item = new LauncherItem(type, context.getString(R.string.tap_action_view_fit), "fit");
                item.setPrefix(prefix);
                item.setIsView(true);
                break;

            // Device usage view; its key string is "cpu", not derived from the type name.
            case VIEW_MY_DEVICE_USAGE:

                item = new LauncherItem(type, context.getString(R.string.tap_action_view_device_usage), "cpu");
                item.setPrefix(prefix);
                item.setIsView(true);
                break;


            // Wine, beer and cigarette break without building anything, so each returns null.
            case VIEW_TRACKER_WINE:

                break;

            case VIEW_TRACKER_BEER:

                break;
            case VIEW_TRACKER_CIGARETTE:

                break;

            // Matches the string "WATCH_APP_FLASHLIGHT" and builds a view with no sub-type group,
            // and without the flashlight package or class constants.
            case VIEW_MY_FLASHLIGHT:

                item = new LauncherItem(type, context.getString(R.string.tap_action_view_flashlight), "flashlight");
                item.setIsView(true);
                item.setPrefix(prefix);
                break;

            case VIEW_MY_TOGGLES:

                item = new LauncherItem(type, context.getString(R.string.tap_action_view_toggles), "toggle");
                item.setPrefix(prefix);
                item.setIsView(true);
                break;

            case VIEW_MY_DAY_WEEK_STATS:

                item = new LauncherItem(type, context.getString(R.string.tap_action_view_day_week_stats), "day_week");
                item.setPrefix(prefix);
                item.setIsView(true);
                break;

            case VIEW_MY_MUSIC_CONTROL:

                item = new LauncherItem(type, context.getString(R.string.tap_action_view_music_control), "music");
                item.setPrefix(prefix);
                item.setIsView(true);
                break;

            // Reuses key "music" from the music control view, so the two items differ only in type
            // and label.
            case VIEW_MY_QUICK_ACTION:

                item = new LauncherItem(type, context.getString(R.string.tap_action_view_qa), "music");
                item.setPrefix(prefix);
                item.setIsView(true);
                break;

        }

        // Each call returns a fresh object or null; nothing is shared between results.
        return item;
    }

}
