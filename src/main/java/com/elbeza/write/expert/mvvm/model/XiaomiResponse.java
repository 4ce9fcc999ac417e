package com.elbeza.write.expert.mvvm.model;

/**
 * Answer of the Xiaomi ad conversion report.
 */
public class XiaomiResponse {

    /**
     * 1 on success.
     */
    private int code;
    private String failMsg;

    public int getCode() {
        return code;
    }

    public String getFailMsg() {
        return failMsg;
    }
}
