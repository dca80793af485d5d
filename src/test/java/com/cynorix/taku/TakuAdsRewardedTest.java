/*
 * Tests how the rewarded-ad loader schedules retries and which ad networks it forbids after
 * repeated no-fill. The static counters on TakuAdsRewarded persist across instances, so each test
 * resets them and builds a fresh loader on the stubbed ad service. Listener callbacks are invoked
 * directly to simulate SDK events. Results are read from delays on the main looper, from log lines
 * the ATSDK stub writes, and from the shared preferences where counts are saved.
 */
package com.cynorix.taku;

import static android.os.Looper.getMainLooper;
import static com.cynorix.app.StartTest.launch;
import static com.cynorix.app.StartTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.SystemClock;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.cynorix.dot_sdk.AgentState;
import com.cynorix.dot_sdk.plugin.FakeAds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The rules that rewarded ads rest on: retry delays after failed loads, and watched networks
 * that keep returning no-fill counted, forbidden and saved for the day.
 */
@RunWith(RobolectricTestRunner.class)
public class TakuAdsRewardedTest {
    static final AdError NO_FILL = new AdError("4001", "no fill");
    static final AdError TIMEOUT = new AdError("2002", "timeout");
    /**
     * The ATSDK stub logs the list via List.toString, so forbidding network 15 alone logs "[15]".
     */
    static final String FORBID = "setForbidNetworkFirmIdList [15]";

    TakuAdsRewarded rewarded;

    @Before
    public void setUp() {
        // These statics are shared by every loader, so without this reset one test's counts would
        // leak into the next.
        TakuAdsRewarded._failRec.clear();
        TakuAdsRewarded._forbidLoaded.clear();
        TakuAdsRewarded._loadSeq = 0;
        launch();
        rewarded = new TakuAdsRewarded(new FakeAds(), "placement");
    }

    @After
    public void tearDown() {
        AgentState.reset();
    }

    long retryDelayAfter(AdError error) {
        rewarded._listener.onRewardedVideoAdFailed(error);
        // Reads the retry delay as the time of the last task posted on the main looper minus now;
        // the first failure gives 20000.
        return shadowOf(getMainLooper()).getLastScheduledTaskTime().toMillis() - SystemClock.uptimeMillis();
    }

    List<Long> retryDelaysAfter(AdError... errors) {
        List<Long> delays = new ArrayList<>();
        for (AdError error : errors)
            delays.add(retryDelayAfter(error));
        return delays;
    }

    @Test
    public void retryDelaysGrowWithFailuresInARow() {
        // With ten no-fills in a row, the first gives 20 s, the second to sixth 3 min, the seventh
        // to ninth 1 h and the tenth 24 h.
        final long s20 = 20000, m3 = 180000, h1 = 3600000, h24 = 86400000;
        assertEquals(List.of(s20, m3, m3, m3, m3, m3, h1, h1, h1, h24), retryDelaysAfter(
                NO_FILL, NO_FILL, NO_FILL, NO_FILL, NO_FILL, NO_FILL, NO_FILL, NO_FILL, NO_FILL, NO_FILL));
    }

    @Test
    public void afterFourFailuresOnlyNoFillErrorsCount() {
        final long s20 = 20000, m3 = 180000, h1 = 3600000;
        // A timeout advances the count only within the first four failures. Traced: T,T,T,T give
        // 20 s and three 3 min, N,N reach six at 3 min, the seventh (a timeout) stays at 3 min,
        // and the next no-fill reaches seven at 1 h.
        assertEquals(List.of(s20, m3, m3, m3, m3, m3, m3, h1), retryDelaysAfter(
                TIMEOUT, TIMEOUT, TIMEOUT, TIMEOUT, NO_FILL, NO_FILL, TIMEOUT, NO_FILL));
    }

