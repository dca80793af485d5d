/*
 * Plugin contract for sending a named event string to an analytics service; TrackingAgent calls it
 * on each registered plugin.
 */
package com.cynorix.dot_sdk.plugin;

public interface IAnalytics extends IPlugin {
    void trackingGA(String event);
}
