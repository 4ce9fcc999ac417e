/*
 * Stand-in for Aliyun's one-click login SDK (com.mobile.auth.gatewayauth, not served here): the
 * SDK's logger switch. Nothing is reported here.
 */
package com.mobile.auth.gatewayauth;

public class PnsReporter {
    private boolean loggerEnable;

    public void setLoggerEnable(boolean enable) {
        this.loggerEnable = enable;
    }
}
