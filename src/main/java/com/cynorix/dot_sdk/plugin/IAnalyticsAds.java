/*
 * Plugin contract for receiving interstitial and rewarded ad outcomes, each tagged with the ad
 * plugin's PluginType.
 */
package com.cynorix.dot_sdk.plugin;

public interface IAnalyticsAds extends IPlugin {
    void onInterShow(PluginType pluginType, AdsShowAck ack);

    void onRewardedShow(PluginType pluginType, AdsShowAck ack);
}
