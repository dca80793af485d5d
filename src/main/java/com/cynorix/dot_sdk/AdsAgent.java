package com.cynorix.dot_sdk;

import com.cynorix.dot_sdk.plugin.AdsShowAck;
import com.cynorix.dot_sdk.plugin.FakeAds;
import com.cynorix.dot_sdk.plugin.IAds;
import com.cynorix.dot_sdk.plugin.IAnalyticsAds;
import com.cynorix.dot_sdk.plugin.IPlugin;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Static bridge to the single registered IAds plugin; FakeAds serves while none is registered.
 * Ad results go to every IAnalyticsAds and to native code on the UI thread.
 */
public class AdsAgent {
    static IAds _ads = new FakeAds();
    static List<IAnalyticsAds> _analytics = new ArrayList<>();

    // 检查添加IAds与IAnalyticsAds
    public static void checkAdd(IPlugin plugin) {
        // A later IAds replaces the earlier one.
        if (plugin instanceof IAds) {
            _ads = (IAds) plugin;
        }
        if (plugin instanceof IAnalyticsAds) {
            _analytics.add((IAnalyticsAds) plugin);
        }
    }

    // 初始化广告
    public static void initAds() {
        runOnUi(() -> _ads.initAds());
    }

    public static boolean hasBanner() {
        return ask(() -> _ads.hasBanner());
    }

    public static void showBanner(final boolean show) {
        runOnUi(() -> _ads.showBanner(show));
    }

    public static boolean hasInter() {
        return ask(() -> _ads.hasInter());
    }

    public static void showInter() {
        runOnUi(() -> _ads.showInter());
    }

    public static boolean hasRewarded() {
        return ask(() -> _ads.hasRewarded());
    }

    public static void showRewarded() {
        runOnUi(() -> _ads.showRewarded());
    }

    // 激励广告结果，用于IAds返回结果，注意：跨平台将切换到MainThread
    public static void onRewardedShow(final IAds plugin, final AdsShowAck ack) {
        for (int i = 0; i < _analytics.size(); i++) {
            try {
                _analytics.get(i).onRewardedShow(plugin.getType(), ack);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        runOnUi(() -> nativeRewardedShow(plugin.getType().getState(), ack.getState()));
    }

    // The has calls answer false when the plugin throws.
    static boolean ask(BooleanSupplier question) {
        try {
            return question.getAsBoolean();
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    // Init and show calls, like the results to native code, run on the UI thread.
    static void runOnUi(Runnable r) {
        try {
            LifecycleAgent.getActivity().runOnUiThread(r);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static native void nativeRewardedShow(final int type, final int ack);
}
