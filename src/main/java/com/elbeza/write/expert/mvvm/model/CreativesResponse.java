/*
 * Holds two category strings, catname and cattype; no constructor sets them, so each is null until
 * its setter is called.
 */
package com.elbeza.write.expert.mvvm.model;

public class CreativesResponse {

    private String catname;
    private String cattype;

    public String getCatname() {
        return catname;
    }

    public String getCattype() {
        return cattype;
    }

    public void setCatname(String catname) {
        this.catname = catname;
    }

    public void setCattype(String cattype) {
        this.cattype = cattype;
    }
}
