/*
 * Read-only holder of one singleVipImg string from a server answer.
 */
package com.elbeza.write.expert.mvvm.model;

public class VipEquityImgBean {

    private String singleVipImg;

    public String getSingleVipImg() {
        return singleVipImg;
    }
}
