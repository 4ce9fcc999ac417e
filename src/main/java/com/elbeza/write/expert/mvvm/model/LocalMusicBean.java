/*
 * The constructor sets everything once. Afterwards only playStatus can change, through
 * setPlayStatus, so an instance follows a track's play state while its name, path and duration
 * text stay fixed.
 */
package com.elbeza.write.expert.mvvm.model;

/**
 * A music file found on the device.
 */
public class LocalMusicBean {

    private String musicName;
    private String musicPath;
    /**
     * Duration as display text.
     */
    private String musicTime;
    /**
     * 0 stopped, 1 playing, 2 paused.
     */
    private int playStatus;

    /**
     * Takes the play state as given, so a track that is not yet playing is built with 0.
     */
    public LocalMusicBean(String musicName, String musicPath, String musicTime, int playStatus) {
        this.musicName = musicName;
        this.musicPath = musicPath;
        this.musicTime = musicTime;
        this.playStatus = playStatus;
    }

    public String getMusicName() {
        return musicName;
    }

    public String getMusicPath() {
        return musicPath;
    }

    public String getMusicTime() {
        return musicTime;
    }

    public int getPlayStatus() {
        return playStatus;
    }

    public void setPlayStatus(int playStatus) {
        this.playStatus = playStatus;
    }
}
