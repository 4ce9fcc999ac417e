/*
 * Four text fields with getters only; numwords is kept as a String, so any counting with it needs
 * parsing first.
 */
package com.elbeza.write.expert.mvvm.model;

/**
 * An example text with its word count and style.
 */
public class NumStyleResponse {

    private String descname;
    private String desctext;
    private String numwords;
    private String tones;

    public String getDescname() {
        return descname;
    }

    public String getDesctext() {
        return desctext;
    }

    public String getNumwords() {
        return numwords;
    }

    public String getTones() {
        return tones;
    }
}
