/*
 * Holds a name, a URL string and a gender as set by callers, plus a selection flag that starts
 * false and changes only through setSelected; with no constructor, the strings stay null until
 * set.
 */
package com.elbeza.write.expert.mvvm.model;

public class CoverBean {
    private String cname;
    private String curl;
    private String gender;
    private boolean isSelected = false;

    public String getCname() {
        return cname;
    }

    public String getCurl() {
        return curl;
    }

    public String getGender() {
        return gender;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public void setCurl(String curl) {
        this.curl = curl;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
