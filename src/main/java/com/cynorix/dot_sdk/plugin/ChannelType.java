/*
 * Store or distribution channel. Each constant maps to a fixed number returned by getState, from
 * None as 0 to TapTapReview as 10. Because the numbers are stored explicitly, reordering the
 * constants does not change them.
 */
package com.cynorix.dot_sdk.plugin;

public enum ChannelType {
    None(0),
    Win32Test(1),
    TapTapGB(2),
    GooglePlayTW(3),
    QooAppTW(4),
    TapTapCN(5),
    OppoGB(6),
    OppoCN(7),
    IosGB(8),
    IosCN(9),
    TapTapReview(10);
    private int _state;

    ChannelType(int state) {
        _state = state;
    }

    public int getState() {
        return _state;
    }
}
