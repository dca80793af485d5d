/*
 * Login plugin contract. The two capability checks return 1 for yes and 0 for no, and UserAgent
 * posts login and switchLogin to the UI thread.
 */
package com.cynorix.dot_sdk.plugin;

public interface IUser extends IPlugin {
    //1->true 0->false
    int canCacheLoginResult();
    //1->true 0->false
    int canSwitchLogin();
    void login();
    void switchLogin();
}
