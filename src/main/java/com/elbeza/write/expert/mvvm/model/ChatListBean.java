/*
 * Every server value sits behind a getter, with no setter or constructor, so only reflective
 * deserialization fills them; the selection flag is the single field that can change after
 * creation.
 */
package com.elbeza.write.expert.mvvm.model;

/**
 * One chat in the chat record list; msg is its latest message.
 */
public class ChatListBean {

    private String aiavatar;
    private String ainickname;
    private String aitype;
    private String chatid;
    private String ismzsmart;
    private String msg;
    private String oppositeid;
    /**
     * Selection mark for a list row; starts false and changes only through setSelected.
     */
    private boolean isSelected = false;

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

    public String getIsmzsmart() {
        return ismzsmart;
    }

    public String getMsg() {
        return msg;
    }

    public String getOppositeid() {
        return oppositeid;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
