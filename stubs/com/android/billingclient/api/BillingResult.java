// Stand-in for com.android.billingclient.api.BillingResult (Google Play Billing Library 5).
package com.android.billingclient.api;

public class BillingResult {
    private final int mResponseCode;
    /**
     * Kept but never readable here; the real class exposes it through getDebugMessage.
     */
    private final String mDebugMessage;

    BillingResult(int responseCode, String debugMessage) {
        mResponseCode = responseCode;
        mDebugMessage = debugMessage;
    }

    public int getResponseCode() {
        return mResponseCode;
    }
}
