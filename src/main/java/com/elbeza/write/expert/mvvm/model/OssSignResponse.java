package com.elbeza.write.expert.mvvm.model;

public class OssSignResponse {

    /**
     * URL-encoded; callers decode it.
     */
    private String sign;

    public String getSign() {
        return sign;
    }
}
