/*
 * Robolectric tests for the billing and mediation models. They check the product id list and how a
 * donation id maps to its amount. They check that a SkuItem built and saved under one id loads
 * back by that id alone. They check that a nested mediation JSON reply is read by a Gson that
 * considers only @Expose fields.
 */
package bribevan.android.watchface.base.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.GsonBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bribevan.android.watchface.shared.billing.BillingConstants;

/** Product ids and donation amounts, cached prices, and the mediation reply. */
@RunWith(RobolectricTestRunner.class)
public class BillingModelsTest {

    @Test
    public void productsAndDonations() {
        assertEquals(5, BillingConstants.getProductIdListAll().size());
        assertEquals(10, BillingConstants.getDonationSkuVal(BillingConstants.SKU_DONATION_10));
        assertEquals(5, BillingConstants.getDonationSkuVal(BillingConstants.SKU_DONATION_TEST_5));
        // An id the constants do not know still gives 1.
        assertEquals(1, BillingConstants.getDonationSkuVal("donation_99"));
    }

    /** A price saved under its product id is loaded back by a new item of that id only. */
    @Test
    public void skuItemSavedAndLoaded() {
        new SkuItemBuilder().setProductId("donation_5").setType("inapp").setPrice("5,00 €")
                .setPriceCurrencyCode("EUR").setPriceAmountMicros(5000000L).setTitle("Donate").build().save();
        SkuItem loaded = new SkuItem("donation_5");
        assertTrue(loaded.isLoaded());
        assertEquals("ProductID:donation_5, Type:inapp, Title:Donate, Price:5,00 €, PriceCurrencyCode:EUR, "
                + "PriceAmountMicros:5000000", loaded.toString());
        // A different product id finds no saved data, so its price is null.
        assertNull(new SkuItem("donation_10").getPrice());
    }

    @Test
    public void mediationResponseJson() {
        // Only @Expose fields are read, so every getter below proves its field is both annotated
        // and mapped to the JSON name.
        MediationResponse response = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().fromJson(
                "{\"apiVersion\":3,\"showEveryNStart\":4,\"watchface\":[{\"name\":\"WF\",\"package\":\"a.b\","
                        + "\"isOnSale\":true,\"promoWeight\":7}],\"mapSetting\":{\"maxDayRefresh\":5,\"distancePremium\":50,"
                        + "\"distanceFree\":10},\"translation\":{\"url\":\"u\",\"email\":\"e\"}}", MediationResponse.class);
        assertEquals(3, response.getApiVersion());
        assertEquals(4, response.getShowEveryNStart());
        Watchface wf = response.getWatchfaceList().get(0);
        assertEquals("a.b", wf.getPackage());
        assertTrue(wf.isOnSale());
        assertEquals(7, wf.getPromoWeight());
        assertEquals(50, response.getMapSetting().getDistancePremium());
        assertEquals(10, response.getMapSetting().getDistanceFree());
        assertEquals("e", response.getTranslation().getEmail());
    }
}
