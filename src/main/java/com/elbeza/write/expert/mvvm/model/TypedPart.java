/*
 * Immutable tag of a kind code and a string, built only through normal (code 0) or silence (code
 * 1).
 */
package com.elbeza.write.expert.mvvm.model;

public class TypedPart {
    public final int type;//0普通文本,1静音
    public final String text;

    private TypedPart(int type, String text) {
        this.type = type;
        this.text = text;
    }

    public static TypedPart normal(String text) {
        return new TypedPart(0, text);
    }

    /**
     * text holds the time string here, not words.
     */
    public static TypedPart silence(String time) {
        return new TypedPart(1, time);
    }
}
