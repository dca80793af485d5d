/*
 * Callback for code that runs when the Application is created. Unlike the listener in the same
 * package, it does not extend IPlugin.
 */
package com.cynorix.dot_sdk.listener;

import android.app.Application;

public interface IApplicationCreateInitListener {
    void onApplicationCreate(Application app);
}
