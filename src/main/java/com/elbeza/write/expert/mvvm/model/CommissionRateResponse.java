package com.elbeza.write.expert.mvvm.model;

/**
 * Commission rates for a direct invitee (perparent) and a second-level one (pergrand).
 */
public class CommissionRateResponse {

    private String perparent;
    private String pergrand;

    public String getPerparent() {
        return perparent;
    }

    public String getPergrand() {
        return pergrand;
    }
}
