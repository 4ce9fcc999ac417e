package com.elbeza.write.expert.greendao.entity;

/**
 * The voice settings kept for one speaker: speed and pitch (offsets, 0 = the speaker's default)
 * and volume (a factor, 1.0 = unchanged).
 */
public class SpeakerParamEntity {

    private String speakerId;
    private int speakerSpeed;
    private int speakerPitch;
    private double speakerVolume;

    public SpeakerParamEntity() {
    }

    public SpeakerParamEntity(String speakerId, int speakerSpeed, int speakerPitch, double speakerVolume) {
        this.speakerId = speakerId;
        this.speakerSpeed = speakerSpeed;
        this.speakerPitch = speakerPitch;
        this.speakerVolume = speakerVolume;
    }

    public String getSpeakerId() {
        return speakerId;
    }

    public int getSpeakerSpeed() {
        return speakerSpeed;
    }

    public int getSpeakerPitch() {
        return speakerPitch;
    }

    public double getSpeakerVolume() {
        return speakerVolume;
    }
}
