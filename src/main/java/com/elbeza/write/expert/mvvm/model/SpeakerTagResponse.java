/*
 * Holds one category as a name and a String type code, plus a selection flag that starts false and
 * changes only through setSelected.
 */
package com.elbeza.write.expert.mvvm.model;

public class SpeakerTagResponse {

    /**
     * catname : 自定义符号
     * cattype : 15
     */
    private String catname;
    /**
     * cattype is a String here as in SpeakerBean, so the two match with equals.
     */
    private String cattype;

    private boolean isSelected = false;

    public String getCatname() {
        return catname;
    }

    public String getCattype() {
        return cattype;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCatname(String catname) {
        this.catname = catname;
    }

    public void setCattype(String cattype) {
        this.cattype = cattype;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
