/*
 * Outcome codes for showing an ad, each carrying a fixed number: -1 for an error, then 0 to 3.
 */
package com.cynorix.dot_sdk.plugin;

public enum AdsShowAck {
    Errored(-1), Show(0), Close(1), EarnedReward(2), Paid(3);
    private int _state;

    AdsShowAck(int state) {
        _state = state;
    }

    public int getState() {
        return _state;
    }
}
