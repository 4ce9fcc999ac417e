/*
 * Carries five string values, all supplied at once by its only constructor, each readable and
 * replaceable through its own getter and setter.
 */
package com.elbeza.write.expert.mvvm.model;

public class CreateChatResponse {

    private String aiavatar;
    private String ainickname;
    private String aitype;
    private String chatid;
    private String oppositeid;

    /**
     * Takes chatid and oppositeid first and the three ai values after, an order that differs from
     * the field order. All five parameters are strings, so swapped arguments still compile and
     * only show up as wrong values at run time.
     */
    public CreateChatResponse(String chatid, String oppositeid, String aiavatar, String ainickname, String aitype) {
        this.chatid = chatid;
        this.oppositeid = oppositeid;
        this.aiavatar = aiavatar;
        this.ainickname = ainickname;
        this.aitype = aitype;
    }

    public String getAiavatar() {
        return aiavatar;
    }

    public String getAinickname() {
        return ainickname;
    }

    public String getAitype() {
        return aitype;
    }

    public String getChatid() {
        return chatid;
    }

    public String getOppositeid() {
        return oppositeid;
    }

    public void setAiavatar(String aiavatar) {
        this.aiavatar = aiavatar;
    }

    public void setAinickname(String ainickname) {
        this.ainickname = ainickname;
    }

    public void setAitype(String aitype) {
        this.aitype = aitype;
    }

    public void setChatid(String chatid) {
        this.chatid = chatid;
    }

    public void setOppositeid(String oppositeid) {
        this.oppositeid = oppositeid;
    }
}
