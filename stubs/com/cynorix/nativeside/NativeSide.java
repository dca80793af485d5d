/*
 * Replaces the agents' native methods with recorders that add "name[args]" to the static calls
 * list and log it, so no native code runs.
 */
package com.cynorix.nativeside;

import android.util.Log;

import com.cynorix.dot_sdk.AdsAgent;
import com.cynorix.dot_sdk.PayAgent;
import com.cynorix.dot_sdk.UserAgent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the game's native side under Robolectric: shadows of the agents' native methods,
 * listed in robolectric.properties. Each call is recorded in calls, as "name[arg, ...]", and
 * logged under the tag "NativeSide".
 */
public class NativeSide {
    public static final List<String> calls = new ArrayList<>();

    static void record(String name, Object... args) {
        String call = name + Arrays.toString(args);
        calls.add(call);
        Log.i("NativeSide", call);
    }

    @Implements(PayAgent.class)
    public static class PayAgentShadow {
        @Implementation
        protected static void nativeDeliver(int type, int errCode, String orderId, String cpOrder, String pToken,
                                            String processor, String itemPrice, String merchInfo) {
            record("nativeDeliver", type, errCode, orderId, cpOrder, pToken, processor, itemPrice, merchInfo);
        }

        @Implementation
        protected static void nativeUpdateProducts(int type, int errCode) {
            record("nativeUpdateProducts", type, errCode);
        }
    }

    @Implements(UserAgent.class)
    public static class UserAgentShadow {
        @Implementation
        protected static void nativeLogin(int type, int errCode, String message, String openId, String token) {
            record("nativeLogin", type, errCode, message, openId, token);
        }
    }

    @Implements(AdsAgent.class)
    public static class AdsAgentShadow {
        @Implementation
        protected static void nativeRewardedShow(int type, int ack) {
            record("nativeRewardedShow", type, ack);
        }
    }
}
