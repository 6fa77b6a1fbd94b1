// Stand-in for com.google.android.ump.ConsentInformation (Google User Messaging Platform), which is
// not served. Like the real one it keeps the consent status in the app's storage: unknown until the
// first update, then "not required" (no consent service, so no form), which allows ads.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    private static final String PREFS_NAME = "ump_consent";
    private static final String KEY_STATUS = "consent_status";
    private static final int STATUS_UNKNOWN = 0;
    private static final int STATUS_NOT_REQUIRED = 1;

    private final SharedPreferences mPrefs;

    ConsentInformation(Context context) {
        mPrefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Later on the main thread, as the real update completes: stores "not required", then tells the
     * success listener.
     */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        new Handler(Looper.getMainLooper()).post(() -> {
            mPrefs.edit().putInt(KEY_STATUS, STATUS_NOT_REQUIRED).apply();
            onSuccess.onConsentInfoUpdateSuccess();
        });
    }

    public boolean canRequestAds() {
        return mPrefs.getInt(KEY_STATUS, STATUS_UNKNOWN) == STATUS_NOT_REQUIRED;
    }

    /** Forgets the stored consent status. */
    public void reset() {
        mPrefs.edit().remove(KEY_STATUS).apply();
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
