package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

import java.util.List;

/**
 * Stand-in for the Taku (AnyThink) ad SDK's entry point (not served by any registry here): logs
 * under the tag "ATSDK" what it is given.
 */
public class ATSDK {
    static final String TAG = "ATSDK";

    public static void setPersonalizedAdStatus(int status) {
        Log.i(TAG, "setPersonalizedAdStatus " + status);
    }

    public static void init(Context context, String appId, String appKey) {
        Log.i(TAG, "init " + appId + " " + context.getPackageName());
    }

    public static void start() {
        Log.i(TAG, "start");
    }

    public static void setForbidNetworkFirmIdList(List<String> networkFirmIds) {
        Log.i(TAG, "setForbidNetworkFirmIdList " + networkFirmIds);
    }
}
