/*
 * Wraps a single list of SpeakerBean entries, null until set; the getter returns that stored list
 * itself.
 */
package com.elbeza.write.expert.mvvm.model;

import java.util.List;

public class DefaultSpeakerResponse {
    private List<SpeakerBean> defaultTtszhuboList;

    public List<SpeakerBean> getDefaultTtszhuboList() {
        return defaultTtszhuboList;
    }

    public void setDefaultTtszhuboList(List<SpeakerBean> defaultTtszhuboList) {
        this.defaultTtszhuboList = defaultTtszhuboList;
    }
}
