/*
 * A process-wide singleton that performs device actions: it rings the device at full music volume,
 * and it switches the Wi-Fi hotspot through WifiManager methods that it looks up by name with
 * reflection. setContext must be called before phoneRing or enableTethering, because both read the
 * stored context. When the write-settings permission is missing, enableTethering opens a
 * permission activity instead of toggling the hotspot.
 */
package bribevan.android.watchface.base.utils;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.util.Log;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.activity.GrantWriteSettingsPermissionActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ActionManager {

    private static ActionManager instance;

    private Context mCtx;

    /**
     * Creates the single instance lazily on the first call and returns that same instance on every
     * later call.
     */
    public static ActionManager getInstance() {
        if (instance == null) {
            instance = new ActionManager();
        }
        return instance;
    }

    public void setContext(Context context) {
        mCtx = context;
    }

    /**
     * Plays the bundled sound at maximum music volume, then restores the previous volume when
     * playback completes, and releases the player.
     */
    public void phoneRing() {
        AudioManager audioManager = (AudioManager) mCtx.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            int streamVolume = 0;
            // The current music volume is saved before it is raised, so the completion listener
            // can put it back afterwards.
            try {streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
                MediaPlayer mediaPlayer = MediaPlayer.create(mCtx, R.raw.hojus);
                if (mediaPlayer != null) {
                    mediaPlayer.start();
                    // The anonymous listener can only capture locals that are effectively final,
                    // so it gets this final copy of the volume.
                    int finalStreamVolume = streamVolume;
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            if (audioManager != null)
                                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,finalStreamVolume, 0);
                            // The volume is restored first, then the player is released once
                            // playback has finished.
                            mp.release();
                        }
                    });
                }
            } catch (Exception e) {
                Log.e("H_WF", "ActionManager>phoneRing: Exception e:" + e.getMessage());
            }

        }
    }

    public boolean enableTethering(boolean enable) {
        final WifiManager wifiManager = (WifiManager) mCtx.getSystemService(Context.WIFI_SERVICE);

        try {
            // Settings.System.canWrite reports whether the app holds the modify-system-settings
            // permission.
            boolean canWrite = Settings.System.canWrite(mCtx);
            if (!canWrite) {
                Log.d("H_WF", "ActionManager>enableTethering: tethering enabled canWrite on 23+: false, run dialog");
                // If do not have write settings permission then open the Can modify system settings panel.
                Intent intent = new Intent(mCtx, GrantWriteSettingsPermissionActivity.class);
                // Starting an activity from a context that is not an Activity requires the
                // NEW_TASK flag.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("INTENT_EXTRA_BOOLEAN", enable);
                mCtx.startActivity(intent);
            }

            if (canWrite) {
                Method setWifiApEnabledMethod = wifiManager.getClass().getMethod("setWifiApEnabled", WifiConfiguration.class, boolean.class);
                // A null configuration is passed along with the requested state. The method is
                // found by its name and two parameter types, so a platform without it raises
                // NoSuchMethodException, which is logged and gives false.
                setWifiApEnabledMethod.invoke(wifiManager, null, enable);
                Log.d("H_WF", "ActionManager>enableTethering: tethering enabled=" + enable);
            }
            // This returns false when the permission screen was launched and true when the
            // reflective call went through.
            return canWrite;
        } catch (NoSuchMethodException e) {
            Log.e("H_WF", "ActionManager>enableTethering: NoSuchMethodException e:" + e.getMessage());
        } catch (IllegalArgumentException e) {
            Log.e("H_WF", "ActionManager>enableTethering: IllegalArgumentException e:" + e.getMessage());
        } catch (IllegalAccessException e) {
            Log.e("H_WF", "ActionManager>enableTethering: IllegalAccessException e:" + e.getMessage());
        } catch (InvocationTargetException e) {
            Log.e("H_WF", "ActionManager>enableTethering: InvocationTargetException e:" + e.getMessage());
        }
        return false;
    }

    /**
     * Reads the hotspot state by reflection from the manager passed in, not from the stored
     * context. Any failure leaves state at 0, which reports off.
     */
    public boolean isTetheringOn(WifiManager wifiManager) {
        int state = 0;
        try {
            final Method method = wifiManager.getClass().getMethod("getWifiApState");
            state = (Integer) method.invoke(wifiManager);
        } catch (Exception e) {
            Log.e("H_WF", "ActionManager>isTetheringOn: error when checking state. e:" + e.getMessage());
        }
        // Values above 10 are reduced by 10 before the check: 13 becomes 3 and counts as on, 12
        // becomes 2 and counts as on, and 11 becomes 1 and counts as off.
        if(state > 10){
            state -= 10;
        }
        Log.d("H_WF", "ActionManager>isTetheringOn: checking state:" + state);
        return (state == 3 || state == 2) ? true : false; // WIFI_STATE_ENABLED=3, WIFI_STATE_ENABLING=2
    }

}
