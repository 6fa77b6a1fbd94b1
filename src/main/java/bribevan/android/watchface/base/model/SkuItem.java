/*
 * Product details (type, price text, currency code, price in micros, title) identified by a
 * product id. An item can be built from given values, or restored from and saved through the Prefs
 * helper. The one-argument constructor calls load at once, which reads each value under a key that
 * getPrefix builds from the product id; save writes the values back under the same keys. isLoaded
 * reports whether a load got past its empty-id check.
 */
package bribevan.android.watchface.base.model;

import android.text.TextUtils;
import android.util.Log;

import com.pixplicity.easyprefs.library.Prefs;

public class SkuItem {
    public static final String PREFIX = "SkuItem_";
    public static final String TYPE = "TYPE";
    public static final String PRICE = "PRICE";
    public static final String PRICE_CURRENCY_CODE = "PRICE_CURRENCY_CODE";
    public static final String PRICE_AMOUNT_MICROS = "PRICE_AMOUNT_MICROS";
    public static final String TITLE = "TITLE";

    private String productId;
    private String type;
    private String price;
    private String priceCurrencyCode;
    private long priceAmountMicros;
    private String title;

    /**
     * False for items made with the full constructor and set only by load. It stays true even when
     * nothing was stored, since missing keys just give null strings and 0.
     */
    private boolean isLoaded;

    public SkuItem(String productId) {
        this.productId = productId;
        load(productId);
    }

    public SkuItem(String productId, String type, String price, String priceCurrencyCode, long priceAmountMicros, String title) {
        this.productId = productId;
        this.type = type;
        this.price = price;
        this.priceCurrencyCode = priceCurrencyCode;
        this.priceAmountMicros = priceAmountMicros;
        this.title = title;
    }

    public boolean isLoaded() {
        return isLoaded;
    }

    /**
     * Saves current object to be loaded later
     */
    public void save() {
        // Without a product id, keys would come out as SkuItem_null_TYPE or SkuItem__TYPE, so the
        // method logs and writes nothing.
        if (TextUtils.isEmpty(productId)) {
            Log.e("H_WF", "SkuItem save: could not save SkuItem - productId is null");
            return;
        }

        Prefs.putString(getPrefix(TYPE), type);
        Prefs.putString(getPrefix(PRICE), price);
        Prefs.putString(getPrefix(PRICE_CURRENCY_CODE), priceCurrencyCode);
        Prefs.putString(getPrefix(TITLE), title);
        Prefs.putLong(getPrefix(PRICE_AMOUNT_MICROS), priceAmountMicros);
    }

    /**
     * Load previously saved values for productId
     *
     * @param productId specifies values to be loaded
     */
    public void load(String productId) {
        // For an empty id, the method logs, and leaves the fields and isLoaded as they were.
        if (TextUtils.isEmpty(productId)) {
            Log.e("H_WF", "SkuItem load: could not load SkuItem - productId is null");
            return;
        }

        this.type = Prefs.getString(getPrefix(TYPE), null);
        this.price = Prefs.getString(getPrefix(PRICE), null);
        this.priceCurrencyCode = Prefs.getString(getPrefix(PRICE_CURRENCY_CODE), null);
        this.title = Prefs.getString(getPrefix(TITLE), null);
        this.priceAmountMicros = Prefs.getLong(getPrefix(PRICE_AMOUNT_MICROS), 0L);

        isLoaded = true;
    }

    /**
     * Joins prefix, product id and value name with underscores; for product id gold and PRICE the
     * key is SkuItem_gold_PRICE.
     */
    protected String getPrefix(String val) {
        return String.format("%s%s_%s", PREFIX, productId, val);
    }

    public String getProductId() {
        return productId;
    }

    public String getType() {
        return type;
    }

    public String getPrice() {
        return price;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        super.toString();
        return
                "ProductID:" + getProductId() +
                        ", Type:" + getType() +
                        ", Title:" + getTitle() +
                        ", Price:" + getPrice() +
                        ", PriceCurrencyCode:" + getPriceCurrencyCode() +
                        ", PriceAmountMicros:" + getPriceAmountMicros();
    }
}
