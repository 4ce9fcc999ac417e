/*
 * Read-only values with getters only; list holds the ReportTagBean reasons of the category given
 * by btagid and btagname.
 */
package com.elbeza.write.expert.mvvm.model;

import java.util.List;

/**
 * A report reason category and its reasons.
 */
public class ReportResponse {

    private String btagid;
    private String btagname;
    private List<ReportTagBean> list;

    public String getBtagid() {
        return btagid;
    }

    public String getBtagname() {
        return btagname;
    }

    public List<ReportTagBean> getList() {
        return list;
    }
}
