package com.elbeza.write.expert.mvvm.model;

/**
 * An online background music track.
 */
public class BgMusicBean {

    private String bgmusicurl;
    private String bgname;
    private int bgtimelen;
    /**
     * 0 stopped, 1 playing, 2 paused; local state, not sent by the server.
     */
    private int playStatus;

    public String getBgmusicurl() {
        return bgmusicurl;
    }

    public String getBgname() {
        return bgname;
    }

    public int getBgtimelen() {
        return bgtimelen;
    }

    public int getPlayStatus() {
        return playStatus;
    }

    public void setPlayStatus(int playStatus) {
        this.playStatus = playStatus;
    }
}
