package com.anythink.core.api;

/**
 * Stand-in for the Taku (AnyThink) ad SDK's load or show error: a code and a description.
 */
public class AdError {
    final String code;
    final String desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
