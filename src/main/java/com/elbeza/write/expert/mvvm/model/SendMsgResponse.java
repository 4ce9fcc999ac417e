/*
 * Carries a message id and several sets of reply choices, each in its own field; the accessors
 * store and return the given references directly, with no copying or checks.
 */
package com.elbeza.write.expert.mvvm.model;

import java.util.List;

public class SendMsgResponse {

    private String msgid;
    /**
     * These two choices fields are single Strings, unlike the list fields below, so they are read
     * without iterating.
     */
    private String xunfeixhChoices;
    private String baiduebChoices;
    private List<MinimaxBean> minimaxChoices;
    /**
     * openaiChoices and chatChoices share the element type ChatChoiceBean, so the same reading
     * code works on either list.
     */
    private List<ChatChoiceBean> openaiChoices;
    private List<ChatChoiceBean> chatChoices;

    public String getMsgid() {
        return msgid;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public String getXunfeixhChoices() {
        return xunfeixhChoices;
    }

    public void setXunfeixhChoices(String xunfeixhChoices) {
        this.xunfeixhChoices = xunfeixhChoices;
    }

    public String getBaiduebChoices() {
        return baiduebChoices;
    }

    public void setBaiduebChoices(String baiduebChoices) {
        this.baiduebChoices = baiduebChoices;
    }

    public List<MinimaxBean> getMinimaxChoices() {
        return minimaxChoices;
    }

    public void setMinimaxChoices(List<MinimaxBean> minimaxChoices) {
        this.minimaxChoices = minimaxChoices;
    }

    public List<ChatChoiceBean> getOpenaiChoices() {
        return openaiChoices;
    }

    public void setOpenaiChoices(List<ChatChoiceBean> openaiChoices) {
        this.openaiChoices = openaiChoices;
    }

    public List<ChatChoiceBean> getChatChoices() {
        return chatChoices;
    }

    public void setChatChoices(List<ChatChoiceBean> chatChoices) {
        this.chatChoices = chatChoices;
    }

}
