/*
 * Bridges the plugin interfaces to the GameAnalytics SDK. Nothing is sent until
 * onInitAfterAcceptPolicy has configured the build and initialized the SDK with the stored keys on
 * LifecycleAgent's activity; before that, every event method returns at once. Each ad show
 * callback sends two design events, one general and one tagged with the plugin type.
 */
package com.cynorix.ga;

import com.cynorix.dot_sdk.LifecycleAgent;
import com.cynorix.dot_sdk.listener.IInitAfterAcceptPolicy;
import com.cynorix.dot_sdk.plugin.AdsShowAck;
import com.cynorix.dot_sdk.plugin.IAnalytics;
import com.cynorix.dot_sdk.plugin.IAnalyticsAds;
import com.cynorix.dot_sdk.plugin.IPlugin;
import com.cynorix.dot_sdk.plugin.PluginType;

public class GameAnalytics implements IPlugin, IInitAfterAcceptPolicy, IAnalyticsAds, IAnalytics
{
    /**
     * Keys and build version held for onInitAfterAcceptPolicy, the only place in this class that
     * uses them.
     */
    String _game_key;
    String _secret_key;
    String _version;

    public GameAnalytics(String game_key, String secret_key, String version)
    {
        _game_key = game_key;
        _secret_key = secret_key;
        _version = version;
    }

    @Override
    public PluginType getType()
    {
        return PluginType.GameAnalytics;
    }

    /**
     * Set only in onInitAfterAcceptPolicy within this class; it gates every event method.
     */
    boolean _init = false;

    @Override
    public void onRewardedShow(PluginType pluginType, AdsShowAck ack)
    {
        if(!_init)
            return;
        // For plugin type P and ack A this sends ads:rewarded:show:A and then
        // ads:P:rewarded:show:A, both built with toString.
        com.gameanalytics.sdk.GameAnalytics.addDesignEvent("ads:rewarded:show:" + ack.toString());
        com.gameanalytics.sdk.GameAnalytics.addDesignEvent("ads:" + pluginType.toString() + ":rewarded:show:" + ack.toString());
    }

    @Override
    public void onInterShow(PluginType pluginType, AdsShowAck ack) {
        if(!_init)
            return;
        com.gameanalytics.sdk.GameAnalytics.addDesignEvent("ads:inter:show:" + ack.toString());
        com.gameanalytics.sdk.GameAnalytics.addDesignEvent("ads:" + pluginType.toString() + ":inter:show:" + ack.toString());
    }

    @Override
    public void onInitAfterAcceptPolicy()
    {
        // The flag is checked and set before the SDK calls, so repeated policy callbacks
        // initialize once and a call that throws is not retried.
        if(_init)
            return;
        _init = true;

        // The build is configured before initialize, the order the SDK expects for build settings.
        com.gameanalytics.sdk.GameAnalytics.configureBuild(_version);
        com.gameanalytics.sdk.GameAnalytics.initialize(LifecycleAgent.getActivity(), _game_key, _secret_key);
    }

    @Override
    public void trackingGA(String value)
    {
        if(!_init)
            return;
        // Of the event methods, only this one catches SDK errors; value goes through unchanged as
        // the event id.
        try
        {
            com.gameanalytics.sdk.GameAnalytics.addDesignEvent(value);
        }
        catch (Throwable tb)
        {
            tb.printStackTrace();
        }
    }
}
