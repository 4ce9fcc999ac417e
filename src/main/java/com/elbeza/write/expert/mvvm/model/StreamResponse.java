/*
 * Holds a message id, a provider type string, an end flag and a text chunk, behind plain accessors
 * with no checks.
 */
package com.elbeza.write.expert.mvvm.model;

public class StreamResponse {


    /**
     * msgid : wdsfvecc
     * answercompanytype : openai
     * is_end : false
     * text :
     student

     */

    private String msgid;
    private String answercompanytype;
    /**
     * is_end is a Boolean, null until set, so if (getIs_end()) throws NullPointerException then,
     * while Boolean.TRUE.equals(getIs_end()) treats null as false.
     */
    private Boolean is_end;
    private String text;

    public String getMsgid() {
        return msgid;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public String getAnswercompanytype() {
        return answercompanytype;
    }

    public void setAnswercompanytype(String answercompanytype) {
        this.answercompanytype = answercompanytype;
    }

    public Boolean getIs_end() {
        return is_end;
    }

    public void setIs_end(Boolean is_end) {
        this.is_end = is_end;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
