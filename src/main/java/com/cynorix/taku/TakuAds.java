/*
 * Ad plugin built on ATSDK that offers rewarded video only; the banner and interstitial methods
 * report false or do nothing. onApplicationCreate supplies the application. The SDK starts on
 * whichever of initAds or onInitAfterAcceptPolicy comes first. initAds also creates the
 * TakuAdsRewarded that loads and shows the ads.
 */
package com.cynorix.taku;

import android.app.Application;

import com.anythink.core.api.ATSDK;
import com.cynorix.dot_sdk.listener.IApplicationCreateInitListener;
import com.cynorix.dot_sdk.listener.IInitAfterAcceptPolicy;
import com.cynorix.dot_sdk.plugin.IAds;
import com.cynorix.dot_sdk.plugin.PluginType;

public class TakuAds implements IAds, IApplicationCreateInitListener, IInitAfterAcceptPolicy
{
    String m_app_id, m_app_key, m_rewarded_id;

    boolean _initSDK = false;

    TakuAdsRewarded m_rewarded = null;

    /**
     * lazyInitSDK needs this value, so onApplicationCreate must run before either init path.
     */
    Application _app;

    @Override
    public void onApplicationCreate(Application app) {
        _app = app;
    }

    @Override
    public void initAds() {
        lazyInitSDK();
        lazyInitComponents();

    }

    public TakuAds(String appID, String appKey, String adsRewarded) {
        m_app_id = appID;
        m_app_key = appKey;
        m_rewarded_id = adsRewarded;
    }

    boolean isEmpty(String value) {
        if (value == null)
            return true;
        if (value.length() == 0)
            return true;
        return false;
    }


    void lazyInitSDK() {
        try {
            if (_initSDK)
                return;
            // The flag is set before the SDK calls, so a call that throws is not retried by later
            // init requests.
            _initSDK = true;

            // The personalized ad status is set before init so it is in place when the SDK starts.
            ATSDK.setPersonalizedAdStatus(0);
            ATSDK.init(_app, m_app_id, m_app_key);
            ATSDK.start();
        } catch (Throwable tb) {
            tb.printStackTrace();
        }
    }

    void lazyInitComponents() {
        // Built only for a non-empty id and only once. Its constructor starts loading immediately,
        // so the first call to initAds begins the first rewarded load.
        if (!isEmpty(m_rewarded_id) && m_rewarded == null)
            m_rewarded = new TakuAdsRewarded(this, m_rewarded_id);
    }


    @Override
    public void onInitAfterAcceptPolicy() {
        lazyInitSDK();
    }

    @Override
    public boolean hasBanner() {
        return false;
    }


    @Override
    public void showBanner(boolean show) {

    }

    @Override
    public boolean hasInter() {
        return false;
    }

    @Override
    public void showInter() {

    }


    @Override
    public boolean hasRewarded() {
        // True only when the rewarded component exists and its ad has loaded and is ready to play.
        return m_rewarded != null && m_rewarded.isLoaded();
    }

    @Override
    public void showRewarded() {
        // Without a rewarded component this does nothing.
        if(m_rewarded != null)
            m_rewarded.show();
    }

    @Override
    public PluginType getType() {
        return PluginType.KDGCAds;
    }
}
