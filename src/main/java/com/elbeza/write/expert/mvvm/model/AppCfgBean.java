/*
 * Holds the app configuration decoded from JSON text, readable only through getters. There are no
 * setters, so values arrive by deserialization. Every field is a String except maxWords and
 * opporegvalue, and any key absent from the JSON reads as null.
 */
package com.elbeza.write.expert.mvvm.model;

/**
 * The app configuration carried as JSON text in AppBootUpResponse.appcfg. The two Integer
 * fields are boxed and read null when absent.
 */
public class AppCfgBean {

    /**
     * Kept as text, so a caller wanting a number must parse it and cope with null or malformed
     * values.
     */
    private String auditionnumber;
    private String companytype;
    private String invitationurl;
    private String issensitivecheck;
    private String kfurl;
    private Integer maxWords;
    private Integer opporegvalue;
    private String opporeport;
    private String qsyappid;
    private String qsyappsecret;
    private String qyid;
    private String speechvender;
    /**
     * Also text, like auditionnumber, so parsing and range checks are left to the caller.
     */
    private String ttslimit;
    private String tutorialurl;
    private String vipequityimg;
    private String vivoreport;
    private String xiaomireport;

    public String getAuditionnumber() {
        return auditionnumber;
    }

    public String getCompanytype() {
        return companytype;
    }

    public String getInvitationurl() {
        return invitationurl;
    }

    public String getIssensitivecheck() {
        return issensitivecheck;
    }

    public String getKfurl() {
        return kfurl;
    }

    /**
     * May return null, and unboxing it into an int without a check throws NullPointerException.
     */
    public Integer getMaxWords() {
        return maxWords;
    }

    /**
     * Also null when absent, so check it before unboxing.
     */
    public Integer getOpporegvalue() {
        return opporegvalue;
    }

    public String getOpporeport() {
        return opporeport;
    }

    public String getQsyappid() {
        return qsyappid;
    }

    public String getQsyappsecret() {
        return qsyappsecret;
    }

    public String getQyid() {
        return qyid;
    }

    public String getSpeechvender() {
        return speechvender;
    }

    public String getTtslimit() {
        return ttslimit;
    }

    public String getTutorialurl() {
        return tutorialurl;
    }

    public String getVipequityimg() {
        return vipequityimg;
    }

    public String getVivoreport() {
        return vivoreport;
    }

    public String getXiaomireport() {
        return xiaomireport;
    }
}
