// Stand-in for com.android.billingclient.api.QueryPurchasesParams (Google Play Billing Library 5).
package com.android.billingclient.api;

public class QueryPurchasesParams {
    private final String mProductType;

    private QueryPurchasesParams(String productType) {
        mProductType = productType;
    }

    String getProductType() {
        return mProductType;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String mProductType;

        public Builder setProductType(String productType) {
            mProductType = productType;
            return this;
        }

        /**
         * Accepts a null product type; the real builder throws instead.
         */
        public QueryPurchasesParams build() {
            return new QueryPurchasesParams(mProductType);
        }
    }
}
