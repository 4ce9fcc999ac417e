/*
 * Describes one entry holding four category strings, a nullable count and a list of further
 * CreateResponse entries, so one class can form a tree of any depth. Being Serializable, writing
 * it out requires the list and every nested entry to be serializable too.
 */
package com.elbeza.write.expert.mvvm.model;

import java.util.List;

public class CreateResponse implements java.io.Serializable {

    private String catname;
    private String catsubname;
    private String catsubtype;
    private String cattype;
    /**
     * Integer rather than int, so an unset count stays null, and unboxing it into an int while
     * null throws NullPointerException.
     */
    private Integer count;

    public String getCatname() {
        return catname;
    }

    public String getCatsubname() {
        return catsubname;
    }

    public String getCatsubtype() {
        return catsubtype;
    }

    public String getCattype() {
        return cattype;
    }

    public Integer getCount() {
        return count;
    }

    public void setCatname(String catname) {
        this.catname = catname;
    }

    public void setCatsubname(String catsubname) {
        this.catsubname = catsubname;
    }

    public void setCatsubtype(String catsubtype) {
        this.catsubtype = catsubtype;
    }

    public void setCattype(String cattype) {
        this.cattype = cattype;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    /**
     * Nested entries hang from this field; it is null until setList is called.
     */
    private List<CreateResponse> list;

    public List<CreateResponse> getList() {
        return list;
    }

    public void setList(List<CreateResponse> list) {
        this.list = list;
    }
}
