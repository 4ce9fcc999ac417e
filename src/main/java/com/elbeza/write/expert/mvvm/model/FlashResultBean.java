/*
 * Holds a completed flag, two int values and a list of SentencesBean entries. The primitives
 * default to false and 0 when never set, so a latency or duration of 0 cannot be told apart from
 * an unset one, while the list stays null until setSentences is called.
 */
package com.elbeza.write.expert.mvvm.model;

import java.util.List;

public class FlashResultBean {
    private boolean completed;
    private int latency;
    private int duration;
    private List<SentencesBean> sentences;


    public boolean isCompleted() {
        return completed;
    }

    public int getLatency() {
        return latency;
    }

    public int getDuration() {
        return duration;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public void setLatency(int latency) {
        this.latency = latency;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public List<SentencesBean> getSentences() {
        return sentences;
    }

    public void setSentences(List<SentencesBean> sentences) {
        this.sentences = sentences;
    }
}
