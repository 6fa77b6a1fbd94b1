// Stand-in for com.android.billingclient.api.Purchase (Google Play Billing Library 5): a purchase
// read from the store's JSON, as the real one ("productId" or "productIds", "purchaseToken",
// "purchaseState" 0 bought / 4 pending, "acknowledged").
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Purchase {
    private final JSONObject mJson;
    private boolean mAcknowledged;

    public @interface PurchaseState {
        int PURCHASED = 1;
        int PENDING = 2;
    }

    /**
     * The signature is dropped; the real class keeps it for getSignature.
     */
    public Purchase(String originalJson, String signature) throws JSONException {
        mJson = new JSONObject(originalJson);
        mAcknowledged = mJson.optBoolean("acknowledged", true);
    }

    public List<String> getProducts() {
        List<String> products = new ArrayList<>();
        JSONArray ids = mJson.optJSONArray("productIds");
        if (ids != null) {
            for (int i = 0; i < ids.length(); i++) {
                products.add(ids.optString(i));
            }
        } else if (mJson.has("productId")) {
            products.add(mJson.optString("productId"));
        }
        return products;
    }

    public String getPurchaseToken() {
        return mJson.optString("token", mJson.optString("purchaseToken"));
    }

    public int getPurchaseState() {
        return mJson.optInt("purchaseState", 0) == 4 ? PurchaseState.PENDING : PurchaseState.PURCHASED;
    }

    public boolean isAcknowledged() {
        return mAcknowledged;
    }

    /**
     * Stub-only setter; a real Purchase never changes after parsing.
     */
    void setAcknowledged() {
        mAcknowledged = true;
    }
}
