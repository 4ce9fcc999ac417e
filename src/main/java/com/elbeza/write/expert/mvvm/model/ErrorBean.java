package com.elbeza.write.expert.mvvm.model;

/**
 * A failed request as the view models post it: the server's rc (or a local code such as "-999")
 * and the message to show.
 */
public class ErrorBean {
    private String errorCode;
    private String errorMsg;

    public ErrorBean(String errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
