/*
 * Base contract for every plugin: each reports a PluginType, which the agents turn into a number
 * through getState.
 */
package com.cynorix.dot_sdk.plugin;

public interface IPlugin {
    PluginType getType();
}
