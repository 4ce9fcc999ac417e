/*
 * Holds eight string values, each with a plain getter and setter and no constructor, so all start
 * null. Every value is kept as a String, so a caller that needs a number must parse it and handle
 * null or non-numeric text itself.
 */
package com.elbeza.write.expert.mvvm.model;

public class IncomeDetailBean {

    private String xfbs;
    private String hdyj;
    private String jryq;
    private String jryj;
    private String jrxfc;
    private String xfje;
    private String jrxfy;
    private String yqrs;

    public String getXfbs() {
        return xfbs;
    }

    public String getHdyj() {
        return hdyj;
    }

    public String getJryq() {
        return jryq;
    }

    public String getJryj() {
        return jryj;
    }

    public String getJrxfc() {
        return jrxfc;
    }

    public String getXfje() {
        return xfje;
    }

    public String getJrxfy() {
        return jrxfy;
    }

    public String getYqrs() {
        return yqrs;
    }

    public void setXfbs(String xfbs) {
        this.xfbs = xfbs;
    }

    public void setHdyj(String hdyj) {
        this.hdyj = hdyj;
    }

    public void setJryq(String jryq) {
        this.jryq = jryq;
    }

    public void setJryj(String jryj) {
        this.jryj = jryj;
    }

    public void setJrxfc(String jrxfc) {
        this.jrxfc = jrxfc;
    }

    public void setXfje(String xfje) {
        this.xfje = xfje;
    }

    public void setJrxfy(String jrxfy) {
        this.jrxfy = jrxfy;
    }

    public void setYqrs(String yqrs) {
        this.yqrs = yqrs;
    }
}
