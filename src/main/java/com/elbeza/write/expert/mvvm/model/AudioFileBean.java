/*
 * Describes one imported audio file: name, path, size and date are fixed at construction, while
 * duration and play status change later through their setters.
 */
package com.elbeza.write.expert.mvvm.model;

/**
 * 导入的音频文件实体类. fileLength counts bytes and fileDate is the file's last-modified time.
 */
public class AudioFileBean {

    private String fileName;
    private String filePath;
    /**
     * Seconds; 0 until measured.
     */
    private int fileDuration;
    private long fileLength;
    private long fileDate;
    /**
     * 0 stopped, 1 playing, 2 paused.
     */
    private int playStatus;

    /**
     * playStatus is not a parameter, so every new file starts at 0, stopped.
     */
    public AudioFileBean(String fileName, String filePath, int fileDuration, long fileLength, long fileDate) {
        this.fileName = fileName;
        this.filePath = filePath;
        this.fileDuration = fileDuration;
        this.fileLength = fileLength;
        this.fileDate = fileDate;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getFileLength() {
        return fileLength;
    }

    public long getFileDate() {
        return fileDate;
    }

    public int getPlayStatus() {
        return playStatus;
    }

    public void setFileDuration(int fileDuration) {
        this.fileDuration = fileDuration;
    }

    /**
     * There is no range check, so any int is stored, though only 0, 1 and 2 have a meaning.
     */
    public void setPlayStatus(int playStatus) {
        this.playStatus = playStatus;
    }
}
