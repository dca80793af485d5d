/*
 * Hands each plugin given to addPlugin to every agent, and keeps its own two lists for the
 * app-created and policy-accepted callbacks. onApplicationCreate and initAfterAcceptPolicy walk
 * those lists in the order the plugins were added. A plugin added after one of these calls has run
 * misses that call.
 */
package com.cynorix.dot_sdk;

import android.app.Application;

import com.cynorix.dot_sdk.listener.IApplicationCreateInitListener;
import com.cynorix.dot_sdk.listener.IInitAfterAcceptPolicy;
import com.cynorix.dot_sdk.plugin.IPlugin;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry point of the plugins: each one added here is handed to every agent, which keeps it if it
 * implements that agent's interface.
 */
public class Agent {
    static List<IInitAfterAcceptPolicy> _initAfterAcceptPolicy = new ArrayList<>();
    static List<IApplicationCreateInitListener> _applicationCreate = new ArrayList<>();

    // 添加插件
    public static void addPlugin(IPlugin plugin) {
        PayAgent.checkSet(plugin);
        UserAgent.checkSet(plugin);
        ReviewAgent.checkAdd(plugin);
        TrackingAgent.checkAdd(plugin);
        AdsAgent.checkAdd(plugin);
        LifecycleAgent.checkAdd(plugin);
        // These checks are independent rather than else-if, so one plugin that implements both
        // interfaces lands in both lists.
        if (plugin instanceof IInitAfterAcceptPolicy) {
            _initAfterAcceptPolicy.add((IInitAfterAcceptPolicy) plugin);
        }
        if (plugin instanceof IApplicationCreateInitListener) {
            _applicationCreate.add((IApplicationCreateInitListener) plugin);
        }
    }

    // Application创建
    public static void onApplicationCreate(Application app) {
        for (int i = 0; i < _applicationCreate.size(); i++) {
            // The try sits inside the loop, so a listener that throws is logged and the listeners
            // after it still run.
            try {
                _applicationCreate.get(i).onApplicationCreate(app);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    // 同意隐私政策后初始化
    public static void initAfterAcceptPolicy() {
        for (int i = 0; i < _initAfterAcceptPolicy.size(); i++) {
            try {
                _initAfterAcceptPolicy.get(i).onInitAfterAcceptPolicy();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
