package bribevan.android.watchface.base;

import android.content.ContextWrapper;

import com.orm.SugarApp;
import com.pixplicity.easyprefs.library.Prefs;
import com.ustwo.clockwise.model.AssetItem;

import bribevan.android.watchface.shared.TapAction;
import bribevan.android.watchface.shared.model.DeviceItem;
import bribevan.android.watchface.shared.model.LauncherItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The application: sets up Prefs and the Sugar ORM database (SugarApp), counts app starts and
 * keeps what the connected watch reported, its name, device info and installed apps, for the
 * shortcut lists.
 */
public class App extends SugarApp {

    private static final String KEY_APP_START_COUNTER = "KEY_APP_START_COUNTER";

    /** Tap actions offered by the quick action and launch bar spinners, in list order. */
    private static final String[] SHORTCUT_ACTIONS = {
            TapAction.WATCH_ACTION_WATCH_FACE_SETTINGS,
            TapAction.WATCH_ACTION_SETTINGS,
            TapAction.WATCH_ACTION_VOICE_SEARCH,
            TapAction.WATCH_APP_MY_PHONE_DIALER,
            TapAction.VIEW_MY_FLASHLIGHT,
            TapAction.VIEW_MY_TOGGLES,
            TapAction.VIEW_MY_WEATHER,
            TapAction.VIEW_MY_FIT,
            TapAction.VIEW_MY_DAY_WEEK_STATS,
            TapAction.VIEW_MY_DEVICE_USAGE,
            TapAction.VIEW_MY_BATTERY,
            TapAction.VIEW_MY_MUSIC_CONTROL,
            TapAction.VIEW_TRACKER_WATER,
            TapAction.VIEW_TRACKER_COFFEE,
            TapAction.VIEW_TRACKER_TEA,
            TapAction.VIEW_TRACKER_SUGAR,
            TapAction.WATCH_ACTION_DECREASE_VOLUME,
            TapAction.WATCH_ACTION_INCREASE_VOLUME,
            TapAction.PHONE_ACTION_DECREASE_VOLUME,
            TapAction.PHONE_ACTION_INCREASE_VOLUME,
            TapAction.PHONE_ACTION_MUTE,
            TapAction.PHONE_ACTION_MUSIC_PLAY_PAUSE,
            TapAction.PHONE_ACTION_MUSIC_NEXT,
            TapAction.PHONE_ACTION_MUSIC_PREV,
            TapAction.PHONE_ACTION_SETTINGS,
            TapAction.PHONE_ACTION_VOICE_SEARCH,
            TapAction.TOGGLE_ACTION_PHONE_RING_THE_PHONE,
    };

    /** Tap actions offered by the indicator spinners, in list order. */
    private static final String[] INDICATOR_ACTIONS = {
            TapAction.VIEW_MY_TOGGLES,
            TapAction.VIEW_MY_WEATHER,
            TapAction.VIEW_MY_DAY_WEEK_STATS,
            TapAction.MY_FIT_STEPS,
            TapAction.MY_BATTERY_1,
            TapAction.VIEW_MY_DEVICE_USAGE,
            TapAction.VIEW_MY_FLASHLIGHT,
            TapAction.VIEW_MY_MUSIC_CONTROL,
            TapAction.WATCH_ACTION_WATCH_FACE_SETTINGS,
            TapAction.WATCH_ACTION_SETTINGS,
            TapAction.WATCH_APP_MY_PHONE_DIALER,
    };

    /** Watch apps TapAction knows; each is offered once the watch reports its package. */
    private static final String[] WATCH_APP_ACTIONS = {
            TapAction.WATCH_APP_ALARM,
            TapAction.WATCH_APP_TIMER,
            TapAction.WATCH_APP_STOPWATCH,
            TapAction.WATCH_APP_AGENDA,
            TapAction.WATCH_APP_MAPS,
            TapAction.WATCH_APP_TRANSLATE,
            TapAction.WATCH_APP_HANGOUT,
            TapAction.WATCH_APP_FIND_MY_PHONE,
    };

    private static App instance;

    private String mConnectedNode;
    private DeviceItem mDeviceItem;
    private List<String> mWatchPackages = new ArrayList<>();
    private DeviceInfoReceivedListener mDeviceInfoReceivedListener;

    public interface DeviceInfoReceivedListener {
        void onDeviceInfoReceived(DeviceItem deviceItem);
    }

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        new Prefs.Builder()
                .setContext(this)
                .setMode(ContextWrapper.MODE_PRIVATE)
                .setPrefsName(getPackageName())
                .setUseDefaultSharedPreference(true)
                .build();
    }

    public void incrementAppStartCounter() {
        Prefs.putInt(KEY_APP_START_COUNTER, getAppStartCounter() + 1);
    }

    public int getAppStartCounter() {
        return Prefs.getInt(KEY_APP_START_COUNTER, 0);
    }

    /** Display name of the watch the phone is connected to, null when none. */
    public void setConnectedNode(String connectedNode) {
        mConnectedNode = connectedNode;
    }

    public DeviceItem getDeviceItem() {
        return mDeviceItem;
    }

    /** True until the watch has sent its device info. */
    public boolean isDeviceItemEmpty() {
        return mDeviceItem == null || mDeviceItem.getSdk() == 0;
    }

    /** Keeps the watch's device info and tells the listener. */
    public void setDeviceItem(DeviceItem deviceItem) {
        mDeviceItem = deviceItem;
        if (mDeviceInfoReceivedListener != null) {
            mDeviceInfoReceivedListener.onDeviceInfoReceived(deviceItem);
        }
    }

    public void setDeviceInfoReceivedListener(DeviceInfoReceivedListener listener) {
        mDeviceInfoReceivedListener = listener;
    }

    /** Package names of the apps installed on the watch. */
    public void setWatchPackages(String[] packages) {
        mWatchPackages = Arrays.asList(packages);
    }

    /**
     * Quick action and launch bar shortcuts. Every call builds a new list (adapters clear the one
     * they had), always in the same order, so positions match between prefixes and sizes.
     */
    public List<AssetItem> getListOfWatchPackages(String prefix, float sizePx) {
        return getList(SHORTCUT_ACTIONS, prefix, sizePx);
    }

    /** Indicator shortcuts; a new list on each call, like getListOfWatchPackages. */
    public List<AssetItem> getListOfWatchPackagesForIndicator(String prefix, float sizePx) {
        return getList(INDICATOR_ACTIONS, prefix, sizePx);
    }

    /** The given tap actions, then the known watch apps installed on the watch. */
    private List<AssetItem> getList(String[] actions, String prefix, float sizePx) {
        List<AssetItem> list = new ArrayList<>();
        for (String action : actions) {
            addAssetItem(list, TapAction.getItem(this, action, prefix), sizePx);
        }
        for (String action : WATCH_APP_ACTIONS) {
            LauncherItem item = TapAction.getItem(this, action, prefix);
            if (mWatchPackages.contains(item.getPackageName())) {
                addAssetItem(list, item, sizePx);
            }
        }
        return list;
    }

    private void addAssetItem(List<AssetItem> list, LauncherItem item, float sizePx) {
        list.add(new AssetItem(item.getAppName(), item.getIdentifier(), item.getBitmap(sizePx, false, this)));
    }
}