    void noFillRound(String network) {
        // Each loadImp opens a new round, so at most one no-fill per network counts per round.
        rewarded.loadImp();
        rewarded.adSourceStatusListener.onAdSourceLoadFail(new ATAdInfo(Integer.parseInt(network)), NO_FILL);
    }

    @Test
    public void watchedNetworkIsForbiddenAfterMaxNoFillRounds() {
        for (int i = 0; i < TakuAdsRewarded.MAX_FAIL_COUNT - 1; i++) {
            noFillRound("15");
            // A second no-fill in the same round, an unwatched network and other errors do not count.
            rewarded.adSourceStatusListener.onAdSourceLoadFail(new ATAdInfo(15), NO_FILL);
            rewarded.adSourceStatusListener.onAdSourceLoadFail(new ATAdInfo(15), TIMEOUT);
            noFillRound("99");
        }
        // Forbidding takes effect when a load starts, and MAX_FAIL_COUNT - 1 rounds are not yet
        // enough.
        rewarded.loadImp();
        assertFalse(logged("ATSDK", FORBID));

        noFillRound("15");
        // The round that reaches MAX_FAIL_COUNT makes the next load forbid 15, but never the
        // unwatched 99.
        rewarded.loadImp();
        assertTrue(logged("ATSDK", FORBID));
        assertFalse(logged("ATSDK", "setForbidNetworkFirmIdList [99]"));
    }

    @Test
    public void networkThatFilledIsNeverCounted() {
        // One fill exempts network 15 from counting for the rest of the run.
        rewarded.adSourceStatusListener.onAdSourceLoadFilled(new ATAdInfo(15));
        for (int i = 0; i < TakuAdsRewarded.MAX_FAIL_COUNT; i++)
            noFillRound("15");
        rewarded.loadImp();
        assertFalse(logged("ATSDK", FORBID));
    }

    SharedPreferences saved() {
        // Mode 0 is Context.MODE_PRIVATE; counts are stored by network id, beside "saveDay".
        return RuntimeEnvironment.getApplication().getSharedPreferences("dyx_dt_rwd_forbid", 0);
    }

    @Test
    public void countsAreRestoredOnlyOnTheDayTheyWereSaved() {
        for (int i = 0; i < TakuAdsRewarded.MAX_FAIL_COUNT; i++)
            noFillRound("15");
        assertEquals(TakuAdsRewarded.MAX_FAIL_COUNT, saved().getInt("15", 0));

        // A new loader (a later start) on the same day forbids the network at its first load.
        TakuAdsRewarded._failRec.clear();
        new TakuAdsRewarded(new FakeAds(), "placement");
        // The constructor posts its first load to the main looper, and idle() runs it.
        shadowOf(getMainLooper()).idle();
        assertTrue(logged("ATSDK", FORBID));

        TakuAdsRewarded._failRec.clear();
        // Since getDayOfYear is 1 to 366, d % 366 + 1 always differs from d (365 gives 366, 366
        // gives 1), which marks the saved counts as another day's.
        saved().edit().putInt("saveDay", TakuAdsRewarded.getDayOfYear() % 366 + 1).commit();
        new TakuAdsRewarded(new FakeAds(), "placement").loadImp();
        assertTrue(TakuAdsRewarded._failRec.isEmpty());
    }

    @Test
    public void countsOfAnotherDayAreDroppedWhenTodaysAreSaved() {
        // Network 8 is saved at the limit, but under another day.
        saved().edit().putInt("saveDay", TakuAdsRewarded.getDayOfYear() % 366 + 1)
                .putInt("8", TakuAdsRewarded.MAX_FAIL_COUNT).commit();
        noFillRound("15");

        // A later start today restores today's count of 15 alone.
        TakuAdsRewarded._failRec.clear();
        new TakuAdsRewarded(new FakeAds(), "placement");
        // Saving today's count for 15 replaced the older day's entries, so only 15 comes back.
        assertEquals(Set.of("15"), TakuAdsRewarded._failRec.keySet());
    }
}
