/*
 * Holds three text values, viptype, viptime and jbcashrmb, a subset of
 * LoginResponse.UserRichBean's fields, with getters only.
 */
package com.elbeza.write.expert.mvvm.model;

public class UserRichResponse {

    private String viptype;
    private String viptime;
    private String jbcashrmb;

    public String getViptype() {
        return viptype;
    }

    public String getViptime() {
        return viptime;
    }

    public String getJbcashrmb() {
        return jbcashrmb;
    }
}
