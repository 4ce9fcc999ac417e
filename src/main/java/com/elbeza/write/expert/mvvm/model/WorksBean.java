/*
 * Mixes server values, read through getters only, with two local fields, playStatus and
 * isSelected, that change through setters. Numeric settings arrive in three forms: speechrate,
 * intonation and the volumes as text, the delay times as int, and audioutime as long. Filling the
 * int and double fields of ReeditWorksEvent therefore needs parsing only for the text ones.
 */
package com.elbeza.write.expert.mvvm.model;

/**
 * A dubbing work with the settings it was made with.
 */
public class WorksBean {

    private String wkid;
    private String wkname;
    private String musicpath;
    private String voicetext;
    private String headpath;
    private String voiceauthor;
    private String speakercode;
    private String zbid;
    /**
     * Integer text; callers parse it.
     */
    private String speechrate;
    /**
     * Integer text; callers parse it.
     */
    private String intonation;
    private String bgname;
    private String bgmusic;
    /**
     * Volumes are text here but doubles in ReeditWorksEvent, so they must be parsed when a work's
     * settings are carried over.
     */
    private String textvolume;
    private String bgvolume;
    /**
     * Delay times are already int, matching ReeditWorksEvent's speakerDelayTime and bgDelayTime,
     * so they pass through without parsing.
     */
    private int textdelaytime;
    private int bgdelaytime;
    private String exttype;
    private long audioutime;
    /**
     * 0 stopped, 1 playing, 2 paused; local state.
     */
    private int playStatus;
    /**
     * Starts false and changes only through setSelected; nothing here ties it to playStatus.
     */
    private boolean isSelected = false;

    public String getWkid() {
        return wkid;
    }

    public String getWkname() {
        return wkname;
    }

    public String getMusicpath() {
        return musicpath;
    }

    public String getVoicetext() {
        return voicetext;
    }

    public String getHeadpath() {
        return headpath;
    }

    public String getVoiceauthor() {
        return voiceauthor;
    }

    public String getSpeakercode() {
        return speakercode;
    }

    public String getZbid() {
        return zbid;
    }

    public String getSpeechrate() {
        return speechrate;
    }

    public String getIntonation() {
        return intonation;
    }

    public String getBgname() {
        return bgname;
    }

    public String getBgmusic() {
        return bgmusic;
    }

    public String getTextvolume() {
        return textvolume;
    }

    public String getBgvolume() {
        return bgvolume;
    }

    public int getTextdelaytime() {
        return textdelaytime;
    }

    public int getBgdelaytime() {
        return bgdelaytime;
    }

    public String getExttype() {
        return exttype;
    }

    public long getAudioutime() {
        return audioutime;
    }

    public int getPlayStatus() {
        return playStatus;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setPlayStatus(int playStatus) {
        this.playStatus = playStatus;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
