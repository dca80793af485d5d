/*
 * IAds implementation with no banner or interstitial whose rewarded ad always succeeds.
 * showRewarded waits 1000 ms through LifecycleAgent.runDelay and then reports EarnedReward to
 * AdsAgent.
 */
package com.cynorix.dot_sdk.plugin;

import com.cynorix.dot_sdk.AdsAgent;
import com.cynorix.dot_sdk.LifecycleAgent;

public class FakeAds implements IAds {

    /**
     * Set while a reward is pending, so repeated showRewarded calls within the 1000 ms delay are
     * ignored and grant only one reward.
     */
    boolean _show = false;

    @Override
    public void initAds() {

    }

    @Override
    public PluginType getType() {
        return PluginType.None;
    }

    @Override
    public boolean hasBanner() {
        return false;
    }

    @Override
    public void showBanner(boolean hasAds) {

    }

    @Override
    public boolean hasInter() {
        return false;
    }

    @Override
    public void showInter() {

    }

    @Override
    public boolean hasRewarded() {
        return true;
    }

    @Override
    public void showRewarded() {
        if (_show) {
            return;
        }
        _show = true;
        LifecycleAgent.runDelay(() -> {
            // Cleared before reporting, so the reward callback can start a new show.
            _show = false;
            AdsAgent.onRewardedShow(this, AdsShowAck.EarnedReward);
        }, 1000);
    }
}
