/*
 * Holds an audio URL with a count, two timing values, a cache flag and an untyped audio payload,
 * behind plain accessors.
 */
package com.elbeza.write.expert.mvvm.model;

public class SyncTtsResponse {


    /**
     * audiodata : null
     * audionum : 5
     * audiourl : https://cdn.example/cloud/Audio/sample.mp3
     * iscache : false
     * ttsetime : 0.27374
     * ttstime : 4
     */

    private int audionum;
    private String audiourl;
    /**
     * ttsetime is a String holding a decimal such as 0.27374 in the sample, while ttstime is an
     * int such as 4, so the two cannot be compared without parsing ttsetime.
     */
    private String ttsetime;
    private int ttstime;
    /**
     * audiodata is an Object and null in the sample, so a caller checks for null and its runtime
     * type before casting.
     */
    private Object audiodata;
    private String iscache;

    public Object getAudiodata() {
        return audiodata;
    }

    public int getAudionum() {
        return audionum;
    }

    public String getAudiourl() {
        return audiourl;
    }

    public String getIscache() {
        return iscache;
    }

    public String getTtsetime() {
        return ttsetime;
    }

    public int getTtstime() {
        return ttstime;
    }

    public void setAudiodata(Object audiodata) {
        this.audiodata = audiodata;
    }

    public void setAudionum(int audionum) {
        this.audionum = audionum;
    }

    public void setAudiourl(String audiourl) {
        this.audiourl = audiourl;
    }

    public void setIscache(String iscache) {
        this.iscache = iscache;
    }

    public void setTtsetime(String ttsetime) {
        this.ttsetime = ttsetime;
    }

    public void setTtstime(int ttstime) {
        this.ttstime = ttstime;
    }
}
