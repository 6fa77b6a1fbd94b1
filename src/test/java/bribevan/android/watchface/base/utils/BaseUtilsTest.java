/*
 * Robolectric tests for the base utilities: the internet check and the project's connectivity
 * wrapper, Play Store links, value storage in Prefs and DataMaps, config updates, the value
 * throttler, and ActionManager's ringing and tethering. Each test runs the real classes against
 * Robolectric shadows and then asserts on what those shadows recorded. The shadows used are the
 * platform ConnectivityManager, the application's queue of started activities, the media player,
 * audio and app ops. Work posted to the main looper runs only when a test idles that looper, so
 * each test that expects a callback idles it first. ActionManager is reached through getInstance,
 * so each test that uses it gives it the application context before calling it.
 */
package bribevan.android.watchface.base.utils;

import static android.net.ConnectivityManager.TYPE_ETHERNET;
import static android.net.ConnectivityManager.TYPE_MOBILE;
import static android.net.ConnectivityManager.TYPE_WIFI;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.NetworkInfo;
import android.net.wifi.IWifiManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.Process;

import com.google.android.gms.wearable.DataMap;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.activity.GrantWriteSettingsPermissionActivity;

@RunWith(RobolectricTestRunner.class)
public class BaseUtilsTest {

    /**
     * Robolectric's application, used as the context for every service lookup, started activity
     * and broadcast in these tests.
     */
    private final Application mApp = RuntimeEnvironment.getApplication();

