/*
 * Holds six strings describing one profile, among them an avatar, a nickname and an id, behind
 * plain getters and setters with no parsing.
 */
package com.elbeza.write.expert.mvvm.model;

/**
 * @description: 数字人
 */
public class SmartInfoResponse {

    private String avatar;
    private String nickname;
    /**
     * problemlist is a single String, while the ServiceMessageResponse constructor takes a
     * List<String>, so feeding this value into such a message needs a conversion first.
     */
    private String problemlist;
    private String setdesc;
    private String smartid;
    private String startdesp;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getProblemlist() {
        return problemlist;
    }

    public void setProblemlist(String problemlist) {
        this.problemlist = problemlist;
    }

    public String getSetdesc() {
        return setdesc;
    }

    public void setSetdesc(String setdesc) {
        this.setdesc = setdesc;
    }

    public String getSmartid() {
        return smartid;
    }

    public void setSmartid(String smartid) {
        this.smartid = smartid;
    }

    public String getStartdesp() {
        return startdesp;
    }

    public void setStartdesp(String startdesp) {
        this.startdesp = startdesp;
    }
}
