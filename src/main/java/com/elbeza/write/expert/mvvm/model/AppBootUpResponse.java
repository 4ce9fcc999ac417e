/*
 * Holds the start-up settings as plain strings with getters only. There are no setters or
 * constructor arguments, so values arrive through deserialization, and a key absent from the
 * answer reads as null.
 */
package com.elbeza.write.expert.mvvm.model;

/**
 * Start-up settings. appcfg and jbviplist are JSON text that callers parse themselves
 * (AppCfgBean, VipPriceModel list).
 */
public class AppBootUpResponse {

    private String alyloginsec;
    /**
     * Left as raw text here, so a malformed string fails only when a caller parses it.
     */
    private String appcfg;
    private String jbviplist;
    private String ossbucket;
    private String ossendpoint;
    private String ossupdir;
    private String wxappid;

    public String getAlyloginsec() {
        return alyloginsec;
    }

    public String getAppcfg() {
        return appcfg;
    }

    public String getJbviplist() {
        return jbviplist;
    }

    public String getOssbucket() {
        return ossbucket;
    }

    public String getOssendpoint() {
        return ossendpoint;
    }

    public String getOssupdir() {
        return ossupdir;
    }

    public String getWxappid() {
        return wxappid;
    }
}
