/*
 * Carries one work's dubbing settings as a Parcelable: the first constructor fills all fourteen
 * fields, writeToParcel flattens them, and CREATOR rebuilds a copy through the Parcel constructor.
 * There are getters only, so the receiving side reads the settings but cannot change them.
 * Strings, ints and doubles are mixed, so the write and read sequences must match type by type as
 * well as by position.
 */
package com.elbeza.write.expert.mvvm.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The settings of a dubbing work handed to TtsActivity (extra "reeditWorks") to edit it again.
 * oldwkid is the work id, or empty for a new work.
 */
public class ReeditWorksEvent implements Parcelable {

    private String ttsText;
    private String speakerHead;
    private String speakerName;
    private String speakerCode;
    private String speakerId;
    /**
     * Speed and pitch are plain ints, unlike WorksBean's speechrate and intonation strings, which
     * must be parsed to fill these.
     */
    private int speakerSpeed;
    private int speakerPitch;
    private String bgMusicName;
    private String bgMusicUrl;
    /**
     * Volumes are doubles here, while MakeWorksRequest sends volumes as text, so a value must be
     * converted when it moves between the two.
     */
    private double speakerVolume;
    private double bgVolume;
    private int speakerDelayTime;
    private int bgDelayTime;
    private String oldwkid;

    public ReeditWorksEvent(String ttsText, String speakerHead, String speakerName, String speakerCode, String speakerId, int speakerSpeed, int speakerPitch, String bgMusicName, String bgMusicUrl, double speakerVolume, double bgVolume, int speakerDelayTime, int bgDelayTime, String oldwkid) {
        this.ttsText = ttsText;
        this.speakerHead = speakerHead;
        this.speakerName = speakerName;
        this.speakerCode = speakerCode;
        this.speakerId = speakerId;
        this.speakerSpeed = speakerSpeed;
        this.speakerPitch = speakerPitch;
        this.bgMusicName = bgMusicName;
        this.bgMusicUrl = bgMusicUrl;
        this.speakerVolume = speakerVolume;
        this.bgVolume = bgVolume;
        this.speakerDelayTime = speakerDelayTime;
        this.bgDelayTime = bgDelayTime;
        this.oldwkid = oldwkid;
    }

    /**
     * Reads fields in the exact sequence writeToParcel writes them: five strings, two ints, two
     * strings, two doubles, two ints, one string. A new field must go in at the same position in
     * both methods, or every later read shifts and returns wrong values or fails.
     */
    public ReeditWorksEvent(Parcel in) {
        ttsText = in.readString();
        speakerHead = in.readString();
        speakerName = in.readString();
        speakerCode = in.readString();
        speakerId = in.readString();
        speakerSpeed = in.readInt();
        speakerPitch = in.readInt();
        bgMusicName = in.readString();
        bgMusicUrl = in.readString();
        speakerVolume = in.readDouble();
        bgVolume = in.readDouble();
        speakerDelayTime = in.readInt();
        bgDelayTime = in.readInt();
        oldwkid = in.readString();
    }

    /**
     * Android's unmarshalling hook: createFromParcel rebuilds an instance when the parcel is read
     * back, and newArray makes arrays of this type.
     */
    public static final Creator<ReeditWorksEvent> CREATOR = new Creator<ReeditWorksEvent>() {
        @Override
        public ReeditWorksEvent createFromParcel(Parcel in) {
            return new ReeditWorksEvent(in);
        }

        @Override
        public ReeditWorksEvent[] newArray(int size) {
            return new ReeditWorksEvent[size];
        }
    };

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the contract with the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel's writeString accepts null and readString gives null back, so null text settings
        // come through as null.
        dest.writeString(ttsText);
        dest.writeString(speakerHead);
        dest.writeString(speakerName);
        dest.writeString(speakerCode);
        dest.writeString(speakerId);
        dest.writeInt(speakerSpeed);
        dest.writeInt(speakerPitch);
        dest.writeString(bgMusicName);
        dest.writeString(bgMusicUrl);
        dest.writeDouble(speakerVolume);
        dest.writeDouble(bgVolume);
        dest.writeInt(speakerDelayTime);
        dest.writeInt(bgDelayTime);
        dest.writeString(oldwkid);
    }

    public String getTtsText() {
        return ttsText;
    }

    public String getSpeakerHead() {
        return speakerHead;
    }

    public String getSpeakerName() {
        return speakerName;
    }

    public String getSpeakerCode() {
        return speakerCode;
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

    public String getBgMusicName() {
        return bgMusicName;
    }

    public String getBgMusicUrl() {
        return bgMusicUrl;
    }

    public double getSpeakerVolume() {
        return speakerVolume;
    }

    public double getBgVolume() {
        return bgVolume;
    }

    public int getSpeakerDelayTime() {
        return speakerDelayTime;
    }

    public int getBgDelayTime() {
        return bgDelayTime;
    }

    public String getOldwkid() {
        return oldwkid;
    }
}
