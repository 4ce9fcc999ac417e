/*
 * Holds one piece of text together with its begin time, end time and channel id.
 */
package com.elbeza.write.expert.mvvm.model;

public class SentencesBean {
    /**
     * begin_time : 0
     * channel_id : 0
     * end_time : 16703
     * text : 梳妆打扮后，祖孙三人来到巍峨气派的人代会堂。
     */

    private int begin_time;
    /**
     * Field names keep the underscores of the sample keys above; in that sample end_time minus
     * begin_time is 16703 - 0 = 16703, a span the class does not store itself.
     */
    private int channel_id;
    private int end_time;
    private String text;

    public int getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(int begin_time) {
        this.begin_time = begin_time;
    }

    public int getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(int channel_id) {
        this.channel_id = channel_id;
    }

    public int getEnd_time() {
        return end_time;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
