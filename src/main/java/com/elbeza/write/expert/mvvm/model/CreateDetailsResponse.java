/*
 * Holds four string values and two lists, one of strings and one of PageCfgBean entries. With no
 * constructor, every field stays null until its setter is called. The getters return the stored
 * list objects themselves, so a change made through a returned list is seen by every holder of
 * this instance.
 */
package com.elbeza.write.expert.mvvm.model;

import java.util.List;

public class CreateDetailsResponse {

    private String cname;
    private String domainid;
    private String setdesc;
    private String template;
    private List<String> mzelement;
    private List<PageCfgBean> pagecfg;

    public String getCname() {
        return cname;
    }

    public String getDomainid() {
        return domainid;
    }

    public List<String> getMzelement() {
        return mzelement;
    }

    public List<PageCfgBean> getPagecfg() {
        return pagecfg;
    }

    public String getSetdesc() {
        return setdesc;
    }

    public String getTemplate() {
        return template;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public void setDomainid(String domainid) {
        this.domainid = domainid;
    }

    public void setMzelement(List<String> mzelement) {
        this.mzelement = mzelement;
    }

    public void setPagecfg(List<PageCfgBean> pagecfg) {
        this.pagecfg = pagecfg;
    }

    public void setSetdesc(String setdesc) {
        this.setdesc = setdesc;
    }

    public void setTemplate(String template) {
        this.template = template;
    }
}
