package com.cynorix.plugin_taptap_cn;

import android.util.Log;

import com.cynorix.dot_sdk.PayAgent;
import com.cynorix.dot_sdk.plugin.IPay;
import com.cynorix.dot_sdk.plugin.PluginType;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Stand-in for the TapTap CN billing service, which is not rebuilt here: an IPay plugin that
 * answers unpaid. A purchase fails, the product query answers with an error as there are no
 * products, and there is no purchase to query or consume.
 */
public class TapTapPay implements IPay {
    static final String TAG = "TapTapPay";

    @Override
    public PluginType getType() {
        return PluginType.TapTapPayCN;
    }

    @Override
    public void buy(String productId, String cpOrder, String userData) {
        PayAgent.onFail(getType().getState());
    }

    @Override
    public void consumeOrder(String order, String token) {
        Log.i(TAG, "no purchase to consume: " + order);
    }

    @Override
    public void queryProducts(String productIds) {
        PayAgent.onUpdateProducts(getType().getState(), 1);
    }

    @Override
    public void queryPurchases() {
        Log.i(TAG, "no purchases");
    }

    // 1990000 micros -> "1.99"
    @Override
    public String getFmtPriceStr(String priceMicros) {
        return BigDecimal.valueOf(Long.parseLong(priceMicros), 6).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
