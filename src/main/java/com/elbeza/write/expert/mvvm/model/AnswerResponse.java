package com.elbeza.write.expert.mvvm.model;

/**
 * One answer source (a model vendor) the user can pick; maxword is the longest input it accepts.
 */
public class AnswerResponse {

    private String companyname;
    private String companytype;
    private String icon;
    private int maxword;
    private boolean isSelected = false;

    public String getCompanyname() {
        return companyname;
    }

    public String getCompanytype() {
        return companytype;
    }

    public String getIcon() {
        return icon;
    }

    public int getMaxword() {
        return maxword;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
