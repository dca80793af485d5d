/*
 * Routes payment requests from native code to one registered IPay plugin and sends purchase
 * results back to native code. checkSet keeps the last IPay plugin it is given in the static _pay.
 * Until one is set, buy, consumeOrder and the query methods do nothing, and the getters return ""
 * or 0. buy and consumeOrder post to the UI thread of LifecycleAgent's activity before calling the
 * plugin, while the queries and getters call it on the caller's thread. The plugin reports back
 * through onDeliver, onFail and onUpdateProducts, which likewise post to the UI thread before
 * calling the native methods.
 */
package com.cynorix.dot_sdk;

import com.cynorix.dot_sdk.plugin.IPay;
import com.cynorix.dot_sdk.plugin.IPlugin;

public class PayAgent {
    /**
     * Shared by every method here. A later checkSet with another IPay replaces the earlier one,
     * and a plugin that is not an IPay leaves it unchanged.
     */
    static IPay _pay;

    // 必有动能，检查IPay实现
    static public void checkSet(IPlugin plugin) {
        if (plugin instanceof IPay) {
            _pay = (IPay) plugin;
        }
    }

    // 是否有支付SDK
    static public boolean hasSDK() {
        return _pay != null;
    }

    // 购买
    static public void buy(final String productId, final String cpOrder, final String userData) {
        // Any Throwable from getActivity or runOnUiThread is printed and swallowed. Exceptions
        // thrown later inside the posted Runnable happen on the UI thread, outside this try.
        try {
            if (_pay == null)
                return;
            LifecycleAgent.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    _pay.buy(productId, cpOrder, userData);
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // 消费订单
    static public void consumeOrder(final String order, final String token) {
        try {
            if (_pay == null)
                return;
            LifecycleAgent.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    _pay.consumeOrder(order, token);
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // 查询商品信息
    static public void queryProducts(final String products) {
        try {
            if (_pay == null)
                return;
            // Called directly on the current thread, not posted to the UI thread as buy and
            // consumeOrder are.
            _pay.queryProducts(products);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // 查询购买详情
    static public void queryPurchases() {
        try {
            if (_pay == null)
                return;
            _pay.queryPurchases();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // 获取格式化的价格对象
    static public String getFmtPriceStr(final String priceMicros) {
        try {
            if (_pay == null)
                return "";
            return _pay.getFmtPriceStr(priceMicros);
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        }
    }

    // 获取充值类型
    public static int getPayType() {
        try {
            if (_pay == null)
                return 0;
            // Returns the plugin's PluginType number, for example 10 for GooglePay. It returns 0
            // when no plugin is set or the call throws, which is the same number as
            // PluginType.None.
            return _pay.getType().getState();
        } catch (Throwable e) {
            e.printStackTrace();
            return 0;
        }
    }

    // onDeliver
    static public void onDeliver(final int type,
                                 final int errCode,
                                 final String orderId,
                                 final String cpOrder,
                                 final String pToken,
                                 final String processor,
                                 final String itemPrice,
                                 final String merchInfo) {
        try {
            LifecycleAgent.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    nativeDeliver(type, errCode, orderId, cpOrder, pToken, processor, itemPrice, merchInfo);
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // onFail
    static public void onFail(final int type) {
        try {
            LifecycleAgent.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Reuses nativeDeliver with errCode 1 and an empty string for every order
                    // field, so native code sees a failure of the given type with no order data.
                    nativeDeliver(type, 1, "", "", "", "", "", "");
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // onUpdateProducts
    static public void onUpdateProducts(final int type, final int errCode) {
        try {
            LifecycleAgent.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    nativeUpdateProducts(type, errCode);
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Implemented in native code. In this class it is only called from Runnables posted to the UI
     * thread.
     */
    static public native void nativeDeliver(final int type,
                                            final int errCode,
                                            final String orderId,
                                            final String cpOrder,
                                            final String pToken,
                                            final String processor,
                                            final String itemPrice,
                                            final String merchInfo);

    static public native void nativeUpdateProducts(final int type, final int errCode);
}
