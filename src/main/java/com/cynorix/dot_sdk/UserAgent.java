/*
 * Forwards login requests from native code to one registered IUser plugin and returns login
 * results to native code. checkSet keeps the last IUser it is given in _user. login and
 * switchLogin do nothing without a plugin; otherwise they post the call to the UI thread of
 * LifecycleAgent's activity. The plugin reports through onLogin, which posts nativeLogin to the UI
 * thread.
 */
package com.cynorix.dot_sdk;

import com.cynorix.dot_sdk.plugin.IPlugin;
import com.cynorix.dot_sdk.plugin.IUser;

public class UserAgent {
    static IUser _user;

    // 必有动能，检查IUser实现
    public static void checkSet(IPlugin plugin) {
        if (plugin instanceof IUser) {
            _user = (IUser) plugin;
        }
    }

    // 注册/登陆，跨平台调用
    public static void login() {
        try {
            if (_user == null)
                return;
            LifecycleAgent.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    _user.login();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 切换点登陆，跨平台调用
    public static void switchLogin() {
        try {
            if (_user == null)
                return;
            LifecycleAgent.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    _user.switchLogin();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls _user with no null check. When no plugin is set, the resulting NullPointerException is
     * caught and 1 is returned, so caching is allowed by default.
     */
    public static int canCacheLoginResult() {
        try {
            return _user.canCacheLoginResult();
        } catch (Exception e) {
            e.printStackTrace();
            return 1;
        }
    }

    /**
     * Follows the same pattern as canCacheLoginResult, but the fallback is 0, so switching is
     * reported as unavailable when there is no plugin or the call throws.
     */
    public static int canSwitchLogin() {
        try {
            return _user.canSwitchLogin();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    // 注册\登陆结果，用于IUser返回结果，注意：跨平台将切换到MainThread
    public static void onLogin(final int type, final int errCode, final String message, final String openId, final String token) {
        // Catches Exception only, unlike the Throwable catches in PayAgent, so an Error thrown
        // here propagates to the caller.
        try {
            LifecycleAgent.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    nativeLogin(type, errCode, message, openId, token);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Implemented in native code. It receives onLogin's arguments unchanged.
     */
    public static native void nativeLogin(final int type, final int errCode, final String message, final String openId, final String token);
}
