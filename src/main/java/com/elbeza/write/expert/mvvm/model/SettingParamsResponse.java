/*
 * Holds one set of speech synthesis options: flags for background music, looping, fading and added
 * blanks, integer speed, pitch, loop count and two delays, and two double volumes. The constructor
 * takes all eleven at once and each setter then replaces one field, so an instance can be built
 * once and adjusted field by field. No setter checks a range.
 */
package com.elbeza.write.expert.mvvm.model;

/**
 * 语音合成参数设置项
 */
public class SettingParamsResponse {

    /**
     * 是否开启背景音乐
     */
    private boolean hasBgMusic;

    /**
     * 语速
     */
    private int speakerSpeed;

    /**
     * 音调
     */
    private int speakerPitch;

    /**
     * 语音音量
     */
    private double speakerVolume;

    /**
     * 背景音乐音量
     */
    private double bgVolume;

    /**
     * 语音循环次数
     */
    private int speakerLoopTime;

    /**
     * 语音延时
     */
    private int speakerDelayTime;

    /**
     * 背景音乐延时
     */
    private int bgDelayTime;

    /**
     * 是否循环播放背景音乐
     */
    private boolean isLoop;

    /**
     * 是否渐弱
     */
    private boolean isDiminution;

    /**
     * 标点符号加空
     */
    private boolean isAddBlank;

    /**
     * Arguments are positional and neighbours often share a type: speed and pitch are ints, the
     * two volumes are doubles, loop count and both delays are ints, and the last three are
     * booleans, so swapping two of them still compiles but stores each value in the other field.
     */
    public SettingParamsResponse(boolean hasBgMusic, int speakerSpeed,
                                 int speakerPitch, double speakerVolume,
                                 double bgVolume, int speakerLoopTime,
                                 int speakerDelayTime, int bgDelayTime,
                                 boolean isLoop, boolean isDiminution,
                                 boolean isAddBlank) {
        this.hasBgMusic = hasBgMusic;
        this.speakerSpeed = speakerSpeed;
        this.speakerPitch = speakerPitch;
        // Volumes are doubles while speed and pitch are ints, so a volume can hold a fraction such
        // as 0.5 but speed and pitch cannot.
        this.speakerVolume = speakerVolume;
        this.bgVolume = bgVolume;
        this.speakerLoopTime = speakerLoopTime;
        this.speakerDelayTime = speakerDelayTime;
        this.bgDelayTime = bgDelayTime;
        this.isLoop = isLoop;
        this.isDiminution = isDiminution;
        this.isAddBlank = isAddBlank;
    }

    public boolean isHasBgMusic() {
        return hasBgMusic;
    }

    public void setHasBgMusic(boolean hasBgMusic) {
        this.hasBgMusic = hasBgMusic;
    }

    public int getSpeakerSpeed() {
        return speakerSpeed;
    }

    public void setSpeakerSpeed(int speakerSpeed) {
        this.speakerSpeed = speakerSpeed;
    }

    public int getSpeakerPitch() {
        return speakerPitch;
    }

    public void setSpeakerPitch(int speakerPitch) {
        this.speakerPitch = speakerPitch;
    }

    public double getSpeakerVolume() {
        return speakerVolume;
    }

    public void setSpeakerVolume(double speakerVolume) {
        this.speakerVolume = speakerVolume;
    }

    public double getBgVolume() {
        return bgVolume;
    }

    public void setBgVolume(double bgVolume) {
        this.bgVolume = bgVolume;
    }

    public int getSpeakerLoopTime() {
        return speakerLoopTime;
    }

    public void setSpeakerLoopTime(int speakerLoopTime) {
        this.speakerLoopTime = speakerLoopTime;
    }

    public int getSpeakerDelayTime() {
        return speakerDelayTime;
    }

    public void setSpeakerDelayTime(int speakerDelayTime) {
        this.speakerDelayTime = speakerDelayTime;
    }

    public int getBgDelayTime() {
        return bgDelayTime;
    }

    public void setBgDelayTime(int bgDelayTime) {
        this.bgDelayTime = bgDelayTime;
    }

    /**
     * Fields isLoop, isDiminution and isAddBlank keep their names in the getters but drop the is
     * prefix in the setters, as setLoop here.
     */
    public boolean isLoop() {
        return isLoop;
    }

    public void setLoop(boolean loop) {
        isLoop = loop;
    }

    public boolean isDiminution() {
        return isDiminution;
    }

    public void setDiminution(boolean diminution) {
        isDiminution = diminution;
    }

    public boolean isAddBlank() {
        return isAddBlank;
    }

    public void setAddBlank(boolean addBlank) {
        isAddBlank = addBlank;
    }

}
