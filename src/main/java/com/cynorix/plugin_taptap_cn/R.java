package com.cynorix.plugin_taptap_cn;

public final class R {
    private R() { }
}
