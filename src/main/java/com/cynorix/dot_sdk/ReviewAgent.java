/*
 * Opens a store review through a registered IReview plugin, or falls back to the application's
 * game-detail page when none is set. checkAdd keeps the last IReview it is given. getReviewType
 * returns the plugin's PluginType number, or 0 when no plugin is set or the call throws.
 */
package com.cynorix.dot_sdk;

import com.cynorix.dot_sdk.app.DotSDKApplication;
import com.cynorix.dot_sdk.plugin.IPlugin;
import com.cynorix.dot_sdk.plugin.IReview;

public class ReviewAgent {
    // IReview实现
    static IReview _imp;

    // 检查添加IReview
    public static void checkAdd(IPlugin plugin) {
        if (plugin instanceof IReview) {
            _imp = (IReview) plugin;
        }
    }

    // 获取当前商城渠道类型
    public static int getReviewType() {
        try {
            if (_imp == null)
                return 0;
            return _imp.getType().getState();
        } catch (Throwable e) {
            e.printStackTrace();
            return 0;
        }
    }

    // 打开商城
    static public void openReview() {
        try {
            // The null check runs when the Runnable executes on the UI thread, not when openReview
            // is called.
            LifecycleAgent.getActivity().runOnUiThread(() -> {
                if (_imp != null) {
                    _imp.openReview();
                } else {
                    // Requires the app's Application to be a DotSDKApplication for this cast to
                    // succeed.
                    DotSDKApplication app = (DotSDKApplication) LifecycleAgent.getActivity().getApplication();
                    app.openGameDetail();
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
