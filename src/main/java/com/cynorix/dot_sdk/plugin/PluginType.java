/*
 * Identifies each plugin implementation by a fixed number returned from getState, from None as 0
 * to TapTapReview as 20. PayAgent and ReviewAgent return 0 when no plugin is set, which is the
 * same number as None.
 */
package com.cynorix.dot_sdk.plugin;

public enum PluginType {
    None(0),
    UnityAds(1),
    Bugly(2),
    GameAnalytics(3),
    Taptap(4),
    KDGCAds(5),
    HYKBAnitAlone(6),
    QQLogin(7),
    Admob(8),
    GoogleLogin(9),
    GooglePay(10),
    QooApp(11),
    QooAppLogin(12),
    QooAppPay(13),
    TapTapLoginGB(14),
    TapTapPayGB(15),
    GuestLogin(16),
    TapTapLoginCN(17),
    TapTapPayCN(18),
    FacebookLogin(19),
    TapTapReview(20),
    ;
    private int _state;

    PluginType(int state) {
        _state = state;
    }

    public int getState() {
        return _state;
    }
}
