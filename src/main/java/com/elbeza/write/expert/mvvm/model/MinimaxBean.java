package com.elbeza.write.expert.mvvm.model;

/**
 * One choice of a chat answer in the text-only shape.
 */
public class MinimaxBean {

    private String text;

    public String getText() {
        return text;
    }
}
