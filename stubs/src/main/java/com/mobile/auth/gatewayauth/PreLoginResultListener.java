/*
 * Stand-in for Aliyun's one-click login SDK (com.mobile.auth.gatewayauth, not served here): the
 * listener of accelerateLoginPage.
 */
package com.mobile.auth.gatewayauth;

public interface PreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
