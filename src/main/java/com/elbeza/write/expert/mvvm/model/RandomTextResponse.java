/*
 * Read-only holder of one desctext string from a server answer.
 */
package com.elbeza.write.expert.mvvm.model;

public class RandomTextResponse {

    private String desctext;

    public String getDesctext() {
        return desctext;
    }
}
