/*
 * Static helpers for platform checks and hand-offs: network state, emulator detection, opening
 * store or web links, inclusive random integers and HTML-to-text conversion. The store helpers
 * only build Play Store URLs, and all of them pass those URLs on to goToUrl.
 */
package bribevan.android.watchface.base.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.util.Log;

import java.util.Random;

public class Util {
    private static final String TAG = "H_WF";
    private static Random random = new Random();

    /**
     * Returns true only when an active network exists and is both available and connected. A
     * missing service, no active network or any exception gives false.
     */
    public static boolean checkInternetConnection(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            // ARE WE CONNECTED TO THE NET
            if (cm != null && cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected()) {
                return true;
            } else {
                Log.v(TAG, "Util - checkInternetConnection Internet Connection Not Present");
                return false;
            }
        } catch (Exception e) {
            Log.e(TAG, "Util>checkInternetConnection() error:" + e.getMessage());
            return false;
        }
    }

    public static void moreFromDeveloper(String developerId, Context context) {
        Util.goToUrl("https://play.google.com/store/apps/dev?id=" + developerId, context);
    }

    public static void goToMarket(String appId, Context context) {
        goToMarket(appId, context, false);
    }

    public static void goToMarket(String appId, Context context, boolean inNewTask) {
        Util.goToUrl(inNewTask ? "market://details?id=" + appId : "https://play.google.com/store/apps/details?id=" + appId, context);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the activity start from a context that is not an activity. When
     * no app can handle the URL, the ActivityNotFoundException is logged and nothing else happens.
     */
    public static void goToUrl(String url, Context context) {
        try {
            Intent in = new Intent(Intent.ACTION_VIEW);
            in.setData(Uri.parse(url));
            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(in);
        } catch (ActivityNotFoundException anf) {
            Log.e(TAG, "Action neni nalezena");
        }
    }

    /**
     * Returns a value from min to max with both ends included. For example, min 3 and max 5 call
     * nextInt(3), which gives 0 to 2, shifted to 3 to 5. max must not be below min, because a
     * bound of zero or less makes nextInt throw IllegalArgumentException.
     */
    public static int randInt(int min, int max) {

        // nextInt is normally exclusive of the top value,
        // so add 1 to make it inclusive
        int randomNum = random.nextInt((max - min) + 1) + min;
        return randomNum;
    }

    /**
     * Returns true as soon as any one of the fingerprint, serial, model, manufacturer, brand with
     * device, or product fields matches one of these emulator patterns; false only when none
     * match.
     */
    public static boolean isOnEmulator() {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.SERIAL.equalsIgnoreCase("unknown")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT);
    }

    /**
     * Parses the HTML and returns only its text, with markup dropped. API 24 and above require the
     * flags overload, where legacy mode keeps the behaviour of the older call used below.
     */
    public static String fromHtml(String html) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString();
        } else {
            return Html.fromHtml(html).toString();
        }
    }
}
