/*
 * Read-only answer of a version check: the uptype code plus two URL strings, apkurl and
 * despimgurl.
 */
package com.elbeza.write.expert.mvvm.model;

public class CheckVersionResponse {

    /**
     * "1", "2" or "3": the kind of update offered.
     */
    private String uptype;
    private String apkurl;
    private String despimgurl;

    public String getUptype() {
        return uptype;
    }

    public String getApkurl() {
        return apkurl;
    }

    public String getDespimgurl() {
        return despimgurl;
    }
}
