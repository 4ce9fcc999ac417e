package com.elbeza.write.expert.mvvm.model;

/**
 * Answer of the OPPO ad conversion report.
 */
public class OppoResponse {

    /**
     * 0 on success.
     */
    private int ret;
    private String msg;

    public int getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }
}