    /** Makes a network of the type active (-1: none) and returns its info. */
    private NetworkInfo setNetwork(int type, boolean connected) {
        // The detailed state is null, the subtype is 0 and the available flag is always true, so
        // only the connected state differs between calls; a negative type gives null, which the
        // shadow reports as no active network.
        NetworkInfo info = type < 0 ? null : ShadowNetworkInfo.newInstance(null, type, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        // The platform class is written out in full because this package has its own
        // ConnectivityManager, which the later test uses unqualified.
        shadowOf((android.net.ConnectivityManager) mApp.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
        // Returned so a test can also put the same info into a connectivity broadcast as its
        // extra.
        return info;
    }

    @Test
    public void internetCheckNeedsAConnectedNetwork() {
        setNetwork(TYPE_WIFI, true);
        assertTrue(Util.checkInternetConnection(mApp));
        // The network stays available but is disconnected, so a false result shows the check
        // depends on the connected state.
        setNetwork(TYPE_WIFI, false);
        assertFalse(Util.checkInternetConnection(mApp));
    }

    @Test
    public void storeLinksOpenInANewTask() {
        Util.goToMarket("com.example.app", mApp);
        Util.goToMarket("com.example.app", mApp, true);
        Util.moreFromDeveloper("123", mApp);
        List<String> opened = new ArrayList<>(); // newest first
        // Drains the shadow's queue until it returns null; starting an activity from an
        // application context needs FLAG_ACTIVITY_NEW_TASK, so each intent is checked for it.
        for (Intent intent; (intent = shadowOf(mApp).getNextStartedActivity()) != null; ) {
            assertTrue(Intent.ACTION_VIEW.equals(intent.getAction()) && (intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
            opened.add(intent.getDataString());
        }
        // The queue is read in reverse order: first the developer page from moreFromDeveloper,
        // then the market: URI from goToMarket with true, then the web details page from the
        // two-argument goToMarket.
        assertEquals("[https://play.google.com/store/apps/dev?id=123, market://details?id=com.example.app, "
                + "https://play.google.com/store/apps/details?id=com.example.app]", opened.toString());
    }

    @Test
    public void networkTypeAndChangesAreReported() {
        ConnectivityManager manager = new ConnectivityManager();
        List<String> changes = new ArrayList<>();
        // Each callback becomes one "connected type" string, so the list shows both how many
        // callbacks came and in what order.
        manager.setOnConnectedListener((connected, type) -> changes.add(connected + " " + type));
        // The receiver has to be registered before the broadcast below is sent, or the broadcast
        // never reaches it.
        manager.registerConnectionStateChangeReceiver(mApp);
        Intent change = new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(android.net.ConnectivityManager.EXTRA_NETWORK_INFO, setNetwork(TYPE_MOBILE, true));
        mApp.sendBroadcast(change);
        // Broadcasts are delivered on the main looper, so the receiver only runs once the looper
        // is idled.
        shadowOf(Looper.getMainLooper()).idle();
        // A connected mobile network is expected to be reported as TYPE_4G.
        assertEquals("[true TYPE_4G]", changes.toString());
        assertTrue(manager.isConnected());

        setNetwork(TYPE_WIFI, true);
        assertEquals(ConnectivityManager.NetworkTypeEnum.TYPE_Wifi, manager.getNetworkType(mApp));
        setNetwork(TYPE_ETHERNET, true);
        // Ethernet has no value of its own in NetworkTypeEnum and is expected to fall back to
        // TYPE_Other.
        assertEquals(ConnectivityManager.NetworkTypeEnum.TYPE_Other, manager.getNetworkType(mApp));
        // A type of -1 clears the active network, so isConnected is expected to report false.
        setNetwork(-1, false);
        assertFalse(manager.isConnected());

        manager.unregisterConnectionStateChangeReceiver(mApp);
        // The same broadcast is sent again after unregistering; the listener must not run, so the
        // list stays at one entry.
        mApp.sendBroadcast(change);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, changes.size());
    }

    @Test
    public void prefsAndDataMapsTakeTheFiveValueTypes() {
        DataMap map = new DataMap();
        // The five accepted types in order: int, String, boolean, long and double, stored under
        // Key0 to Key4.
        Object[] values = {7, "Brno", true, 8L, 1.5};
        for (int i = 0; i < values.length; i++) {
            SharedPreferencesUtil.putObject("Key" + i, values[i]);
            DataMapUtil.putObject(map, "Key" + i, values[i]);
            // The DataMap is expected to return the same boxed type that went in, so 8L comes back
            // as a Long and not as an Integer.
            assertEquals(values[i], map.get("Key" + i));
        }
        // Storing null is expected to leave the stored 7 in place, as the next assertion shows.
        SharedPreferencesUtil.putObject("Key0", null);
        // The keys are looked up in a different case ("KEY0", "key1"), so these lookups are
        // expected to ignore case.
        assertEquals(Arrays.asList(7, "Brno", true, 8L), Arrays.asList(SharedPreferencesUtil.getObject("KEY0"),
                SharedPreferencesUtil.getObject("key1"), SharedPreferencesUtil.getObject("KEY2"), SharedPreferencesUtil.getObject("KEY3")));
        assertEquals(1.5, Prefs.getDouble("Key4", 0), 0); // kept as the double's long bits
        // A float is not one of the five types, and both utilities are expected to reject it
        // rather than convert it.
        assertThrows(IllegalArgumentException.class, () -> SharedPreferencesUtil.putObject("Key9", 1f));
        assertThrows(IllegalArgumentException.class, () -> DataMapUtil.putObject(map, "Key9", 1f));
    }

    @Test
    public void configFromTheWatchIsStoredAndItsKeysReported() {
        List<String> reported = new ArrayList<>();
        ConfigManager config = new ConfigManager();
        config.setOnConfigChangedListener(keys -> reported.add(keys.toString()));
        DataMap data = new DataMap();
        data.putInt("KEY_CONFIG_LOCATION_TYPE", 2);
        data.putString("KEY_CONFIG_LOCATION_NAME", "Brno");
        config.setConfigUpdate(data);
        // A null update is expected to report nothing, so only one key list is recorded.
        config.setConfigUpdate(null);

        assertEquals("[[KEY_CONFIG_LOCATION_TYPE, KEY_CONFIG_LOCATION_NAME]]", reported.toString());
        // Each reported key is also expected to be written to Prefs under the same name, with its
        // value's type kept.
        assertEquals(2, Prefs.getInt("KEY_CONFIG_LOCATION_TYPE", 0));
        assertEquals("Brno", Prefs.getString("KEY_CONFIG_LOCATION_NAME", null));
    }

    @Test
    public void throttlerReportsTheLastValueOnceItSettles() throws Exception {
        List<String> reported = new ArrayList<>();
        // Values that change inside a 50 ms window are held back, and the code 123 is passed back
        // to the listener with each report.
        ValueChangeThrottler throttler = new ValueChangeThrottler(50, (code, value) -> reported.add(code + ":" + value), 123);
        throttler.setLastIntValue(5);
        throttler.setLastIntValue(7);
        assertEquals(0, reported.size());
        // The test waits 60 ms in real time and 200 ms of looper time, both longer than the
        // window; only the last value, 7, is expected.
        Thread.sleep(60);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("[123:7]", reported.toString());
        // A check started once the value is old reports it again and keeps reporting later ones.
        throttler.startCheck();
        // The report comes at once, without idling the looper.
        assertEquals("[123:7, 123:7]", reported.toString());

        // Once reported it starts again with the next value.
        throttler.setLastIntValue(9);
        Thread.sleep(60);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("[123:7, 123:7, 123:9]", reported.toString());
    }

    @Test
    public void phoneRingPlaysToneAtFullVolumeThenRestoresVolume() {
        // Registers the raw tone's data source with the media shadow: 500 ms long with no
        // preparation delay, so the player can prepare and play.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + mApp.getPackageName() + "/" + R.raw.hojus),
                new ShadowMediaPlayer.MediaInfo(500, 0));
        MediaPlayer[] player = new MediaPlayer[1];
        // Captures the player that phoneRing creates, so the test can check that it is playing.
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> player[0] = mp);
        AudioManager audio = (AudioManager) mApp.getSystemService(Context.AUDIO_SERVICE);
        // The starting music volume is 3, which must be back in place once the tone has finished.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        ActionManager.getInstance().setContext(mApp);

        ActionManager.getInstance().phoneRing();

        assertTrue(player[0].isPlaying());
        // While the tone plays, the music stream is expected to be at its maximum.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // One second of looper time is longer than the 500 ms tone, so completion runs and the
        // volume is expected to be 3 again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void tetheringWithoutWriteSettingsAsksForPermission() {
        // An errored WRITE_SETTINGS op means the app may not write system settings, so
        // enableTethering cannot change anything.
        shadowOf((AppOpsManager) mApp.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), mApp.getPackageName(), AppOpsManager.MODE_ERRORED);
        ActionManager.getInstance().setContext(mApp);
        assertFalse(ActionManager.getInstance().enableTethering(true));

        Intent intent = shadowOf(mApp).getNextStartedActivity();
        assertEquals(GrantWriteSettingsPermissionActivity.class.getName(), intent.getComponent().getClassName());
        // The permission activity is expected to receive true, the same value that was passed to
        // enableTethering.
        assertTrue(intent.getBooleanExtra("INTENT_EXTRA_BOOLEAN", false));
    }

    @Test
    public void tetheringStateReadsAccessPointState() {
        assertTrue(ActionManager.getInstance().isTetheringOn(wifiWithApState(13))); // enabled, upper numbering
        assertFalse(ActionManager.getInstance().isTetheringOn(wifiWithApState(11))); // disabled
    }

    /** The platform's WifiManager over a service reporting a fixed access point state. */
    private static WifiManager wifiWithApState(int state) {
        // IWifiManager.Default answers every call with a default value; only the access point
        // state is overridden, and that is the only value isTetheringOn is given.
        return new WifiManager(RuntimeEnvironment.getApplication(), new IWifiManager.Default() {
            @Override
            public int getWifiApEnabledState() {
                return state;
            }
        }, Looper.getMainLooper());
    }
}
