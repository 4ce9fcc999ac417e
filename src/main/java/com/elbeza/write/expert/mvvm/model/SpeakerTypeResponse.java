/*
 * Wraps a type code, a zbid and one page object; in the sample that page holds code, count, page
 * and rows, and each row carries the same keys as SpeakerBean's fields.
 */
package com.elbeza.write.expert.mvvm.model;

public class SpeakerTypeResponse {


    /**
     * cattype : 12
     * page : {"code":0,"count":69,"page":1,"rows":[{"catname":"播音","catsubtype":"W1","cattype":"12","cattypename":"专业","ctime":1609575600,"emotion":"默认,愉悦,悲伤,哭泣,恐惧,厌恶,惊奇,愤怒,惊喜,抗议,安抚","erhuayin":"false","feature":"适合情感播音","hot":11,"id":88,"ispitch":"true","isemotion":"true","issvipzb":"false","language":"cn","pause":"0,1,2,3,4,5,6,7,8,9","pitch":5,"pitchmax":9,"pitchmin":1,"polyphonic":"false","samplerate":"8000Hz,16000Hz","speakercode":"yuer","speakername":"云二","speed":5,"speedmax":9,"speedmin":1,"stagid":"17","stagname":"儿童","ttstype":"1","txtnum":"2000","utime":1639720304,"vendor":"tencent","vendorcode":"101051","vol":6,"volmax":15,"volmin":0,"zbcover":"","zbdesp":"播音腔,情感丰富","zbid":"yuer","zbmusicurl":"","zbsortno":1,"zbstatus":"0","zbuplimit":0}]}
     * zbid : xiaoyun
     */

    private String cattype;
    /**
     * In the sample count is 69 and page is 1 while rows holds one entry, so count is not the
     * number of rows in this object.
     */
    private SpeakerResponse page;
    private String zbid;

    public String getCattype() {
        return cattype;
    }

    public SpeakerResponse getPage() {
        return page;
    }

    public String getZbid() {
        return zbid;
    }

    public void setCattype(String cattype) {
        this.cattype = cattype;
    }

    public void setPage(SpeakerResponse page) {
        this.page = page;
    }

    public void setZbid(String zbid) {
        this.zbid = zbid;
    }

}
