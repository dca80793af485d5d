package com.gameanalytics.sdk;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the GameAnalytics SDK (not served by any registry here): the calls that
 * com.cynorix.ga.GameAnalytics makes, each logged under the tag "GameAnalytics" so that a run can
 * see what reached it. Nothing is sent anywhere.
 */
public class GameAnalytics {
    static final String TAG = "GameAnalytics";

    public static void configureBuild(String build) {
        Log.i(TAG, "configureBuild " + build);
    }

    public static void initialize(Activity activity, String gameKey, String secretKey) {
        Log.i(TAG, "initialize " + gameKey);
    }

    public static void addDesignEvent(String eventId) {
        Log.i(TAG, "addDesignEvent " + eventId);
    }
}
