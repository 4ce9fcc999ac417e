/*
 * Holds an upload reply as six fields: two URL strings, an int expire value and three further
 * strings, behind plain accessors with no checks.
 */
package com.elbeza.write.expert.mvvm.model;

public class UploadMp3Response {
    private String mp3url;
    private String rc;
    private String rd;
    private String rid;
    private String shareurl;
    /**
     * expire is the only int, so it reads 0 until set, which looks the same as an explicit 0.
     */
    private int expire;

    public int getExpire() {
        return expire;
    }

    public String getMp3url() {
        return mp3url;
    }

    public String getRc() {
        return rc;
    }

    public String getRd() {
        return rd;
    }

    public String getRid() {
        return rid;
    }

    public String getShareurl() {
        return shareurl;
    }

    public void setExpire(int expire) {
        this.expire = expire;
    }

    public void setMp3url(String mp3url) {
        this.mp3url = mp3url;
    }

    public void setRc(String rc) {
        this.rc = rc;
    }

    public void setRd(String rd) {
        this.rd = rd;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }
}
