/*
 * Holds three strings, kfurl, msg and qyid, behind plain getters and setters with no checks, so
 * each stays null until it is set.
 */
package com.elbeza.write.expert.mvvm.model;

/**
 * @description: 客服信息
 */
public class ServiceInfoModel {

    private String kfurl;
    private String msg;
    private String qyid;

    public String getKfurl() {
        return kfurl;
    }

    public void setKfurl(String kfurl) {
        this.kfurl = kfurl;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getQyid() {
        return qyid;
    }

    public void setQyid(String qyid) {
        this.qyid = qyid;
    }
}
