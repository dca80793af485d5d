/*
 * After launch the Application has registered TapTapPay and TapTapLogin, so PayAgent and UserAgent
 * calls reach them. Their answers show up in NativeSide.calls as the native method name with its
 * arguments. Other tests swap in a subclass that pays at once, clear all plugins with
 * AgentState.reset, or register a proxy whose methods throw, to check what the agents answer then.
 */
package com.cynorix.app;

import static com.cynorix.app.StartTest.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cynorix.dot_sdk.Agent;
import com.cynorix.dot_sdk.AgentState;
import com.cynorix.dot_sdk.PayAgent;
import com.cynorix.dot_sdk.UserAgent;
import com.cynorix.dot_sdk.plugin.IUser;
import com.cynorix.nativeside.NativeSide;
import com.cynorix.plugin_taptap_cn.TapTapPay;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.List;

/**
 * The game's purchase and sign-in calls through PayAgent and UserAgent to the
 * billing and sign-in stand-ins, and their answers back to the game's native side.
 */
@RunWith(RobolectricTestRunner.class)
public class PayAndLoginTest {
    @After
    public void tearDown() {
        AgentState.reset();
    }

    @Test
    public void purchaseAnswersUnpaid() {
        launch();
        assertTrue(PayAgent.hasSDK());
        // 18 is the type PayAgent reports for the registered pay plugin; it leads each native pay
        // answer.
        assertEquals(18, PayAgent.getPayType());

        PayAgent.buy("gems_100", "cp-order-1", "user-data");
        PayAgent.queryProducts("gems_100,gems_500");
        PayAgent.queryPurchases();
        PayAgent.consumeOrder("order-1", "token-1");

        // Only buy and queryProducts answer native code, both with status 1; queryPurchases and
        // consumeOrder add nothing.
        assertEquals(List.of("nativeDeliver[18, 1, , , , , , ]", "nativeUpdateProducts[18, 1]"), NativeSide.calls);
        // The input 1990000 is expected to come back as 1.99.
        assertEquals("1.99", PayAgent.getFmtPriceStr("1990000"));
    }

    /** A paid billing service, for this test alone. */
    static class PaidPay extends TapTapPay {
        @Override
        public void buy(String productId, String cpOrder, String userData) {
            // Answers at once with status 0 and hands cpOrder and userData back unchanged, so the
            // test sees them reach native code.
            PayAgent.onDeliver(getType().getState(), 0, "order-1", cpOrder, "token-1", "tap", "1.99", userData);
        }
    }

    @Test
    public void paidPurchaseIsDeliveredToTheGame() {
        launch();
        // PayAgent holds a single pay plugin, so this one takes over from the Application's
        // TapTapPay.
        Agent.addPlugin(new PaidPay());

        PayAgent.buy("gems_100", "cp-order-1", "user-data");

        assertEquals(List.of("nativeDeliver[18, 0, order-1, cp-order-1, token-1, tap, 1.99, user-data]"),
                NativeSide.calls);
    }

    @Test
    public void purchaseWithoutPluginOrWithAFailingOneAnswersDefaults() {
        // Removes the plugins the Application registered, so the agents have none.
        AgentState.reset();
        launch();
        PayAgent.buy("gems_100", "cp-order-1", "user-data");
        PayAgent.queryProducts("gems_100");
        assertFalse(PayAgent.hasSDK());
        assertEquals(0, PayAgent.getPayType());
        assertEquals("", PayAgent.getFmtPriceStr("1990000"));
        // With no plugin, calls are dropped and the queries answer false, 0 and an empty string.
        assertEquals(List.of(), NativeSide.calls);

        Agent.addPlugin(new TapTapPay());
        assertEquals("", PayAgent.getFmtPriceStr("not a number"));
    }

    @Test
    public void signInAnswersNotSignedIn() {
        launch();
        UserAgent.login();
        UserAgent.switchLogin();

        // login and switchLogin each answer once, type 17 with status 1.
        assertEquals(List.of("nativeLogin[17, 1, not signed in, , ]", "nativeLogin[17, 1, not signed in, , ]"),
                NativeSide.calls);
        assertEquals(0, UserAgent.canCacheLoginResult());
        assertEquals(0, UserAgent.canSwitchLogin());
    }

    @Test
    public void signInWithoutPluginOrWithAFailingOneAnswersDefaults() {
        AgentState.reset();
        launch();
        UserAgent.login();
        assertEquals(List.of(), NativeSide.calls);
        // With no sign-in plugin canCacheLoginResult answers 1, against 0 with TapTapLogin.
        assertEquals(1, UserAgent.canCacheLoginResult());
        assertEquals(0, UserAgent.canSwitchLogin());

        // Every method of this proxy throws, yet the agent answers as if no plugin were set.
        Agent.addPlugin((IUser) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{IUser.class},
                (proxy, method, args) -> {
                    throw new IllegalStateException("sign-in service down");
                }));
        assertEquals(1, UserAgent.canCacheLoginResult());
        assertEquals(0, UserAgent.canSwitchLogin());
    }
}
