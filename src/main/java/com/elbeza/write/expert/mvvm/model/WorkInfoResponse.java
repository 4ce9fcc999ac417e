/*
 * Text fields plus utime. utime is a boxed Long, so it stays null when never set rather than 0,
 * and unboxing it without a check throws NullPointerException.
 */
package com.elbeza.write.expert.mvvm.model;

/**
 * A saved writing record.
 */
public class WorkInfoResponse {

    private String wkname;
    private String beforetext;
    private String aftertext;
    private Long utime;

    public String getWkname() {
        return wkname;
    }

    public String getBeforetext() {
        return beforetext;
    }

    public String getAftertext() {
        return aftertext;
    }

    public Long getUtime() {
        return utime;
    }
}
