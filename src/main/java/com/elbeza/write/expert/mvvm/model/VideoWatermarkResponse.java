/*
 * Read-only answer: code and msg form the service's status pair, and body holds the parsed title
 * and video_url, whose underscore name is kept in the field and its getter.
 */
package com.elbeza.write.expert.mvvm.model;

/**
 * Answer of the video link parse service.
 */
public class VideoWatermarkResponse {

    private int code;
    private String msg;
    private BodyBean body;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private String title;
        private String video_url;

        public String getTitle() {
            return title;
        }

        public String getVideo_url() {
            return video_url;
        }
    }
}
