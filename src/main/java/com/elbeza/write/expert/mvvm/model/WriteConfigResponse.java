package com.elbeza.write.expert.mvvm.model;

import java.util.List;

/**
 * The word counts and styles offered by the writing tools.
 */
public class WriteConfigResponse {

    private List<String> numwords;
    private List<String> tones;

    public List<String> getNumwords() {
        return numwords;
    }

    public List<String> getTones() {
        return tones;
    }
}
