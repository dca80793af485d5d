/*
 * Ad-network plugin contract: initialization, then availability checks and show calls for banner,
 * interstitial and rewarded ads.
 */
package com.cynorix.dot_sdk.plugin;

public interface IAds extends IPlugin {
    void initAds();

    boolean hasBanner();

    void showBanner(boolean hasAds);

    boolean hasInter();

    void showInter();

    boolean hasRewarded();

    void showRewarded();
}
