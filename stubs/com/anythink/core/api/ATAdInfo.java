package com.anythink.core.api;

/**
 * Stand-in for the Taku (AnyThink) ad SDK's description of a shown or loading ad: the ad
 * network that serves it.
 */
public class ATAdInfo {
    final int networkFirmId;

    public ATAdInfo(int networkFirmId) {
        this.networkFirmId = networkFirmId;
    }

    public int getNetworkFirmId() {
        return networkFirmId;
    }
}
