/*
 * Fluent builder that collects the six SkuItem values through chained setters and passes them to
 * the full SkuItem constructor in build. No stored values are read, so the result reports isLoaded
 * as false. Unset strings stay null and the micros stay 0. Each build makes a new SkuItem from the
 * current values, so one builder can produce several items.
 */
package bribevan.android.watchface.base.model;

public class SkuItemBuilder {
    private String productId;
    private String type;
    private String price;
    private String priceCurrencyCode;
    private long priceAmountMicros;
    private String title;

    public SkuItemBuilder setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    public SkuItemBuilder setType(String type) {
        this.type = type;
        return this;
    }

    public SkuItemBuilder setPrice(String price) {
        this.price = price;
        return this;
    }

    public SkuItemBuilder setPriceCurrencyCode(String priceCurrencyCode) {
        this.priceCurrencyCode = priceCurrencyCode;
        return this;
    }

    public SkuItemBuilder setPriceAmountMicros(long priceAmountMicros) {
        this.priceAmountMicros = priceAmountMicros;
        return this;
    }

    public SkuItemBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public SkuItem build() {
        return new SkuItem(productId, type, price, priceCurrencyCode, priceAmountMicros, title);
    }
}
