package com.elbeza.write.expert.mvvm.model;

public class VipPricesResponse {

    /**
     * JSON text of the VipPriceModel list.
     */
    private String jbviplist;

    public String getJbviplist() {
        return jbviplist;
    }
}
