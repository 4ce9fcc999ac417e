package com.elbeza.write.expert.mvvm.model;

/**
 * One choice of a chat answer; its message holds the reply text.
 */
public class ChatChoiceBean {

    private ChatMessage message;

    public ChatMessage getMessage() {
        return message;
    }
}
