package bribevan.android.watchface.base.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.wifi.IWifiManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.activity.GrantWriteSettingsPermissionActivity;

@RunWith(RobolectricTestRunner.class)
public class ActionManagerTest {

    private final Application mApp = RuntimeEnvironment.getApplication();

    @Test
    public void phoneRingPlaysToneAtFullVolumeThenRestoresVolume() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + mApp.getPackageName() + "/" + R.raw.hojus),
                new ShadowMediaPlayer.MediaInfo(500, 0));
        MediaPlayer[] player = new MediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> player[0] = mp);
        AudioManager audio = (AudioManager) mApp.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        ActionManager.getInstance().setContext(mApp);

        ActionManager.getInstance().phoneRing();

        assertTrue(player[0].isPlaying());
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void tetheringWithoutWriteSettingsAsksForPermission() {
        shadowOf((AppOpsManager) mApp.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), mApp.getPackageName(), AppOpsManager.MODE_ERRORED);
        ActionManager.getInstance().setContext(mApp);
        assertFalse(ActionManager.getInstance().enableTethering(true));

        Intent intent = shadowOf(mApp).getNextStartedActivity();
        assertEquals(GrantWriteSettingsPermissionActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("INTENT_EXTRA_BOOLEAN", false));
    }

    @Test
    public void tetheringStateReadsAccessPointState() {
        assertTrue(ActionManager.getInstance().isTetheringOn(wifiWithApState(13))); // enabled, upper numbering
        assertFalse(ActionManager.getInstance().isTetheringOn(wifiWithApState(11))); // disabled
    }

    /** The platform's WifiManager over a service reporting a fixed access point state. */
    private static WifiManager wifiWithApState(int state) {
        return new WifiManager(RuntimeEnvironment.getApplication(), new IWifiManager.Default() {
            @Override
            public int getWifiApEnabledState() {
                return state;
            }
        }, Looper.getMainLooper());
    }
}
