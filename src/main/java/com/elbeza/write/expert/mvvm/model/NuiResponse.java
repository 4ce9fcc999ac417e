package com.elbeza.write.expert.mvvm.model;

/**
 * Credentials for the speech recognition SDK.
 */
public class NuiResponse {

    private String appkey;
    private String token;

    public String getAppkey() {
        return appkey;
    }

    public String getToken() {
        return token;
    }
}
