/*
 * Plugin contract for receiving the host Activity's lifecycle, back-press, configuration,
 * activity-result, new-intent and permission-result callbacks. Only onCreate receives the Activity
 * itself; the other methods carry only their event data.
 */
package com.cynorix.dot_sdk.listener;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.cynorix.dot_sdk.plugin.IPlugin;

public interface IActivityLifecycleListener extends IPlugin {

    void onCreate(Activity activity);

    void onStart();

    void onResume();

    void onRestart();

    void onPause();

    void onStop();

    void onDestroy();

    void onBackPressed();

    void onConfigurationChanged(Configuration newConfig);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onNewIntent(Intent intent);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
