/*
 * Stand-in for Aliyun's one-click login SDK (com.mobile.auth.gatewayauth, not served here): the
 * look of the SDK's login page (here only whether its privacy box starts checked).
 */
package com.mobile.auth.gatewayauth;

public class AuthUIConfig {
    private final boolean privacyState;

    private AuthUIConfig(Builder builder) {
        this.privacyState = builder.privacyState;
    }

    public static class Builder {
        private boolean privacyState;

        public Builder setPrivacyState(boolean privacyState) {
            this.privacyState = privacyState;
            return this;
        }

        public AuthUIConfig create() {
            return new AuthUIConfig(this);
        }
    }
}
