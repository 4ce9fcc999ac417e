package com.elbeza.write.expert.mvvm.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * A created payment order: crgid is the order id, orderstr4alipay the Alipay order string and
 * orderparams4webchat the WeChat APP pay parameters.
 */
public class CashOrderResponse {

    private String crgid;
    private String orderstr4alipay;
    private Orderparams4webchatBean orderparams4webchat;

    public String getCrgid() {
        return crgid;
    }

    public String getOrderstr4alipay() {
        return orderstr4alipay;
    }

    public Orderparams4webchatBean getOrderparams4webchat() {
        return orderparams4webchat;
    }

    /**
     * WeChat APP pay parameters. They are handed on as the text of toString(), which is this bean's
     * JSON with the server's keys.
     */
    public static class Orderparams4webchatBean {

        private String appid;
        private String partnerid;
        private String prepayid;
        @SerializedName("package")
        private String packageValue;
        private String noncestr;
        private String timestamp;
        private String sign;

        @Override
        public String toString() {
            return new Gson().toJson(this);
        }
    }
}
