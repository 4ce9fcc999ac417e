package com.elbeza.write.expert.mvvm.model;

/**
 * Text the writing service sends back for one request.
 */
public class AiWriteResponse {

    private String text;

    public String getText() {
        return text;
    }
}
