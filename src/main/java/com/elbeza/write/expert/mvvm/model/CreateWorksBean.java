/*
 * Holds four strings, a Long and an Integer set by callers, plus an isSelected flag that starts
 * false. The flag is declared after its accessors but is still an ordinary instance field,
 * initialised as each object is built.
 */
package com.elbeza.write.expert.mvvm.model;

public class CreateWorksBean {

    private String cname;
    private String physiid;
    /**
     * utime here and wknum below are boxed types, so either stays null until set, and unboxing it
     * while null throws NullPointerException.
     */
    private Long utime;
    private String wkid;
    private String wkname;
    private Integer wknum;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    private boolean isSelected = false;

    public String getCname() {
        return cname;
    }

    public String getPhysiid() {
        return physiid;
    }

    public Long getUtime() {
        return utime;
    }

    public String getWkid() {
        return wkid;
    }

    public String getWkname() {
        return wkname;
    }

    public Integer getWknum() {
        return wknum;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public void setPhysiid(String physiid) {
        this.physiid = physiid;
    }

    public void setUtime(Long utime) {
        this.utime = utime;
    }

    public void setWkid(String wkid) {
        this.wkid = wkid;
    }

    public void setWkname(String wkname) {
        this.wkname = wkname;
    }

    public void setWknum(Integer wknum) {
        this.wknum = wknum;
    }
}
