package com.elbeza.write.expert.mvvm.model;

/**
 * An audio file and the delay to put before it when the pieces are joined.
 */
public class ConcatMusicModel {

    private String filePath;
    private int delayTime;

    public ConcatMusicModel(String filePath, int delayTime) {
        this.filePath = filePath;
        this.delayTime = delayTime;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getDelayTime() {
        return delayTime;
    }
}
