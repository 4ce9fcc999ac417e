/*
 * Holds the inputs for one upload and, in getXmUploadInfo, turns them into signed, XOR-masked and
 * URL-encoded values for a request. Callers fill the ten inputs through builder(), the chained
 * UploadBuilder setters and build(), then call getXmUploadInfo once and read the derived fields
 * such as getQueryInfo, getQueryAppId, getQueryCustomerId and getQueryConvType. The derived fields
 * stay null until getXmUploadInfo runs. The setters change only the stored value, so after
 * changing an input, getXmUploadInfo must run again before the derived values match it.
 */
package com.elbeza.write.expert.mvvm.model;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import util.Analytics;
import utils.Base64Utils;

/**
 * @describe XM Info
 */

public class XmUploadInfo {

    private String imei;
    private String oaid;
    private long convTime;
    private String clientIp;
    private String ua;
    private long appId;
    private int customerId;
    private String convType;
    /**
     * Characters cycled as the XOR mask over baseData; when empty, no masked data is produced.
     */
    private String encryptKey;
    /**
     * Put in front of the encoded query string, joined by an ampersand, to form property, the text
     * passed to Analytics.sign.
     */
    private String signKey;
    /**
     * Derived: the URL-encoded key=value pairs for imei, oaid, conv_time, client_ip and ua, joined
     * by ampersands.
     */
    private String queryString;
    private String signature;
    private String property;
    /**
     * Derived: queryString followed by &sign=signature; this is the text that gets XOR-masked.
     */
    private String baseData;

    /**
     * Derived, URL-encoded forms of finalInfo, appId, customerId and convType, ready to go into a
     * request.
     */
    private String queryInfo;
    private String queryAppId;
    private String queryCustomerId;
    private String queryConvType;

    /**
     * Derived: the Base64Utils encoding of the masked bytes of baseData, or null when masking was
     * skipped or threw.
     */
    private String finalInfo;

    /**
     * Only stores the inputs; nothing is derived until getXmUploadInfo is called.
     */
    public XmUploadInfo(String imei, String oaid, long convTime, String clientIp, String ua, long appId, int customerId, String convType, String encryptKey, String signKey) {
        this.imei = imei;
        this.oaid = oaid;
        this.convTime = convTime;
        this.clientIp = clientIp;
        this.ua = ua;
        this.appId = appId;
        this.customerId = customerId;
        this.convType = convType;
        this.encryptKey = encryptKey;
        this.signKey = signKey;
    }

    /**
     * Each setter returns this so calls chain; an unset string stays null and an unset number
     * stays 0, which getXmUploadInfo treats as absent for imei, oaid, clientIp, ua and convTime.
     */
    public static class UploadBuilder {
        private String imei;
        private String oaid;
        private long convTime;
        private String clientIp;
        private String ua;
        private long appId;
        private int customerId;
        private String convType;
        private String encryptKey;
        private String signKey;

        public UploadBuilder imei(String imei) {
            this.imei = imei;
            return this;
        }

        public UploadBuilder oaid(String oaid) {
            this.oaid = oaid;
            return this;
        }

        public UploadBuilder convTime(long convTime) {
            this.convTime = convTime;
            return this;
        }

        public UploadBuilder clientIp(String clientIp) {
            this.clientIp = clientIp;
            return this;
        }

        public UploadBuilder ua(String ua) {
            this.ua = ua;
            return this;
        }

        public UploadBuilder appId(long appId) {
            this.appId = appId;
            return this;
        }

        public UploadBuilder customerId(int customerId) {
            this.customerId = customerId;
            return this;
        }

        public UploadBuilder convType(String convType) {
            this.convType = convType;
            return this;
        }

        public UploadBuilder encryptKey(String encryptKey) {
            this.encryptKey = encryptKey;
            return this;
        }

        public UploadBuilder signKey(String signKey) {
            this.signKey = signKey;
            return this;
        }

        /**
         * Copies the builder's current values, so the same builder can build again with further
         * changes.
         */
        public XmUploadInfo build() {
            return new XmUploadInfo(imei, oaid, convTime, clientIp, ua, appId, customerId, convType, encryptKey, signKey);
        }
    }


