// Stand-in for com.android.billingclient.api.ProductDetails (Google Play Billing Library 5): one
// in-app product with a one-time price.
package com.android.billingclient.api;

import java.util.Locale;

public class ProductDetails {
    private final String mProductId;
    private final String mProductType;
    private final String mTitle;
    private final OneTimePurchaseOfferDetails mOffer;

    ProductDetails(String productId, String productType, String title, long priceAmountMicros) {
        mProductId = productId;
        mProductType = productType;
        mTitle = title;
        mOffer = new OneTimePurchaseOfferDetails(priceAmountMicros, "USD");
    }

    public String getProductId() {
        return mProductId;
    }

    public String getProductType() {
        return mProductType;
    }

    public String getTitle() {
        return mTitle;
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return mOffer;
    }

    public static final class OneTimePurchaseOfferDetails {
        private final long mPriceAmountMicros;
        private final String mPriceCurrencyCode;

        OneTimePurchaseOfferDetails(long priceAmountMicros, String priceCurrencyCode) {
            mPriceAmountMicros = priceAmountMicros;
            mPriceCurrencyCode = priceCurrencyCode;
        }

        /** For example "$1.99". */
        public String getFormattedPrice() {
            // Always a two-decimal dollar string, whatever the currency: 1990000 micros gives
            // "$1.99", where the real value is the store's own localized price.
            return String.format(Locale.US, "$%.2f", mPriceAmountMicros / 1e6);
        }

        public long getPriceAmountMicros() {
            return mPriceAmountMicros;
        }

        public String getPriceCurrencyCode() {
            return mPriceCurrencyCode;
        }
    }
}
