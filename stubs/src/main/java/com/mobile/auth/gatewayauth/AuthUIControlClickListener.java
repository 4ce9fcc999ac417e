/*
 * Stand-in for Aliyun's one-click login SDK (com.mobile.auth.gatewayauth, not served here): the
 * listener of taps on the SDK's login page.
 */
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface AuthUIControlClickListener {
    void onClick(String code, Context context, String jsonString);
}
