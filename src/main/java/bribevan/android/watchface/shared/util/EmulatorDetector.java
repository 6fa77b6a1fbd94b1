/*
 * A single stateless static check that reads the android.os.Build strings each time it is called.
 */
package bribevan.android.watchface.shared.util;

import android.os.Build;

/**
 * Tells an emulator from a real device by the Build fields the emulator images set.
 */
public class EmulatorDetector {

    /**
     * The tests are ORed and short-circuit, so the first hit decides; only the last needs two
     * fields together, with BRAND and DEVICE both starting with generic.
     */
    public static boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu")
                || Build.PRODUCT.contains("sdk")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"));
    }
}
