/*
 * Connects the platform's Activity callbacks to the plugin layer. Each override first lets the
 * framework handle the event through super, then hands the same arguments to the matching static
 * method of LifecycleAgent. Only onCreate passes the Activity itself, which LifecycleAgent keeps
 * for later agent calls to run against.
 */
package com.cynorix.app;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.cynorix.dot_sdk.LifecycleAgent;

/**
 * The game's main Activity: passes each of its callbacks to LifecycleAgent.
 */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Until this stores the Activity, LifecycleAgent.getActivity returns null, so AdsAgent's
        // UI-thread calls only print a caught error.
        LifecycleAgent.onCreate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        LifecycleAgent.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LifecycleAgent.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LifecycleAgent.onRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LifecycleAgent.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        LifecycleAgent.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LifecycleAgent.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        LifecycleAgent.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reached only for changes the Activity handles itself; other changes recreate it and run
        // onCreate again.
        LifecycleAgent.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Listeners get every request code, so each must pick out its own.
        LifecycleAgent.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LifecycleAgent.onNewIntent(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LifecycleAgent.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
