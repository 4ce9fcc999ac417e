/*
 * Holds one chat entry as a type string plus text, image and problem-list payloads, and implements
 * MultiItemEntity so a multi-type list adapter can ask getItemType for one of four int codes
 * derived from that string.
 */
package com.elbeza.write.expert.mvvm.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * @description: 客服消息
 */
public class ServiceMessageResponse implements MultiItemEntity {

    /**
     * Each int code pairs with the String after it, and getItemType maps the string to its code.
     */
    public static final int TYPE_MSG_TEXT = 0;
    public static final String TEXT = "text";
    public static final int TYPE_IMAGE = 1;
    public static final String IMG = "img";
    public static final int TYPE_PROBLEM_LIST = 2;
    public static final String PROBLEM_LIST = "problemList";
    public static final int TYPE_MY_MSG_TEXT = 3;
    public static final String MY_TEXT = "my_text";

    public String msgType;
    public String msgText;
    public String msgImage;
    public List<String> msgProblemList;

    @Override
    public int getItemType() {
        // msgType must not be null, since equals is called on it; a string matching none of the
        // four, such as "video", falls back to TYPE_MSG_TEXT like "text".
        if (msgType.equals(TEXT)) {
            return TYPE_MSG_TEXT;
        } else if (msgType.equals(IMG)) {
            return TYPE_IMAGE;
        } else if (msgType.equals(PROBLEM_LIST)) {
            return TYPE_PROBLEM_LIST;
        } else if (msgType.equals(MY_TEXT)) {
            return TYPE_MY_MSG_TEXT;
        } else {
            return TYPE_MSG_TEXT;
        }
    }

    public String getMsgImage() {
        return msgImage;
    }

    public void setMsgImage(String msgImage) {
        this.msgImage = msgImage;
    }

    public List<String> getMsgProblemList() {
        return msgProblemList;
    }

    public void setMsgProblemList(List<String> msgProblemList) {
        this.msgProblemList = msgProblemList;
    }

    public String getMsgText() {
        return msgText;
    }

    public void setMsgText(String msgText) {
        this.msgText = msgText;
    }

    /**
     * getType and setType reach msgType, so a setType call changes the next getItemType result.
     */
    public String getType() {
        return msgType;
    }

    public void setType(String type) {
        this.msgType = type;
    }

    public ServiceMessageResponse(String msgType, String msgText, String msgImage, List<String> msgProblemList) {
        this.msgType = msgType;
        this.msgText = msgText;
        this.msgImage = msgImage;
        this.msgProblemList = msgProblemList;
    }


}
