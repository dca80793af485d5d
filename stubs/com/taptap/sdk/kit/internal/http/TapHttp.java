package com.taptap.sdk.kit.internal.http;

/**
 * Stand-in for the TapSDK HTTP client (not served by any registry here). Only the builder calls
 * that TapReviewApi.kt makes: it records the module, its version and whether requests carry the
 * user's authorization. No request is ever sent.
 */
public class TapHttp {
    final String module;
    final String version;
    final boolean authorization;

    TapHttp(Builder builder) {
        module = builder.module;
        version = builder.version;
        authorization = builder.authorization;
    }

    public static Builder newBuilder(String module, String version) {
        return new Builder(module, version);
    }

    public static class Builder {
        final String module;
        final String version;
        boolean authorization = false;

        Builder(String module, String version) {
            this.module = module;
            this.version = version;
        }

        public Builder enableAuthorization() {
            authorization = true;
            return this;
        }

        public TapHttp build() {
            return new TapHttp(this);
        }
    }
}
