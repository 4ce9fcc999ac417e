package com.elbeza.write.expert.mvvm.model;

/**
 * A chat message as the answer services use it: role ("user" or "assistant") and content.
 */
public class ChatMessage {

    private String role;
    private String content;

    public ChatMessage(String role, String content) {
        this.role = role;
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
