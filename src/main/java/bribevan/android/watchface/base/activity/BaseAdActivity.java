/*
 * Adds a banner ad on top of BaseFitActivity. Whether ads are enabled comes from a stored
 * preference, and isPaidApp always forces it off. handleGDPRMessageAndInitAd requests consent
 * through the User Messaging Platform. Once ads may be requested, it initializes the Mobile Ads
 * SDK once, loads the subclass's AdView and pushes the ad container's bottom margin up by the
 * banner height. Snackbar methods hide the banner and schedule it to reappear. Activity pause,
 * resume and destroy are forwarded to the AdView.
 */
package bribevan.android.watchface.base.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.concurrent.atomic.AtomicBoolean;

abstract public class BaseAdActivity extends BaseFitActivity {

    private AdView mAdView;
    private View mContainer;
    private boolean mAdsAreEnabled;
    /**
     * Becomes true only after the listener's onAdLoaded. showAdView and the margin logic in
     * handleAdView both wait for it.
     */
    private boolean mAdLoaded;

    /**
     * Both the consent callback and the direct check in handleGDPRMessageAndInitAd can call
     * initializeMobileAdsSdk. This flag lets only the first call proceed.
     */
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Ads default to enabled when the preference has never been written.
        mAdsAreEnabled = Prefs.getBoolean("KEY_ADS_ARE_ENABLED", true);
        if (isPaidApp()) {
            mAdsAreEnabled = false;
        }
    }

    /**
     * The requested state is saved before the paid-app override is applied, so the preference
     * keeps the user's choice while a paid app still shows no ads.
     */
    protected void setAdsState(boolean newState) {
        mAdsAreEnabled = newState;
        Prefs.putBoolean("KEY_ADS_ARE_ENABLED", mAdsAreEnabled);
        if (isPaidApp()) {
            mAdsAreEnabled = false;
        }
        // This has no effect until initializeMobileAdsSdk has assigned mAdView.
        handleAdView();
    }

    private ConsentInformation consentInformation;

    protected void handleGDPRMessageAndInitAd() {
        // With ads disabled, no consent request is made and the SDK is not initialized.
        if (!mAdsAreEnabled) return;
        ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(this)
        .addTestDeviceHashedId("999F8597429984B6B6008328599D5F33")
        .build();

        // Set tag for under age of consent. false means users are not under age
        // of consent.
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                () -> {
                        UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                                BaseAdActivity.this,
                                loadAndShowError -> {
                                    // A form error is only logged. Execution still falls through
                                    // to the canRequestAds check, so consent stored earlier can
                                    // still allow ads.
                                    if (loadAndShowError != null) {
                                        // Consent gathering failed.
                                        Log.w(TAG, String.format("%s: %s",
                                                loadAndShowError.getErrorCode(),
                                                loadAndShowError.getMessage()));
                                    }
                                    // Consent has been gathered.
                                    if (consentInformation.canRequestAds()) {
                                        initializeMobileAdsSdk();
                                    }
                                }
                        );
                },
                requestConsentError -> Log.w(TAG, String.format("%s: %s",
                        requestConsentError.getErrorCode(),
                        requestConsentError.getMessage())));

        // Check if you can initialize the Google Mobile Ads SDK in parallel
        // while checking for new consent information. Consent obtained in
        // the previous session can be used to request ads.
        if (consentInformation.canRequestAds()) {
            initializeMobileAdsSdk();
        }
    }

    protected void resetConsent() {
        // Clears stored consent, so the next handleGDPRMessageAndInitAd call asks again.
        UserMessagingPlatform.getConsentInformation(this).reset();
    }

    private void handleAdView() {
        Log.d(TAG, "handleAdView: mAdsAreEnabled:" + mAdsAreEnabled);
        if (mAdView != null) {
            if (mAdsAreEnabled) {
                // For under-13 apps, this changes the process-wide MobileAds request
                // configuration, not just this banner.
                if (isAppUnder13()) {
                    RequestConfiguration requestConfiguration
                            = MobileAds.getRequestConfiguration()
                                       .toBuilder()
                            .setTagForUnderAgeOfConsent(RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE)
                            .setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_PG)
                                       .build();
                    MobileAds.setRequestConfiguration(requestConfiguration);
                }
                mAdView.setVisibility(View.VISIBLE);
                // The margin is raised only after an ad has loaded. For example, on a 600 dp
                // screen the banner height is 50, so the margin becomes 58.
                if (mAdLoaded && mContainer != null) {
                    setMarginBottom(getAdViewHeightInDP() + 8, mContainer);
                }
            } else {
                mAdView.setVisibility(View.GONE);
                if (mContainer != null) {
                    // When ads are off, the container goes back to a fixed 16 bottom margin.
                    setMarginBottom(16, mContainer);
                }
            }
        }
    }

    protected boolean isAppUnder13() {
        return false;
    }

    private void initializeMobileAdsSdk() {
        // getAndSet returns the previous value, so every call after the first returns here.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }

        mAdLoaded = false;

        // The container is read before the try block, so it is available to the load listener.
        mContainer = getAdContainer();
        try {
            MobileAds.initialize(this);

            mAdView = getAdView();
            AdRequest adRequest = new AdRequest.Builder().build();
            Log.d(TAG, "initAds: mAdsAreEnabled:" + mAdsAreEnabled);

            if (mAdView != null) {
                mAdView.setAdListener(new AdListener(){
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        // The margin is set before mAdLoaded is set to true.
                        setMarginBottom(getAdViewHeightInDP() + 8, mContainer);
                        mAdLoaded = true;
                    }
                });
                // The listener is attached even when ads are disabled, but a load is only
                // requested when they are enabled.
                if (mAdsAreEnabled) {
                    try {
                        mAdView.loadAd(adRequest);
                    } catch (Exception loadException) {
                        Log.e(TAG, "Chyba pri nahravani mAdView reklamy e:" + loadException.getMessage());
                    }
                }
                // Applies visibility and margin straight away, without waiting for the ad to load.
                handleAdView();
            }
        } catch (Exception initException) {
            Log.e(TAG, "Chyba pri nahravani reklamy e:" + initException.getMessage());
        }
    }

    protected abstract AdView getAdView();

    protected abstract View getAdContainer();

    protected void showAdView(final boolean visible) {
        // Does nothing until an ad has loaded while ads are enabled. The change is posted to the
        // UI thread so callers on any thread can use it. INVISIBLE keeps the banner's space in the
        // layout, while GONE in handleAdView frees it.
        if (mAdView != null && mAdLoaded && mAdsAreEnabled) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        mAdView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
                    } catch (Exception visibilityException) {
                        Log.e(TAG, "Chyba pri zobrazeni mAdView e:" + visibilityException.getMessage());
                    }
                }
            });
        }
    }

    @Override
    protected void showSnackBarMessage(final String message) {
        showAdView(false);
        super.showSnackBarMessage(message);
        // With 2750 ms passed in, the banner comes back 3750 ms later.
        showAddAfterSnackBarIsDismissed(2750L);

    }
    @Override
    protected void showSnackBarError(final String message, final String caption, final Runnable action) {
        showAdView(false);
        super.showSnackBarError(message, caption, action);
        showAddAfterSnackBarIsDismissed(2750L);
    }

    protected void showAddAfterSnackBarIsDismissed(long inTimeMS) {
        // An extra second is added to the given time. For example, 0 from hideSnackBarDialog gives
        // 1000 ms.
        long waitTime = inTimeMS + 1000L;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                showAdView(true);
            }
        }, waitTime);
    }

    @Override
    protected void showSnackBarDialog(final String message) {
        // The dialog variants only hide the banner. It is brought back when hideSnackBarDialog
        // schedules the restore.
        showAdView(false);
        super.showSnackBarDialog(message);
    }

    @Override
    protected void showSnackBarDialog(final String message, final String caption, final Runnable action) {
        showAdView(false);
        super.showSnackBarDialog(message, caption, action);
    }

    @Override
    protected void hideSnackBarDialog() {
        showAddAfterSnackBarIsDismissed(0L);
        super.hideSnackBarDialog();
    }

    /** Called when leaving the activity */
    @Override
    protected void onPause() {
        if (mAdView != null) {
            // The ad is paused before the superclass pause runs.
            mAdView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    protected void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /** Called before the activity is destroyed */
    @Override
    protected void onDestroy() {
        if (mAdView != null) {
            // The ad is destroyed before the superclass teardown runs.
            mAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Maps screen height in dp to a banner height. For example, 350 gives 32, 600 gives 50, and
     * 800 gives 90.
     */
    private int getAdViewHeightInDP() {
        int height = getScreenHeightInDP();
        if (height < 400) {
            return 32;
        } else if (height >= 400 && height <= 720) {
            return 50;
        }
        return 90;
    }
}
