/*
 * Static helpers for a connectivity check, accent stripping, stepped screen brightness, random ids
 * and numbers, grayscale bitmaps, permission checks, and notification setup. The brightness
 * methods read and write Settings.System. They map the 0–255 brightness to five levels, 0 to 4,
 * and use BRIGHTNESS_AUTOMATIC as a level or value meaning automatic mode, in which nothing is
 * written.
 */
package bribevan.android.watchface.shared.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import java.text.Normalizer;
import java.util.List;
import java.util.Random;
import java.util.UUID;

public class Util {
    private static final String TAG = "H_WF";
    /**
     * One shared generator for randInt.
     */
    private static Random random = new Random();
    /**
     * Lies outside 0–255 and 0–4, so it can't be mistaken for a real brightness value or level.
     */
    public static final int BRIGHTNESS_AUTOMATIC = 123321;
    /**
     * Upper bounds for levels 0 to 3, with anything above 191.5 as level 4. Levels 1 to 3 write
     * these values truncated (63, 127, 191); level 0 writes 10 and level 4 writes 255.
     */
    private static final float[] BRIGHTNESS_VALS = {0f, 63.5f, 127.5f, 191.5f, 254.5f};


    public static boolean checkInternetConnection(Context ctx) {

        ConnectivityManager conMgr = (ConnectivityManager) ctx
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        try {
            // Reports a connection only when the active network exists, is available, and is
            // connected.
            if (!(conMgr != null && conMgr.getActiveNetworkInfo() != null
                    && conMgr.getActiveNetworkInfo().isAvailable() && conMgr
                    .getActiveNetworkInfo().isConnected())) {
                Log.v(TAG, "Util - checkInternetConnection Internet Connection Not Present" );
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            Log.e(TAG, "Util>checkInternetConnection() error:" + e.getMessage());
            return false;
        }
    }

    public static String stripAccents(String s) {
        if (!TextUtils.isEmpty(s)) {
            // NFD splits "é" into "e" plus a combining accent, which the regex then removes; null
            // and empty strings are returned unchanged.
            s = Normalizer.normalize(s, Normalizer.Form.NFD);
            s = s.replaceAll("[\\p{InCombiningDiacriticalMarks}]", "");
        }
        return s;
    }

    public static int getBrightness(Context ctx, boolean isAutomatic){
        // With isWithChange false nothing is written; this only reports the current level.
        return changeBrightness(false, false, ctx, isAutomatic);
    }

    /**
     * brightnessLevel must be 0 to 4; a larger value throws inside the try from the array lookup,
     * is logged, and is returned unchanged.
     */
    public static int changeBrightnessLevel(int brightnessLevel, Context ctx, boolean isAutomatic) {
        int currentBrightness = 0;
        ContentResolver cResolver = ctx.getContentResolver();

        try {
            currentBrightness = Settings.System.getInt(cResolver, Settings.System.SCREEN_BRIGHTNESS);
            int newVal;
            switch (brightnessLevel) {
                case 0:
                    newVal = 10;
                    break;
                case 4:
                    newVal = 255;
                    break;
                default:
                    newVal = (int) Util.BRIGHTNESS_VALS[brightnessLevel];
                    break;
            }
            // In automatic mode, with brightness already at 255, the request is reported as
            // automatic and no brightness value is written; the brightness mode setting is not
            // touched here.
            if (isAutomatic && currentBrightness >= Util.BRIGHTNESS_VALS[4]) {
                brightnessLevel = Util.BRIGHTNESS_AUTOMATIC;
                newVal = Util.BRIGHTNESS_AUTOMATIC;
            }
            if (newVal != Util.BRIGHTNESS_AUTOMATIC) {
                Settings.System.putInt(cResolver, Settings.System.SCREEN_BRIGHTNESS, newVal);
            }

            Log.d(TAG, "changeBrightness: oldValue: " + String.valueOf(currentBrightness) + " newVal: " + String.valueOf(newVal));
        } catch (Exception e) {
            Log.e(TAG, "changeBrightnessLevel: Exception: e:" + e.getMessage());
        }
        return brightnessLevel;
    }

    public static int changeBrightness(boolean increase, Context ctx, boolean isAutoMode){
        return changeBrightness(increase, true, ctx, isAutoMode);
    }

    /**
     * Steps brightness one level and returns the resulting level, or BRIGHTNESS_AUTOMATIC. It
     * writes the mode and value only when isWithChange is true.
     */
    public static int changeBrightness(boolean increase, boolean isWithChange, Context ctx, boolean isAutoMode) {
        int newVal = 255;
        int newLevel = 0;
        int screenMode = Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL;
        boolean isModeChanged = false;
        ContentResolver cResolver = ctx.getContentResolver();
        try {
            int tmpBrightVal = Settings.System.getInt(cResolver, Settings.System.SCREEN_BRIGHTNESS);
            int tmpBrightMode = Settings.System.getInt(cResolver, Settings.System.SCREEN_BRIGHTNESS_MODE);
            float current = tmpBrightVal;
            Log.d(TAG, "changeBrightness: isWithChange: "+isWithChange+", oldValue: "+ String.valueOf(tmpBrightVal) + " mode: "+String.valueOf(tmpBrightMode));
            if (isWithChange) {

                if (increase) {
                    // Despite its name, increase moves the value one step down; e.g. 191 becomes
                    // 127.5, which is level 2 and writes 127.
                    current = current - 63.5f;

                    // leaving automatic mode: switch to manual at full brightness
                    if (isAutoMode && tmpBrightMode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                        // Setting tmpBrightVal below 254.5 stops the later automatic check from
                        // switching straight back to automatic mode.
                        isModeChanged = true;
                        current = Util.BRIGHTNESS_VALS[4];
                        tmpBrightVal = 128;
                    }
                } else {
                    // Level 0 is stored as 10, so 10 is treated as the bottom step; 10 becomes 0 +
                    // 63.5, which is level 1.
                    if (current==10.0f){
                        current = 0;
                    }
                    current = current + 63.5f;
                }
            }


            // A value below 0, or exactly 10, maps to level 0 and writes 10.
            if (current<Util.BRIGHTNESS_VALS[0]||current==10.0f){
                newVal = 10;
                newLevel = 0;
            } else if ((current)<=Util.BRIGHTNESS_VALS[1]){
                newVal = (int)BRIGHTNESS_VALS[1];
                newLevel = 1;
            } else if ((current)<=Util.BRIGHTNESS_VALS[2]){
                newVal = (int)BRIGHTNESS_VALS[2];
                newLevel = 2;
            } else if ((current)<=Util.BRIGHTNESS_VALS[3]){
                newVal = (int)BRIGHTNESS_VALS[3];
                newLevel = 3;
            } else if ((current)>Util.BRIGHTNESS_VALS[3]){
                newVal = 255;
                newLevel = 4;
            }
            if (isAutoMode) {
                if (isWithChange) {
                    // Only when both the old value and the stepped value are at the top does
                    // automatic mode take over. For example, manual at 255 with increase false
                    // gives 318.5, so the mode switches to automatic and no value is written.
                    if (tmpBrightVal >= BRIGHTNESS_VALS[4] && current >= BRIGHTNESS_VALS[4]) {
                        if (tmpBrightMode == Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) {
                            screenMode = Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
                            isModeChanged = true;
                        }

                        newVal = Util.BRIGHTNESS_AUTOMATIC;
                        newLevel = Util.BRIGHTNESS_AUTOMATIC;
                    }
                } else if (tmpBrightMode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                    newLevel = Util.BRIGHTNESS_AUTOMATIC;
                }
            }
            if (isWithChange) {
                // The mode is written before the value.
                if (isModeChanged) {
                    Settings.System.putInt(cResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, screenMode);
                    Log.d(TAG, "changeBrightness: isWithChange: " + isWithChange + ", oldMode: " + String.valueOf(tmpBrightMode) + " newMode: " + screenMode);
                }
                if (newVal != Util.BRIGHTNESS_AUTOMATIC) {
                    Settings.System.putInt(cResolver, Settings.System.SCREEN_BRIGHTNESS, newVal);
                    Log.d(TAG, "changeBrightness: isWithChange: " + isWithChange + ", oldVal: " + String.valueOf(tmpBrightVal) + " newVal: " + newVal);
                }
            }

        } catch (Settings.SettingNotFoundException e) {
            Log.e(TAG, "changeBrightness: SettingNotFoundException: e:"+e.getMessage());
        }
        // Stays 0 if reading the settings failed.
        return newLevel;
    }

    public static String createUniqueName(){
        // A UUID string is 36 characters, so the result is always its first six hex digits with
        // dashes removed, upper-cased.
        String uniqueName = UUID.randomUUID().toString();
        if (!TextUtils.isEmpty(uniqueName)){
            uniqueName = uniqueName.replace("-", "");
            if (uniqueName.length()>6){
                uniqueName = uniqueName.substring(0, 6).toUpperCase();
            }
        }
        return uniqueName;
    }

    public static Bitmap bitmapToGrayScale(Bitmap input){
        if (input != null) {
            int height = input.getHeight();
            int width = input.getWidth();

            Bitmap res = input;

            try {
                // The result is always a new ARGB_8888 bitmap the size of the input. If creating
                // it throws, the input is returned; if drawing fails, the new bitmap is returned
                // as far as it was drawn.
                res = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas c = new Canvas(res);
                Paint p = new Paint();
                ColorMatrix cm = new ColorMatrix();
                // Saturation 0 turns each pixel into its gray equivalent.
                cm.setSaturation(0);
                ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
                p.setColorFilter(f);
                c.drawBitmap(input, 0, 0, p);
            } catch (Exception ex) {
                Log.e(TAG, "Util.bitmapToGrayScale: error e:" + ex.getMessage());
            }
            return res;
        }
        return input;
    }

    public static boolean isEmulator(){
        return EmulatorDetector.isEmulator();
    }

    public static boolean checkPermissionGranted(Context ctx, String permissionName){
        if (ActivityCompat.checkSelfPermission(ctx, permissionName) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return true;
    }

    public static int[] toIntArray(List<Integer> list){
        int[] ret = new int[list.size()];
        int i = 0;
        for (Integer e : list)
            ret[i++] = e;
        return ret;
    }

    public static boolean selfPermissionGranted(Context context, String permission, boolean is_framework) {
        boolean result;
        if (is_framework) {
            // Context.checkSelfPermission checks only the runtime grant; PermissionChecker also
            // reports an app-op denial as not granted.
            result = (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
        } else {
            result = PermissionChecker.checkSelfPermission(context, permission)
                    == PermissionChecker.PERMISSION_GRANTED;
        }
        return result;
    }

    public static int getSelfPermissionState(Context context, String permission, boolean is_framework) {
        int result;
        if (is_framework) {
            // Returns the raw code so callers can tell the kinds of denial apart, such as
            // PermissionChecker's app-op denial.
            result = context.checkSelfPermission(permission);
        } else {
            result = PermissionChecker.checkSelfPermission(context, permission);
        }
        return result;
    }

    public static int randInt(int min, int max) {


        // nextInt is normally exclusive of the top value,
        // so add 1 to make it inclusive
        int randomNum = random.nextInt((max - min) + 1) + min;

        return randomNum;
    }

    public static void createNotificationChannel(Context ctx, String name) {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A fixed id, so every call registers or updates the same channel.
            String channelId = "NOTIFICATION_CHANNEL_DEFAULT";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(channelId, name, importance);
            channel.enableVibration(true);

            // Register the channel with the system
            NotificationManager notificationManager = ctx.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    public static PendingIntent getPendingIntent(Context context, Intent intent) {
        int requestID = 0;
        // A fixed request code with FLAG_UPDATE_CURRENT means intents equal under filterEquals
        // share one PendingIntent, and its extras are replaced by the latest. FLAG_IMMUTABLE
        // prevents senders from filling in the intent.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;

        return PendingIntent.getActivity(context, requestID, intent, flags);
    }
}
