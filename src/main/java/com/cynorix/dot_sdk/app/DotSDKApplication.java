package com.cynorix.dot_sdk.app;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.cynorix.dot_sdk.Agent;

/**
 * Base Application of the game: hands its creation to the plugins through Agent.
 */
public class DotSDKApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Agent.onApplicationCreate(this);
    }

    // 打开商城详情页
    public void openGameDetail() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
