/*
 * The same class holds category strings with a list of nested InterestResponse entries, and also
 * label strings with a selection flag. One type can therefore describe both a container and its
 * members in a tree; nothing stops one object from holding both sets of values.
 */
package com.elbeza.write.expert.mvvm.model;

import java.util.List;

public class InterestResponse {

    private String catname;
    private String cattype;
    private List<InterestResponse> list;

    private String labelid;
    private String labelname;
    /**
     * Starts false and changes only through setSelected. It is not linked to the nested list, so
     * selecting an entry leaves the entries in its list as they are.
     */
    private boolean isSelected;

    public String getCatname() {
        return catname;
    }

    public String getCattype() {
        return cattype;
    }

    public List<InterestResponse> getList() {
        return list;
    }

    public String getLabelid() {
        return labelid;
    }

    public String getLabelname() {
        return labelname;
    }

    public void setCatname(String catname) {
        this.catname = catname;
    }

    public void setCattype(String cattype) {
        this.cattype = cattype;
    }

    public void setList(List<InterestResponse> list) {
        this.list = list;
    }

    public void setLabelid(String labelid) {
        this.labelid = labelid;
    }

    public void setLabelname(String labelname) {
        this.labelname = labelname;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
