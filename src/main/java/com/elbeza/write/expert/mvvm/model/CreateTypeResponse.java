package com.elbeza.write.expert.mvvm.model;

import java.io.Serializable;

public class CreateTypeResponse implements Serializable {

    /**
     * chatnum is a boxed Integer and may be null. Unboxing it to int without a check throws
     * NullPointerException.
     */
    private Integer chatnum;
    private String cname;
    private String desp;
    private String domainid;
    private String icon;
    /**
     * The category type this entry belongs to, and the name of the source it is reported under
     * when picked (CreateListFragment puts the whole entry in a Bundle as Serializable).
     */
    private String cattype;
    private String sourcename;

    public Integer getChatnum() {
        return chatnum;
    }

    public String getCname() {
        return cname;
    }

    public String getDesp() {
        return desp;
    }

    public String getDomainid() {
        return domainid;
    }

    public String getIcon() {
        return icon;
    }

    public String getCattype() {
        return cattype;
    }

    public String getSourcename() {
        return sourcename;
    }

    public void setChatnum(Integer chatnum) {
        this.chatnum = chatnum;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public void setDesp(String desp) {
        this.desp = desp;
    }

    public void setDomainid(String domainid) {
        this.domainid = domainid;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
