/*
 * Payment plugin contract that PayAgent drives: buying, consuming an order, querying products and
 * purchases, and formatting a price given as priceMicros.
 */
package com.cynorix.dot_sdk.plugin;

public interface IPay extends IPlugin {
    void buy(String productId, String cpOrder, String userData);

    void consumeOrder(String order, String token);

    void queryProducts(final String productIds);

    void queryPurchases();

    String getFmtPriceStr(String priceMicros);
}
