/*
 * Holds four values handed in together through the constructor: a text, an int delay, a download
 * flag and a file name. Each has a plain getter and setter, so any field can be replaced after
 * construction, and nothing is checked or defaulted on the way in.
 */
package com.elbeza.write.expert.mvvm.model;

public class ContentModel {
    private String fileText;
    private int delayTime;
    private boolean isDownload;
    private String fileName;

    public ContentModel(String fileText, int delayTime, boolean isDownload, String fileName) {
        this.fileText = fileText;
        this.delayTime = delayTime;
        this.isDownload = isDownload;
        this.fileName = fileName;
    }

    public int getDelayTime() {
        return delayTime;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileText() {
        return fileText;
    }

    public boolean isDownload() {
        return isDownload;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void setDownload(boolean download) {
        isDownload = download;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileText(String fileText) {
        this.fileText = fileText;
    }
}
