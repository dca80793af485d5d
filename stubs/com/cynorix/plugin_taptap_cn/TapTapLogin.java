package com.cynorix.plugin_taptap_cn;

import com.cynorix.dot_sdk.UserAgent;
import com.cynorix.dot_sdk.plugin.IUser;
import com.cynorix.dot_sdk.plugin.PluginType;

/**
 * Stand-in for the TapTap CN sign-in service, which is not rebuilt here: an IUser plugin whose
 * every sign-in answers "not signed in".
 */
public class TapTapLogin implements IUser {
    @Override
    public PluginType getType() {
        return PluginType.TapTapLoginCN;
    }

    @Override
    public int canCacheLoginResult() {
        return 0;
    }

    @Override
    public int canSwitchLogin() {
        return 0;
    }

    @Override
    public void login() {
        UserAgent.onLogin(getType().getState(), 1, "not signed in", "", "");
    }

    @Override
    public void switchLogin() {
        login();
    }
}