    /**
     * Fills every derived field in place and returns this, so it chains after build(): collect the
     * present pairs, join them, sign, append the signature, mask and encode, then URL-encode the
     * request values.
     */
    public XmUploadInfo getXmUploadInfo() {
        List<String> kvList = new ArrayList<>();
        try {
            // Pairs are added only when present and always in this order: imei, oaid, conv_time,
            // client_ip, ua; the order matters because the joined string is what gets signed.
            if (!TextUtils.isEmpty(imei)) {
                kvList.add("imei" + "=" + URLEncoder.encode(imei, "UTF-8"));
            }
            if (!TextUtils.isEmpty(oaid)) {
                kvList.add("oaid" + "=" + URLEncoder.encode(oaid, "UTF-8"));
            }
            // A convTime of 0 or less leaves conv_time out.
            if (convTime > 0) {
                kvList.add("conv_time" + "=" + URLEncoder.encode(String.valueOf(convTime), "UTF-8"));
            }
            if (!TextUtils.isEmpty(clientIp)) {
                kvList.add("client_ip" + "=" + URLEncoder.encode(clientIp, "UTF-8"));
            }
            if (!TextUtils.isEmpty(ua)) {
                kvList.add("ua" + "=" + URLEncoder.encode(ua, "UTF-8"));
            }

            // Puts an ampersand between pairs and none at either end: the pairs imei=1 and ua=x
            // give imei=1&ua=x, and no pairs give an empty string.
            StringBuilder queryData = new StringBuilder();
            Iterator<String> iterator = kvList.iterator();
            if (iterator.hasNext()) {
                while (true) {
                    queryData.append(iterator.next());
                    if (iterator.hasNext()) {
                        queryData.append("&");
                    } else {
                        break;
                    }
                }
            }
            this.queryString = queryData.toString();
            // The already encoded query string is URL-encoded a second time here, so its & and =
            // become %26 and %3D before the signing key and a literal & are put in front.
            this.property = signKey + "&" + URLEncoder.encode(queryString, "UTF-8");
            this.signature = Analytics.sign(this.property);
            // The signature is appended unencoded after the singly encoded query string, not the
            // doubly encoded one.
            this.baseData = queryString + "&sign" + "=" + signature;
            String encryptData = null;

            try {
                // Masking needs a non-empty encryptKey; without it encryptData stays null.
                if (!TextUtils.isEmpty(baseData) && !TextUtils.isEmpty(encryptKey)) {
                    char[] byteT = baseData.toCharArray();
                    char[] key = encryptKey.toCharArray();
                    byte[] byteR = new byte[byteT.length];

                    for (int i = 0; i < byteT.length; i++) {
                        // Each character is XORed with the key character at the same index modulo
                        // the key length, so a 3-character key repeats at 0, 3, 6 and so on; the &
                        // 0xff applies to the key character before the XOR, and the byte cast
                        // keeps the low 8 bits.
                        byteR[i] = (byte) (byteT[i] ^ key[i % key.length] & 0xff);
                    }

                    encryptData = Base64Utils.encode(byteR);
                }
            } catch (Exception ignored) {
            }

            // finalInfo is the Base64 text, or null when masking was skipped or threw.
            this.finalInfo = encryptData;
            this.queryInfo = URLEncoder.encode(finalInfo, "UTF-8");
            // The numeric inputs are sent as their decimal text, so an unset appId or customerId
            // goes out as 0.
            this.queryAppId = URLEncoder.encode(String.valueOf(appId), "UTF-8");
            this.queryCustomerId = URLEncoder.encode(String.valueOf(customerId), "UTF-8");
            this.queryConvType = URLEncoder.encode(convType, "UTF-8");

        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java runtime must support, so this branch is not expected
            // to run; if it did, fields not yet assigned keep their old values.
            e.printStackTrace();
        }

        return this;
    }

    /**
     * Starts a fresh builder with every input unset.
     */
    public static UploadBuilder builder() {
        return new UploadBuilder();
    }

    public long getAppId() {
        return appId;
    }

    /**
     * Null until getXmUploadInfo has run.
     */
    public String getBaseData() {
        return baseData;
    }

    public String getClientIp() {
        return clientIp;
    }

    public long getConvTime() {
        return convTime;
    }

    public String getConvType() {
        return convType;
    }

    public int getCustomerId() {
        return customerId;
    }

    public String getEncryptKey() {
        return encryptKey;
    }

    public String getFinalInfo() {
        return finalInfo;
    }

    public String getImei() {
        return imei;
    }

    public String getOaid() {
        return oaid;
    }

    public String getProperty() {
        return property;
    }

    public String getQueryAppId() {
        return queryAppId;
    }

    public String getQueryConvType() {
        return queryConvType;
    }

    public String getQueryCustomerId() {
        return queryCustomerId;
    }

    public String getQueryInfo() {
        return queryInfo;
    }

    public String getQueryString() {
        return queryString;
    }

    public String getSignKey() {
        return signKey;
    }

    public String getSignature() {
        return signature;
    }

    public String getUa() {
        return ua;
    }

    public void setAppId(long appId) {
        this.appId = appId;
    }

    /**
     * Overwrites a derived value; the next getXmUploadInfo call recomputes and replaces it.
     */
    public void setBaseData(String baseData) {
        this.baseData = baseData;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    public void setConvTime(long convTime) {
        this.convTime = convTime;
    }

    public void setConvType(String convType) {
        this.convType = convType;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public void setEncryptKey(String encryptKey) {
        this.encryptKey = encryptKey;
    }

    public void setFinalInfo(String finalInfo) {
        this.finalInfo = finalInfo;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public void setQueryAppId(String queryAppId) {
        this.queryAppId = queryAppId;
    }

    public void setQueryConvType(String queryConvType) {
        this.queryConvType = queryConvType;
    }

    public void setQueryCustomerId(String queryCustomerId) {
        this.queryCustomerId = queryCustomerId;
    }

    public void setQueryInfo(String queryInfo) {
        this.queryInfo = queryInfo;
    }

    public void setQueryString(String queryString) {
        this.queryString = queryString;
    }

    public void setSignKey(String signKey) {
        this.signKey = signKey;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setUa(String ua) {
        this.ua = ua;
    }
}
