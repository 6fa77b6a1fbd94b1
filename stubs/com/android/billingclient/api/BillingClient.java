// Stand-in for com.android.billingclient.api.BillingClient (Google Play Billing Library 5), which
// cannot run here: there is no Play store. It connects, lists the products of its small catalog
// with plain prices, and ends every purchase flow without a purchase (USER_CANCELED). It owns only
// what OWNED_PURCHASES holds; nothing in the app fills that list, only tests do.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {

    /** The purchases this user owns; only tests add to it. */
    public static final List<Purchase> OWNED_PURCHASES = new ArrayList<>();

    /** The store's in-app products: id, title, price in micros (US dollars). */
    private static final String[][] CATALOG = {
            {"premium_upgrade", "Premium upgrade", "1990000"},
            {"premium_upgrade_color_app", "Premium upgrade", "1990000"},
            {"donation_1", "Donation 1", "1000000"},
            {"donation_5", "Donation 5", "5000000"},
            {"donation_10", "Donation 10", "10000000"},
    };

    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
    }

    public @interface ProductType {
        String INAPP = "inapp";
    }

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener mListener;
    private boolean mReady;

    private BillingClient(PurchasesUpdatedListener listener) {
        mListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(final BillingClientStateListener listener) {
        mMainHandler.post(() -> {
            mReady = true;
            listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
        });
    }

    public void endConnection() {
        mReady = false;
    }

    private BillingResult result() {
        return mReady ? new BillingResult(BillingResponseCode.OK, "")
                : new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected");
    }

    /** Lists the asked-for products that the catalog holds. */
    public void queryProductDetailsAsync(QueryProductDetailsParams params,
            final ProductDetailsResponseListener listener) {
        final BillingResult result = result();
        final List<ProductDetails> list = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.getProductList()) {
            for (String[] item : CATALOG) {
                if (item[0].equals(product.getProductId()) && ProductType.INAPP.equals(product.getProductType())) {
                    list.add(new ProductDetails(item[0], ProductType.INAPP, item[1], Long.parseLong(item[2])));
                }
            }
        }
        mMainHandler.post(() -> listener.onProductDetailsResponse(result,
                result.getResponseCode() == BillingResponseCode.OK ? list : new ArrayList<>()));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, final PurchasesResponseListener listener) {
        final BillingResult result = result();
        final List<Purchase> list = new ArrayList<>();
        if (result.getResponseCode() == BillingResponseCode.OK && ProductType.INAPP.equals(params.getProductType())) {
            list.addAll(OWNED_PURCHASES);
        }
        mMainHandler.post(() -> listener.onQueryPurchasesResponse(result, list));
    }

    /** The flow opens and the user leaves it: the listener gets USER_CANCELED and no purchases. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult result = result();
        if (result.getResponseCode() == BillingResponseCode.OK) {
            mMainHandler.post(() -> mListener.onPurchasesUpdated(
                    new BillingResult(BillingResponseCode.USER_CANCELED, "User canceled"), null));
        }
        return result;
    }

    /** Marks the owned purchase with that token acknowledged. */
    public void acknowledgePurchase(AcknowledgePurchaseParams params,
            final AcknowledgePurchaseResponseListener listener) {
        final BillingResult result = result();
        if (result.getResponseCode() == BillingResponseCode.OK) {
            for (Purchase purchase : OWNED_PURCHASES) {
                if (purchase.getPurchaseToken().equals(params.getPurchaseToken())) {
                    purchase.setAcknowledged();
                }
            }
        }
        mMainHandler.post(() -> listener.onAcknowledgePurchaseResponse(result));
    }

    public static class Builder {
        private PurchasesUpdatedListener mListener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            mListener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(mListener);
        }
    }
}
