/*
 * Holds the in-app product IDs for premium upgrades and donations, maps donation IDs to amounts,
 * and builds the product list for a billing product-details query. getProductIdListAll wraps the
 * fixed array of live IDs in a list and passes it to getProductIdList, which turns each ID into an
 * in-app product entry. Test IDs sit in a parallel array that the query path here does not read.
 */
package bribevan.android.watchface.shared.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class BillingConstants {


    public static final boolean TEST_IS_BILLING_TEST_FLOW = false;

    public static final boolean TEST_IS_PREMIUM = true;

    //Billing SKUs for premium
    public static final String SKU_PREMIUM_UPGRADE = "premium_upgrade";
    public static final String SKU_PREMIUM_UPGRADE_COLOR_APP = "premium_upgrade_color_app";

    public static final String SKU_PREMIUM_UPGRADE_TEST = "premium_upgrade_test";
    public static final String SKU_PREMIUM_UPGRADE_TEST2 = "premium_upgrade_test2";
    public static final String SKU_PREMIUM_UPGRADE_TEST3 = "premium_upgrade_test3";
    public static final String SKU_PREMIUM_UPGRADE_TEST4 = "premium_upgrade_test4";
    public static final String SKU_PREMIUM_UPGRADE_TEST5 = "premium_upgrade_test5";
    public static final String SKU_PREMIUM_UPGRADE_TEST6 = "premium_upgrade_test6";
    public static final String SKU_PREMIUM_UPGRADE_TEST7 = "premium_upgrade_test7";
    public static final String SKU_PREMIUM_UPGRADE_TEST8 = "premium_upgrade_test8";
    public static final String SKU_PREMIUM_UPGRADE_TEST99 = "premium_upgrade_test99";

    /**
     * Because "donation_test" also begins with "donation_", a match on this prefix alone also
     * accepts test donation IDs.
     */
    public static final String SKU_DONATION_PREFIX = "donation_";
    public static final String SKU_DONATION_TEST_PREFIX = "donation_test";

    //Billing SKUs
    public static final String SKU_DONATION_1 = "donation_1";
    public static final String SKU_DONATION_5 = "donation_5";
    public static final String SKU_DONATION_10 = "donation_10";
    public static final String SKU_DONATION_TEST_1 = "donation_test_1";
    public static final String SKU_DONATION_TEST_5 = "donation_test_5";
    public static final String SKU_DONATION_TEST_10 = "donation_test_10";


    public static final String SKU_NOT_HAS_PREMIUM_UPGRADE = "uknown";
    /**
     * Points at the first test upgrade ID, so it equals "premium_upgrade_test".
     */
    public static final String CURRENT_PRODUCT_ID_PREMIUM_UPGRADE_TEST = SKU_PREMIUM_UPGRADE_TEST;

    // These are Android Test IDs
    public static final String SKU_TEST_PURCHASED = "android.test.purchased";
    public static final String SKU_TEST_CANCELED = "android.test.canceled";
    public static final String SKU_TEST_REFUNDED = "android.test.refunded";
    public static final String SKU_TEST_ITEM_UNAVAILABLE = "android.test.item_unavailable";


    /**
     * Returns the donation amount for a donation ID, treating live and test IDs of the same tier
     * alike: "donation_test_10" gives 10, as does "donation_10". Any unrecognised ID falls to the
     * default and gives 1, the same as the 1 tier. A null argument makes the string switch throw
     * NullPointerException.
     */
    public static int getDonationSkuVal(String donationSku) {
        switch (donationSku) {
            case SKU_DONATION_5:
            case BillingConstants.SKU_DONATION_TEST_5:
                return 5;
            case SKU_DONATION_10:
            case BillingConstants.SKU_DONATION_TEST_10:
                return 10;
            case SKU_DONATION_1:
            case BillingConstants.SKU_DONATION_TEST_1:
            default:
                return 1;
        }
    }


    /**
     * Live IDs in the order their products appear in getProductIdListAll's result: two premium
     * upgrades, then donations 1, 5 and 10.
     */
    private static final String[] IN_APP_SKUS_ALL = new String[]{
            SKU_PREMIUM_UPGRADE, SKU_PREMIUM_UPGRADE_COLOR_APP, SKU_DONATION_1, SKU_DONATION_5, SKU_DONATION_10};
    /**
     * Test counterparts of the live IDs, kept in the same premium-then-donation order.
     */
    private static final String[] IN_APP_SKUS_ALL_TEST = new String[]{
            SKU_PREMIUM_UPGRADE_TEST, SKU_PREMIUM_UPGRADE_TEST2, SKU_PREMIUM_UPGRADE_TEST3, SKU_PREMIUM_UPGRADE_TEST4, SKU_PREMIUM_UPGRADE_TEST5, SKU_PREMIUM_UPGRADE_TEST6, SKU_PREMIUM_UPGRADE_TEST7, SKU_PREMIUM_UPGRADE_TEST8, SKU_PREMIUM_UPGRADE_TEST99, SKU_DONATION_TEST_1, SKU_DONATION_TEST_5, SKU_DONATION_TEST_10
    };

    public final static List<QueryProductDetailsParams.Product> getProductIdListAll() {
        // Arrays.asList gives a fixed-size view of the array, so the result always holds five
        // entries.
        List<String> skus = Arrays.asList(BillingConstants.IN_APP_SKUS_ALL);
        return getProductIdList(skus);
    }
    /**
     * A null list yields null, and an empty list yields an empty ArrayList. Otherwise the result
     * has one product per ID, in input order.
     */
    private static List<QueryProductDetailsParams.Product> getProductIdList(List<String> skus) {
        List<QueryProductDetailsParams.Product> productList = null;

        if (skus != null && skus.size() >= 0) {
            productList = new ArrayList<>();
            for (int i = 0; i < skus.size(); i++) {
                QueryProductDetailsParams.Product.Builder prodBuilder = QueryProductDetailsParams.Product.newBuilder();
                // Every product is typed INAPP, so the query never asks for subscription products.
                prodBuilder.setProductId(skus.get(i)).setProductType(BillingClient.ProductType.INAPP);
                productList.add(prodBuilder.build());
            }
        }
        return productList;
    }


}
