/*
 * Plan values come only through getters. isSelected is the single local, mutable field: false by
 * default and set through setSelected, so a price list can mark the chosen plan.
 */
package com.elbeza.write.expert.mvvm.model;

/**
 * One VIP plan of the price list.
 */
public class VipPriceModel {

    private String viptype;
    private String vipname;
    private String vipdesp;
    /**
     * Days, as text.
     */
    private String time;
    /**
     * Price as text, parsed with Double.parseDouble.
     */
    private String rmb;
    private String per;
    private String rmbshow;
    private String rmbshowname;
    /**
     * Starts false. Nothing in this class keeps a single plan selected, so selection across plans
     * is up to whoever sets it.
     */
    private boolean isSelected = false;

    public String getViptype() {
        return viptype;
    }

    public String getVipname() {
        return vipname;
    }

    public String getVipdesp() {
        return vipdesp;
    }

    public String getTime() {
        return time;
    }

    public String getRmb() {
        return rmb;
    }

    public String getPer() {
        return per;
    }

    public String getRmbshow() {
        return rmbshow;
    }

    public String getRmbshowname() {
        return rmbshowname;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
