package com.cynorix.dot_sdk;

import com.cynorix.dot_sdk.plugin.FakeAds;
import com.cynorix.nativeside.NativeSide;

/**
 * The agents' static state outlives a test in its sandbox, while the manifest's Application and
 * its plugins are made anew for each test: every test class clears it after each test.
 */
public class AgentState {
    public static void reset() {
        Agent._initAfterAcceptPolicy.clear();
        Agent._applicationCreate.clear();
        LifecycleAgent._plugins.clear();
        LifecycleAgent._activity = null;
        LifecycleAgent._handler = null;
        AdsAgent._ads = new FakeAds();
        AdsAgent._analytics.clear();
        PayAgent._pay = null;
        UserAgent._user = null;
        ReviewAgent._imp = null;
        TrackingAgent._plugins.clear();
        NativeSide.calls.clear();
    }
}
