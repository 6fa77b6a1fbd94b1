/*
 * Holds only a private log tag constant and has no behavior.
 */
package bribevan.android.watchface.base.utils;

public class CustomHandlerCrashlytics  {
    private static final String TAG = "ErrorHandlerCrashlytics";
}
