/*
 * Sends the same design event and rewarded-ad result before and after the consent dialog's
 * positive button. Each time it compares the GameAnalytics log lines and NativeSide.calls.
 */
package com.cynorix.app;

import static android.os.Looper.getMainLooper;
import static com.cynorix.app.StartTest.launch;
import static com.cynorix.app.StartTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import com.cynorix.dot_sdk.AdsAgent;
import com.cynorix.dot_sdk.AgentState;
import com.cynorix.dot_sdk.TrackingAgent;
import com.cynorix.dot_sdk.plugin.AdsShowAck;
import com.cynorix.dot_sdk.plugin.FakeAds;
import com.cynorix.nativeside.NativeSide;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/**
 * The game's events reach GameAnalytics once consent was given, none before.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackingTest {
    @After
    public void tearDown() {
        AgentState.reset();
    }

    @Test
    public void eventsReachGameAnalyticsOnlyAfterConsent() {
        launch();
        // The tracking call runs before the positive button, while initialization is still held
        // back.
        TrackingAgent.trackingGA("level:1:start");
        // Called directly with a FakeAds as the reporting plugin; its type gives None in the event
        // name and 0 in the native call.
        AdsAgent.onRewardedShow(new FakeAds(), AdsShowAck.Show);
        // Before consent the design event leaves no log line.
        assertFalse(logged("GameAnalytics", "addDesignEvent level:1:start"));
        assertFalse(logged("GameAnalytics", "addDesignEvent ads:rewarded:show:Show"));

        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the click queued, including the plugins' initialization.
        shadowOf(getMainLooper()).idle();
        TrackingAgent.trackingGA("level:1:start");
        AdsAgent.onRewardedShow(new FakeAds(), AdsShowAck.Show);

        assertTrue(logged("GameAnalytics", "addDesignEvent level:1:start"));
        assertTrue(logged("GameAnalytics", "addDesignEvent ads:rewarded:show:Show"));
        // One onRewardedShow call is expected to give both lines, one without and one with the
        // plugin type name.
        assertTrue(logged("GameAnalytics", "addDesignEvent ads:None:rewarded:show:Show"));
        // The game hears of the ad either way.
        assertEquals(List.of("nativeRewardedShow[0, 0]", "nativeRewardedShow[0, 0]"), NativeSide.calls);
    }
}
