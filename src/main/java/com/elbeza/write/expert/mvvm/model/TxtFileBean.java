/*
 * Holds a file's name, path, byte length and date as given, with no file access of its own.
 */
package com.elbeza.write.expert.mvvm.model;

/**
 * 导入的txt实体类
 */
public class TxtFileBean {

    // 文件名
    private String fileName;

    // 文件路径
    private String filePath;

    // 文件字节大小
    private long fileLength;

    // 文件日期
    private Long fileDate;

    /**
     * Constructor and setFileDate both take a primitive long and fileDate is private, so although
     * it is declared Long it is never null and getFileDate never returns null.
     */
    public TxtFileBean(String fileName, String filePath, long fileLength, long fileDate) {
        this.fileName = fileName;
        this.filePath = filePath;
        this.fileLength = fileLength;
        this.fileDate = fileDate;
    }

    public Long getFileDate() {
        return fileDate;
    }

    public long getFileLength() {
        return fileLength;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFileDate(long fileDate) {
        this.fileDate = fileDate;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

}
