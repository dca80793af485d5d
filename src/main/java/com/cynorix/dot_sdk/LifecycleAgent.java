/*
 * Static hub between the Activity and the plugins. checkAdd, called from Agent.addPlugin, collects
 * listeners in the order they were added, and onCreate records the current Activity. Every
 * callback method builds a lambda that relay applies to each listener in turn. getHandler and
 * runDelay give any caller a main-thread Handler for delayed work. A listener added after a
 * callback was relayed does not receive that callback later.
 */
package com.cynorix.dot_sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

import com.cynorix.dot_sdk.listener.IActivityLifecycleListener;
import com.cynorix.dot_sdk.plugin.IPlugin;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the main Activity and a main-thread Handler, and relays the Activity's callbacks to every
 * IActivityLifecycleListener plugin. Each listener has its own try, so one failing listener does
 * not stop the rest.
 */
public class LifecycleAgent {
    static List<IActivityLifecycleListener> _plugins = new ArrayList<>();
    /**
     * Null until the first onCreate; a recreated Activity replaces it.
     */
    static Activity _activity;
    static Handler _handler;

    /**
     * Lets relay hold the one loop and try for all twelve callbacks.
     */
    interface Call {
        void on(IActivityLifecycleListener listener);
    }

    // 检查添加
    public static void checkAdd(IPlugin plugin) {
        if (plugin instanceof IActivityLifecycleListener) {
            _plugins.add((IActivityLifecycleListener) plugin);
        }
    }

    public static Activity getActivity() {
        return _activity;
    }

    public static Handler getHandler() {
        // Made on first use with the main looper, so its posts run on the UI thread whichever
        // thread asks.
        if (_handler == null)
            _handler = new Handler(Looper.getMainLooper());
        return _handler;
    }

    // 延迟ms毫秒后在主线程运行
    public static void runDelay(Runnable r, int ms) {
        // Handler treats a negative ms as zero.
        getHandler().postDelayed(r, ms);
    }

    static void relay(Call call) {
        // size is read on each pass, so a listener added during the relay is reached in the same
        // loop.
        for (int i = 0; i < _plugins.size(); i++) {
            try {
                call.on(_plugins.get(i));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public static void onCreate(final Activity activity) {
        // Stored before relaying, so listeners can already use getActivity inside their onCreate.
        _activity = activity;
        relay(l -> l.onCreate(activity));
    }

    public static void onStart() {
        relay(l -> l.onStart());
    }

    public static void onResume() {
        relay(l -> l.onResume());
    }

    public static void onRestart() {
        relay(l -> l.onRestart());
    }

    public static void onPause() {
        relay(l -> l.onPause());
    }

    public static void onStop() {
        relay(l -> l.onStop());
    }

    public static void onDestroy() {
        relay(l -> l.onDestroy());
    }

    public static void onBackPressed() {
        relay(l -> l.onBackPressed());
    }

    public static void onConfigurationChanged(final Configuration newConfig) {
        relay(l -> l.onConfigurationChanged(newConfig));
    }

    public static void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        relay(l -> l.onActivityResult(requestCode, resultCode, data));
    }

    public static void onNewIntent(final Intent intent) {
        relay(l -> l.onNewIntent(intent));
    }

    public static void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        relay(l -> l.onRequestPermissionsResult(requestCode, permissions, grantResults));
    }
}
