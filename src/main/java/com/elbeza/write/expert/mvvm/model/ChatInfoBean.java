package com.elbeza.write.expert.mvvm.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One message of a chat.
 */
public class ChatInfoBean implements MultiItemEntity {

    private String chatid;
    private String oppositeid;
    private String msgid;
    /**
     * "1" a message from the assistant, "2" one from the user; it is also the item type.
     */
    private String sendmsgtype;
    private String msgtype;
    private String msgtext;
    /**
     * "1" once the answer has been chosen, "0" before.
     */
    private String lastmsgtag;
    private String ctime;

    public ChatInfoBean(String chatid, String oppositeid, String msgid, String sendmsgtype, String msgtype, String msgtext, String lastmsgtag, String ctime) {
        this.chatid = chatid;
        this.oppositeid = oppositeid;
        this.msgid = msgid;
        this.sendmsgtype = sendmsgtype;
        this.msgtype = msgtype;
        this.msgtext = msgtext;
        this.lastmsgtag = lastmsgtag;
        this.ctime = ctime;
    }

    public String getMsgid() {
        return msgid;
    }

    public String getSendmsgtype() {
        return sendmsgtype;
    }

    public String getMsgtext() {
        return msgtext;
    }

    public String getLastmsgtag() {
        return lastmsgtag;
    }

    public void setLastmsgtag(String lastmsgtag) {
        this.lastmsgtag = lastmsgtag;
    }

    /**
     * ChatAdapter's view type: 1 for an assistant message, 2 for a user message.
     */
    @Override
    public int getItemType() {
        return Integer.parseInt(sendmsgtype);
    }
}
