/*
 * Each test launches MainActivity with StartTest.launch and calls AdsAgent as the game would. Init
 * and show calls are posted to the UI thread, so each test runs the main looper's queue before
 * checking results. Results are read from NativeSide.calls, the record of calls to native code,
 * and from GameAnalytics log lines.
 */
package com.cynorix.app;

import static android.os.Looper.getMainLooper;
import static com.cynorix.app.StartTest.basePrefs;
import static com.cynorix.app.StartTest.launch;
import static com.cynorix.app.StartTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.cynorix.dot_sdk.AdsAgent;
import com.cynorix.dot_sdk.Agent;
import com.cynorix.dot_sdk.AgentState;
import com.cynorix.dot_sdk.plugin.IAds;
import com.cynorix.dot_sdk.plugin.PluginType;
import com.cynorix.nativeside.NativeSide;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The game's ad calls through AdsAgent to the Taku plugin, to FakeAds when no ad
 * plugin is registered, and to another IAds plugin for banners and interstitials.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @After
    public void tearDown() {
        AgentState.reset();
    }

    @Test
    public void takuRewardedAdPlaysRewardsAndReloads() {
        // PrivacyFlag false means consent was already given, so launch initializes the plugins
        // without the dialog.
        basePrefs().edit().putBoolean("PrivacyFlag", false).commit();
        launch();
        // Before initAds the Taku plugin has no rewarded ad.
        assertFalse(AdsAgent.hasRewarded());

        AdsAgent.initAds();
        shadowOf(getMainLooper()).idle();
        assertTrue(AdsAgent.hasRewarded());

        AdsAgent.showRewarded();
        shadowOf(getMainLooper()).idle();

        // KDGCAds (5): Show (0), EarnedReward (2), Close (1).
        assertEquals(List.of("nativeRewardedShow[5, 0]", "nativeRewardedShow[5, 2]", "nativeRewardedShow[5, 1]"),
                NativeSide.calls);
        assertTrue(logged("GameAnalytics", "addDesignEvent ads:KDGCAds:rewarded:show:EarnedReward"));
        // The next ad is loaded at most 1.5 s after the close (the random delay may be negative).
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(AdsAgent.hasRewarded());
    }

    @Test
    public void withoutAdPluginFakeAdsRewardsOnceASecondAfterShow() {
        // The Application registered its plugins before the test body; clearing them leaves
        // AdsAgent on FakeAds.
        AgentState.reset();
        launch();
        assertTrue(AdsAgent.hasRewarded());

        AdsAgent.showRewarded();
        // Sent while the first show is pending, this second one adds no call of its own.
        AdsAgent.showRewarded();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(999));
        assertEquals(List.of(), NativeSide.calls);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        // Type 0 is FakeAds' type and 2 is EarnedReward, arriving at exactly 1000 ms.
        assertEquals(List.of("nativeRewardedShow[0, 2]"), NativeSide.calls);

        // Once the reward came, the next show is taken again.
        AdsAgent.showRewarded();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of("nativeRewardedShow[0, 2]", "nativeRewardedShow[0, 2]"), NativeSide.calls);
    }

    @Test
    public void bannerAndInterstitialReachTheAdPlugin() {
        launch();
        // TakuAds offers neither.
        assertFalse(AdsAgent.hasBanner());
        assertFalse(AdsAgent.hasInter());

        final List<String> calls = new ArrayList<>();
        // Added after launch, this proxy replaces TakuAds as the one IAds. getType answers Admob,
        // and every other call is recorded.
        Agent.addPlugin((IAds) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{IAds.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("getType"))
                        return PluginType.Admob;
                    // args is null for methods without parameters, so only showBanner's flag is
                    // appended, giving showBannertrue.
                    calls.add(method.getName() + (args == null ? "" : args[0].toString()));
                    // A proxy returning null for a primitive boolean would throw when unboxed,
                    // hence true.
                    return method.getReturnType() == boolean.class ? true : null;
                }));

        // No idle is needed: the test runs on the main thread, where runOnUiThread runs the action
        // at once.
        assertTrue(AdsAgent.hasBanner());
        AdsAgent.showBanner(true);
        assertTrue(AdsAgent.hasInter());
        AdsAgent.showInter();

        assertEquals(List.of("hasBanner", "showBannertrue", "hasInter", "showInter"), calls);
    }
}
