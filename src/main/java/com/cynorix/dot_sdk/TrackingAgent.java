/*
 * Sends analytics events to every registered IAnalytics plugin. checkAdd appends each IAnalytics
 * plugin it is given, so registering the same plugin twice sends it each event twice. trackingGA
 * calls the plugins in registration order on the current thread.
 */
package com.cynorix.dot_sdk;

import com.cynorix.dot_sdk.plugin.IAnalytics;
import com.cynorix.dot_sdk.plugin.IPlugin;

import java.util.ArrayList;
import java.util.List;

public class TrackingAgent {
    static List<IAnalytics> _plugins = new ArrayList<>();

    // 检查添加
    public static void checkAdd(IPlugin plugin) {
        try {
            if (plugin instanceof IAnalytics) {
                _plugins.add((IAnalytics) plugin);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // GA事件追踪
    static public void trackingGA(String event) {
        try {
            for (int i = 0; i < _plugins.size(); i++) {
                // The try wraps each plugin separately, so one failing plugin does not stop the
                // event from reaching the rest.
                try {
                    _plugins.get(i).trackingGA(event);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
