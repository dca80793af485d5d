package com.cynorix.app;

import com.cynorix.dot_sdk.Agent;
import com.cynorix.dot_sdk.app.DotSDKApplication;
import com.cynorix.ga.GameAnalytics;
import com.cynorix.plugin_taptap_cn.TapTapLogin;
import com.cynorix.plugin_taptap_cn.TapTapPay;
import com.cynorix.taku.TakuAds;

/**
 * The game's Application: joins the plugins before the agents are told the app was created.
 */
public class MainApplication extends DotSDKApplication {
    // The game's keys; each build puts in its own.
    static final String GA_GAME_KEY = "game-analytics-game-key";
    static final String GA_SECRET_KEY = "game-analytics-secret-key";
    static final String GA_BUILD_VERSION = "1.0.0";
    static final String TAKU_APP_ID = "taku-app-id";
    static final String TAKU_APP_KEY = "taku-app-key";
    static final String TAKU_REWARDED_ID = "taku-rewarded-placement-id";

    @Override
    public void onCreate() {
        Agent.addPlugin(new ShowPrivacy());
        Agent.addPlugin(new GameAnalytics(GA_GAME_KEY, GA_SECRET_KEY, GA_BUILD_VERSION));
        Agent.addPlugin(new TakuAds(TAKU_APP_ID, TAKU_APP_KEY, TAKU_REWARDED_ID));
        Agent.addPlugin(new TapTapPay());
        Agent.addPlugin(new TapTapLogin());
        super.onCreate();
    }
}
