/*
 * Loads and shows a rewarded video through ATRewardVideoAd, reloading after each close and backing
 * off after failed loads. Load failures are counted per source for the ids in _forbidSetting, at
 * most once per load. A source that reaches MAX_FAIL_COUNT is handed to ATSDK as forbidden before
 * the next load, while a source that fills is marked loaded and no longer counted. These tallies
 * live in static fields shared by all instances and are persisted in one SharedPreferences file
 * stamped with the day, so they carry over a restart only on the same day. Ad events are forwarded
 * to AdsAgent, and loading and showing run on the UI thread of LifecycleAgent's activity.
 */
package com.cynorix.taku;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.cynorix.dot_sdk.AdsAgent;
import com.cynorix.dot_sdk.LifecycleAgent;
import com.cynorix.dot_sdk.plugin.AdsShowAck;
import com.cynorix.dot_sdk.plugin.IAds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class TakuAdsRewarded
{
    /**
     * Failure tally for one source: id is its network firm id as a string, count the failures
     * counted today, lastLoadSeq the _loadSeq when the last failure was counted.
     */
    public static class ForbidRecord
    {
        public String id;
        public int count = 0;
        public int lastLoadSeq = 0;
    }

    /**
     * A source with this many counted failures is forbidden in loadImp before the next load.
     */
    public static int MAX_FAIL_COUNT = 20;

    /**
     * Static, so every instance shares these tallies, the loaded ids and the load sequence.
     */
    static HashMap<String, ForbidRecord> _failRec = new HashMap<>();
    /**
     * Ids from _forbidSetting that have filled an ad; TryRecFail ignores them from then on.
     */
    static List<String> _forbidLoaded = new ArrayList<>();
    /**
     * Only these ids are tracked; failures and fills from other sources are ignored.
     */
    static List<String> _forbidSetting = new ArrayList<>(Arrays.asList("8", "15", "46"));
    static String TAG = "ads";

    /**
     * Incremented before each load, so it is at least 1 whenever a failure arrives, and the 0 in a
     * new or reloaded record never matches it.
     */
    static int _loadSeq = 0;

    /**
     * Reused buffer for the forbidden ids handed to ATSDK.
     */
    static List<String> _tmpForbidList = new ArrayList<>();


    ATRewardVideoAd mRewardVideoAd = null;
    private IAds mPlugin;
    private String _adsid;
    /**
     * Supplies the delay before reloading after a close.
     */
    final Random rd = new Random();

    public boolean isLoaded()
    {
        if(mRewardVideoAd == null)
            return false;
        return mRewardVideoAd.isAdReady();
    }

    public TakuAdsRewarded(IAds plugin, String adsid)
    {
        mPlugin = plugin;
        _adsid = adsid;

        try {
            // Saved state is read only if it was written on the same day.
            if (getDayOfYear() == getSaveDay())
            {
                // The in-memory tallies are replaced by the saved ones, while saved loaded ids are
                // merged into the existing list.
                _failRec.clear();
                HashMap<String, ForbidRecord> tmp = loadFailRec();
                if (tmp != null)
                {
                    for (ForbidRecord rec : tmp.values())
                    {
                        if (!_failRec.containsKey(rec.id) && rec != null) {
                            _failRec.put(rec.id, rec);
                        }
                    }
                }

                List<String> tmplist = getSaveLoaded();
                if (tmplist != null) {
                    for (String id : tmplist) {
                        if (!_forbidLoaded.contains(id))
                            _forbidLoaded.add(id);
                    }
                }
            }
        } catch (Throwable tb) {
            tb.printStackTrace();
        }
        // Loading starts as soon as the object exists.
        loadAd();
    }

    void loadAd()
    {
        // Runs loadImp on the main activity's UI thread; errors inside loadImp are caught there,
        // but the activity must already exist when this is called.
        PluginUtils.getMainActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try
                {
                    loadImp();
                } catch (Throwable tb) {
                    tb.printStackTrace();
                }
            }
        });
    }

    /**
     * Counts one failure for id, at most once per load and up to MAX_FAIL_COUNT, then persists it.
     * For example, three failure reports for source 8 during load 5 raise its count by one,
     * because the second and third find lastLoadSeq already equal to 5.
     */
    static void TryRecFail(String id)
    {
        try
        {
            if(!_forbidSetting.contains(id))
                return;
            if(_forbidLoaded.contains(id))
                return;
            ForbidRecord rec = _failRec.computeIfAbsent(id, id2 -> new ForbidRecord());
            if(rec.lastLoadSeq == _loadSeq)
                return;
            if(rec.count >= MAX_FAIL_COUNT)
                return;

            // A record just created has a null id, so the id is filled in before saving.
            rec.id = id;
            rec.count += 1;
            rec.lastLoadSeq = _loadSeq;

            // saveDay runs first: on a new day it clears the file, and saveFailRec then writes the
            // current counts under the new stamp.
            saveDay(getDayOfYear());
            saveFailRec(_failRec);
        } catch (Throwable tb) {
            tb.printStackTrace();
        }
    }

    /**
     * Marks id as filled, persists the loaded set and drops its in-memory tally so later failures
     * for it are ignored.
     */
    static void TryAddLoaded(String id)
    {
        try
        {
            if(!_forbidSetting.contains(id))
                return;
            if(_forbidLoaded.contains(id))
                return;
            _forbidLoaded.add(id);

            saveDay(getDayOfYear());
            saveLoaded(_forbidLoaded);

            _failRec.remove(id);
        } catch (Throwable tb) {
            tb.printStackTrace();
        }
    }

    /**
     * Returns the year times 1000 plus the day of the year (1 to 366), or 0 if the calendar call
     * fails.
     */
    static int getDayOfYear()
    {
        try
        {
            Calendar calendar = Calendar.getInstance();
            // The day part stays below 1000, so values from different years never collide, and
            // equal values mean the same calendar day.
            return calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR);
        }
        catch (Throwable tb)
        {
            tb.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns 0 when nothing has been saved or the read fails.
     */
    static int getSaveDay()
    {
        try {
            Activity act = LifecycleAgent.getActivity();
            SharedPreferences sp = act.getSharedPreferences("dyx_dt_rwd_forbid", Context.MODE_PRIVATE);
            return sp.getInt("saveDay", 0);
        } catch (Throwable tb) {
            tb.printStackTrace();
        }
        return 0;
    }

    static void saveDay(int dayOfYear)
    {
        try
        {
            Activity act = LifecycleAgent.getActivity();
            SharedPreferences sp = act.getSharedPreferences("dyx_dt_rwd_forbid", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            // Counts and fills saved on another day go with its stamp.
            if (sp.getInt("saveDay", 0) != dayOfYear)
                editor.clear();
            editor.putInt("saveDay", dayOfYear);
            editor.commit();
        } catch (Throwable tb) {
            tb.printStackTrace();
        }
    }

    /**
     * Rebuilds records from the saved counts of the _forbidSetting ids, skipping zeros.
     * lastLoadSeq is reset to 0 so the first failure in this process counts. Returns null if
     * anything throws.
     */
    static HashMap<String, ForbidRecord> loadFailRec()
    {
        try
        {
            Activity act = LifecycleAgent.getActivity();
            SharedPreferences sp = act.getSharedPreferences("dyx_dt_rwd_forbid", Context.MODE_PRIVATE);
            HashMap<String, ForbidRecord> map = new HashMap<>();
            for (String id : _forbidSetting)
            {
                int count = sp.getInt(id, 0);
                if(count > 0)
                {
                    ForbidRecord rec = map.computeIfAbsent(id, id2 -> new ForbidRecord());
                    rec.id = id;
                    rec.lastLoadSeq = 0;
                    rec.count = count;
                }
            }
            return map;
        } catch (Throwable tb) {
            tb.printStackTrace();
        }
        return null;
    }

    /**
     * Writes each record's count under its id as key; keys for other ids already in the file are
     * left as they are.
     */
    static void saveFailRec(HashMap<String, ForbidRecord> map)
    {
        if(map == null)
            return;

        try
        {
            Activity act = LifecycleAgent.getActivity();
            SharedPreferences sp = act.getSharedPreferences("dyx_dt_rwd_forbid", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();

            for (ForbidRecord rec : map.values())
            {
                editor.putInt(rec.id, rec.count);
            }
            editor.commit();
        } catch (Throwable tb) {
            tb.printStackTrace();
        }
    }

    /**
     * Copies the saved set into a new list, which is empty when nothing was saved; returns null on
     * failure.
     */
    static List<String> getSaveLoaded()
    {
        try
        {
            Activity act = LifecycleAgent.getActivity();
            SharedPreferences sp = act.getSharedPreferences("dyx_dt_rwd_forbid", Context.MODE_PRIVATE);
            Set<String> set = sp.getStringSet("loaded", new HashSet<>());
            return new ArrayList<>(set);
        } catch (Throwable tb) {
            tb.printStackTrace();
        }
        return null;
    }

    static void saveLoaded(List<String> list)
    {
        if(list == null)
            return;

        try
        {
            Activity act = LifecycleAgent.getActivity();
            SharedPreferences sp = act.getSharedPreferences("dyx_dt_rwd_forbid", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            // Saved as a set, so duplicates collapse.
            editor.putStringSet("loaded", new HashSet<>(list));
            editor.commit();
        } catch (Throwable tb) {
            tb.printStackTrace();
        }
    }

    /**
     * Creates the ad object and attaches both listeners on the first call only; later calls reuse
     * it.
     */
    void loadImp() {
        try {
            if(mRewardVideoAd == null)
            {
                mRewardVideoAd = new ATRewardVideoAd(LifecycleAgent.getActivity(), this._adsid);
                mRewardVideoAd.setAdListener(_listener);
                mRewardVideoAd.setAdSourceStatusListener(adSourceStatusListener);
            }

            try
            {
                // Sources at the limit are passed to ATSDK before this load; the call is skipped
                // when none has reached it.
                if (_failRec.size() > 0)
                {
                    _tmpForbidList.clear();
                    for (ForbidRecord rec : _failRec.values())
                    {
                        if (rec.count >= MAX_FAIL_COUNT)
                            _tmpForbidList.add(rec.id);
                    }
                    if(_tmpForbidList.size() > 0)
                        ATSDK.setForbidNetworkFirmIdList(_tmpForbidList);
                }
            } catch (Throwable tb) {
                tb.printStackTrace();
            }

            // Bumped before load so failures reported for this load carry a new sequence number.
            _loadSeq += 1;
            mRewardVideoAd.load();
        } catch (Throwable tb) {
            tb.printStackTrace();
        }
    }

    ATRewardVideoListener _listener = new ATRewardVideoListener() {
        // Failed loads counted for this instance, reset when an ad loads; the count sets the retry
        // delay.
        private int mFailLoadCount;
        @Override
        public void onRewardedVideoAdLoaded() {
            mFailLoadCount = 0;
        }

        @Override
        public void onRewardedVideoAdFailed(AdError adError) {
            try
            {
                Log.e("ads", adError.getDesc() + "+" + adError.getCode());
            } catch (Throwable tb) {
                tb.printStackTrace();
            }

            try
            {
                String str = (adError.getDesc() + adError.getCode()).toLowerCase();

                // The first four failures always count. After that, only errors whose lowercased
                // text contains one of the listed keywords or codes count, and counting stops at
                // 1000.
                if (mFailLoadCount < 1000)
                {
                    if (mFailLoadCount <= 3 || str.contains("empty") || str.contains("无") || str.contains("广告") || str.contains("ad") || str.contains("fill") || str.contains("4001") )
                    {
                        ++mFailLoadCount;
                    }
                }
            } catch (Throwable tb) {
                tb.printStackTrace();
            }

            try
            {
                // For example, the first failure leaves the count at 1 and retries in 20 s. Counts
                // of 2 to 6 wait 3 minutes, 7 to 9 wait an hour, and 10 or more wait a day.
                // Math.max keeps every wait at 20 s or more.
                int delayTime = 20000;
                if (mFailLoadCount >= 10) {
                    delayTime = 24 * 3600 * 1000;
                } else if (mFailLoadCount >= 7) {
                    delayTime = 60 * 60 * 1000;
                } else if (mFailLoadCount >= 2) {
                    delayTime = 3 * 60 * 1000;
                } else
                {
                    delayTime = 20 * 1000;
                }

                PluginUtils.runDelay(new Runnable() {
                    @Override
                    public void run() {
                        loadAd();
                    }
                }, Math.max(20000, delayTime));
            }
            catch (Throwable tb)
            {
                // If scheduling throws, the count restarts from 0.
                mFailLoadCount = 0;
                tb.printStackTrace();
            }
        }

        @Override
        public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
            // The plugin passed at construction is reported with each event: play start as Show,
            // close as Close, click as Paid and reward as EarnedReward.
            AdsAgent.onRewardedShow(mPlugin, AdsShowAck.Show);
        }

        @Override
        public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {

        }

        @Override
        public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {

        }

        @Override
        public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
            AdsAgent.onRewardedShow(mPlugin, AdsShowAck.Close);
            // After a close, the next ad is loaded following a delay drawn from rd.
            PluginUtils.runDelay(new Runnable() {
                @Override
                public void run() {
                    loadAd();
                }
            }, rd.nextInt() % 1000 + 500);
        }

        @Override
        public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
            AdsAgent.onRewardedShow(mPlugin, AdsShowAck.Paid);
        }

        @Override
        public void onReward(ATAdInfo atAdInfo) {
            AdsAgent.onRewardedShow(mPlugin, AdsShowAck.EarnedReward);
        }
    };

    ATAdSourceStatusListener adSourceStatusListener = new ATAdSourceStatusListener() {
        @Override
        public void onAdSourceBiddingAttempt(ATAdInfo atAdInfo) {

        }

        @Override
        public void onAdSourceBiddingFilled(ATAdInfo atAdInfo) {
            // A fill from either bidding or normal loading marks the source as loaded for today.
            try
            {
                TryAddLoaded(Integer.toString(atAdInfo.getNetworkFirmId()));
            } catch (Throwable tb) {
                tb.printStackTrace();
            }
        }

        @Override
        public void onAdSourceBiddingFail(ATAdInfo atAdInfo, AdError adError) {
        }

        @Override
        public void onAdSourceAttempt(ATAdInfo atAdInfo) {

        }

        @Override
        public void onAdSourceLoadFilled(ATAdInfo atAdInfo) {
            try
            {
                TryAddLoaded(Integer.toString(atAdInfo.getNetworkFirmId()));
            } catch (Throwable tb) {
                tb.printStackTrace();
            }
        }

        @Override
        public void onAdSourceLoadFail(ATAdInfo atAdInfo, AdError adError) {
            Log.i(TAG, "getNetworkFirmId():" + atAdInfo.getNetworkFirmId());
            // Only errors whose code contains 4001 or whose description contains empty count
            // toward the source's limit.
            if(adError.getCode().contains("4001") ||  adError.getDesc().contains("empty"))
            {
                TryRecFail(Integer.toString(atAdInfo.getNetworkFirmId()));
            }
        }
    };

    /**
     * Does nothing unless the ad exists and reports ready; the show runs on the UI thread against
     * LifecycleAgent's current activity.
     */
    public void show() {
        PluginUtils.getMainActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mRewardVideoAd == null)
                        return;
                    if (!mRewardVideoAd.isAdReady())
                        return;
                    mRewardVideoAd.show(LifecycleAgent.getActivity());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
