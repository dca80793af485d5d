/*
 * Plugin hook for initialization that runs after the policy has been accepted.
 */
package com.cynorix.dot_sdk.listener;

import com.cynorix.dot_sdk.plugin.IPlugin;

public interface IInitAfterAcceptPolicy extends IPlugin {
    void onInitAfterAcceptPolicy();
}
