package com.elbeza.write.expert.mvvm.model;

/**
 * State of a server-side job that is polled until it ends (extraction, subtitles, export).
 */
public class AsyncProcessResponse {

    private String fileUrl;
    private String processState;
    private String processText;

    public String getFileUrl() {
        return fileUrl;
    }

    public String getProcessState() {
        return processState;
    }

    public String getProcessText() {
        return processText;
    }
}
