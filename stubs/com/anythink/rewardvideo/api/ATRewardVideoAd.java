package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;

/**
 * Stand-in for the Taku (AnyThink) rewarded video of one placement: a plain ad service with one
 * ad network of its own, whose load always fills. load() reports the loaded ad to the listener
 * on the main thread; show() plays a ready ad through play start, reward, play end and close.
 */
public class ATRewardVideoAd {
    static final int NETWORK_FIRM_ID = 0;

    final Handler handler = new Handler(Looper.getMainLooper());
    final String placementId;
    ATRewardVideoListener listener;
    ATAdSourceStatusListener sourceStatusListener;
    boolean ready = false;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
        sourceStatusListener = listener;
    }

    public void load() {
        handler.post(() -> {
            ATAdInfo info = new ATAdInfo(NETWORK_FIRM_ID);
            if (sourceStatusListener != null) {
                sourceStatusListener.onAdSourceAttempt(info);
                sourceStatusListener.onAdSourceLoadFilled(info);
            }
            ready = true;
            if (listener != null)
                listener.onRewardedVideoAdLoaded();
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity) {
        if (!ready)
            return;
        ready = false;
        ATAdInfo info = new ATAdInfo(NETWORK_FIRM_ID);
        listener.onRewardedVideoAdPlayStart(info);
        listener.onReward(info);
        listener.onRewardedVideoAdPlayEnd(info);
        listener.onRewardedVideoAdClosed(info);
    }
}
