package com.cynorix.ga;

public final class R {
    private R() { }
}
