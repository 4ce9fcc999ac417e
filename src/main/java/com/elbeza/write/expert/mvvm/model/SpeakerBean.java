/*
 * Holds one voice entry: identity and display names, catalogue grouping, ranges for pitch, speed
 * and volume, option lists packed into comma-separated strings, and two timestamps. Flags that the
 * sample below shows as true or false are Strings, and the current pitch, speed and volume are
 * ints while their limits are Strings, so comparing a value with its range needs a parse first.
 * The last three fields, isCollected, playStatus and isSelected, are not among the sample's keys
 * and change only through their setters.
 */
package com.elbeza.write.expert.mvvm.model;

public class SpeakerBean {


    /**
     * catname : 水果
     * catsubtype : N1
     * cattype : 14
     * cattypename : 儿童, 内置音色
     * ctime : 1610067600
     * emotion : 默认,愉悦,生气,悲伤,厌恶
     * erhuayin : true
     * feature : 适合水果类音频
     * hot : 6
     * id : 415
     * ispitch : true
     * isemotion : true
     * issvipzb : false
     * language : cn
     * pause : 0,1,2,4,7
     * pitch : 5
     * pitchmax : 9
     * pitchmin : 1
     * polyphonic : true
     * samplerate : 8000Hz,16000Hz,24000Hz
     * speakercode : jiajia
     * speakername : 甜美
     * speed : 5
     * speedmax : 9
     * speedmin : 1
     * stagid : 17
     * stagname : 儿童
     * ttstype : 10
     * txtnum : 3000
     * utime : 1612175132
     * vendor : baidu
     * vendorcode : 0
     * vol : 5
     * volmax : 15
     * volmin : 0
     * zbcover :
     * zbdesp : 标准女声，音质清晰
     * zbid : jiajia
     * zbmusicurl :
     * zbsortno : 0
     * zbstatus : 0
     * zbuplimit : 0
     */
    private String catname;
    private String catsubtype;
    private String cattype;
    /**
     * ctime and utime are the only long fields; every other number here is an int or a String.
     */
    private long ctime;
    /**
     * emotion packs several options into one String; the sample has five names separated by
     * commas, so a caller splits on the comma to list them.
     */
    private String emotion;
    /**
     * erhuayin, isemotion, ispitch, issvipzb and polyphonic hold text such as "true" rather than
     * booleans, so a check compares strings, as in "true".equals(getIspitch()).
     */
    private String erhuayin;
    private String feature;
    /**
     * hot is a String even though the sample value is 6, so any numeric comparison needs a parse.
     */
    private String hot;
    private int id;
    private String isemotion;
    private String ispitch;
    private String issvipzb;
    private String language;
    /**
     * pause holds a comma-separated list of numbers in one String, such as 0,1,2,4,7 in the
     * sample.
     */
    private String pause;
    /**
     * pitch is an int while pitchmax and pitchmin are Strings: with the sample's 5, 9 and 1,
     * checking that 5 lies in range means parsing "1" and "9" first. speed and vol follow the same
     * split.
     */
    private int pitch;
    private String pitchmax;
    private String pitchmin;
    private String polyphonic;
    /**
     * Each samplerate entry carries an Hz suffix, as in 8000Hz,16000Hz,24000Hz, so a number comes
     * out only after splitting on commas and dropping the suffix.
     */
    private String samplerate;
    private String speakercode;
    private String speakername;
    private int speed;
    private String speedmax;
    private String speedmin;
    /**
     * stagid and stagname are Strings here as in ReportTagBean, so the two can be matched with
     * equals.
     */
    private String stagid;
    private String stagname;
    private String ttstype;
    private int txtnum;
    private long utime;
    private String vendor;
    private String vendorcode;
    private int vol;
    private String volmax;
    private String volmin;
    /**
     * zbcover and zbmusicurl are empty in the sample, so a caller checks for empty as well as null
     * before using them.
     */
    private String zbcover;
    private String zbdesp;
    /**
     * In the sample zbid and speakercode both read jiajia, but they are separate fields and
     * nothing here keeps them equal.
     */
    private String zbid;
    private String zbmusicurl;
    private int zbsortno;
    private String zbstatus;
    private int zbuplimit;

    private boolean isCollected;

    // 有声书相关功能
    private int playStatus;     // 0：未选中  1：播放  2：停止
    /**
     * isSelected starts false explicitly, the same value a boolean field gets by default, so every
     * new instance is unselected.
     */
    private boolean isSelected = false;

    public String getCatname() {
        return catname;
    }

    public String getCatsubtype() {
        return catsubtype;
    }

    public String getCattype() {
        return cattype;
    }

    public long getCtime() {
        return ctime;
    }

    public String getEmotion() {
        return emotion;
    }

    public String getErhuayin() {
        return erhuayin;
    }

    public String getFeature() {
        return feature;
    }

    public String getHot() {
        return hot;
    }

    /**
     * id is an int while zbid and speakercode are Strings, so a lookup by id and one by code use
     * different key types.
     */
    public int getId() {
        return id;
    }

    public String getIsemotion() {
        return isemotion;
    }

    public String getIspitch() {
        return ispitch;
    }

    public String getIssvipzb() {
        return issvipzb;
    }

    public String getLanguage() {
        return language;
    }

    public String getPause() {
        return pause;
    }

    public int getPitch() {
        return pitch;
    }

    public String getPitchmax() {
        return pitchmax;
    }

    public String getPitchmin() {
        return pitchmin;
    }

    public String getPolyphonic() {
        return polyphonic;
    }

    public String getSamplerate() {
        return samplerate;
    }

    public String getSpeakercode() {
        return speakercode;
    }

    public String getSpeakername() {
        return speakername;
    }

    public int getSpeed() {
        return speed;
    }

    public String getSpeedmax() {
        return speedmax;
    }

    public String getSpeedmin() {
        return speedmin;
    }

    public String getStagid() {
        return stagid;
    }

    public String getStagname() {
        return stagname;
    }

    public String getTtstype() {
        return ttstype;
    }

    public int getTxtnum() {
        return txtnum;
    }

    public long getUtime() {
        return utime;
    }

    public String getVendor() {
        return vendor;
    }

    public String getVendorcode() {
        return vendorcode;
    }

    public int getVol() {
        return vol;
    }

    public String getVolmax() {
        return volmax;
    }

    public String getVolmin() {
        return volmin;
    }

    public String getZbcover() {
        return zbcover;
    }

    public String getZbdesp() {
        return zbdesp;
    }

    public String getZbid() {
        return zbid;
    }

    public String getZbmusicurl() {
        return zbmusicurl;
    }

    public int getZbsortno() {
        return zbsortno;
    }

    public String getZbstatus() {
        return zbstatus;
    }

    public int getZbuplimit() {
        return zbuplimit;
    }

    public void setCatname(String catname) {
        this.catname = catname;
    }

    public void setCatsubtype(String catsubtype) {
        this.catsubtype = catsubtype;
    }

    public void setCattype(String cattype) {
        this.cattype = cattype;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public void setEmotion(String emotion) {
        this.emotion = emotion;
    }

    public void setErhuayin(String erhuayin) {
        this.erhuayin = erhuayin;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsemotion(String isemotion) {
        this.isemotion = isemotion;
    }

    public void setIspitch(String ispitch) {
        this.ispitch = ispitch;
    }

    public void setIssvipzb(String issvipzb) {
        this.issvipzb = issvipzb;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setPause(String pause) {
        this.pause = pause;
    }

    public void setPitch(int pitch) {
        this.pitch = pitch;
    }

    public void setPitchmax(String pitchmax) {
        this.pitchmax = pitchmax;
    }

    public void setPitchmin(String pitchmin) {
        this.pitchmin = pitchmin;
    }

    public void setPolyphonic(String polyphonic) {
        this.polyphonic = polyphonic;
    }

    public void setSamplerate(String samplerate) {
        this.samplerate = samplerate;
    }

    public void setSpeakercode(String speakercode) {
        this.speakercode = speakercode;
    }

    public void setSpeakername(String speakername) {
        this.speakername = speakername;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setSpeedmax(String speedmax) {
        this.speedmax = speedmax;
    }

    public void setSpeedmin(String speedmin) {
        this.speedmin = speedmin;
    }

    public void setStagid(String stagid) {
        this.stagid = stagid;
    }

    public void setStagname(String stagname) {
        this.stagname = stagname;
    }

    public void setTtstype(String ttstype) {
        this.ttstype = ttstype;
    }

    public void setTxtnum(int txtnum) {
        this.txtnum = txtnum;
    }

    public void setUtime(long utime) {
        this.utime = utime;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public void setVendorcode(String vendorcode) {
        this.vendorcode = vendorcode;
    }

    public void setVol(int vol) {
        this.vol = vol;
    }

    public void setVolmax(String volmax) {
        this.volmax = volmax;
    }

    public void setVolmin(String volmin) {
        this.volmin = volmin;
    }

    public void setZbcover(String zbcover) {
        this.zbcover = zbcover;
    }

    public void setZbdesp(String zbdesp) {
        this.zbdesp = zbdesp;
    }

    public void setZbid(String zbid) {
        this.zbid = zbid;
    }

    public void setZbmusicurl(String zbmusicurl) {
        this.zbmusicurl = zbmusicurl;
    }

    public void setZbsortno(int zbsortno) {
        this.zbsortno = zbsortno;
    }

    public void setZbstatus(String zbstatus) {
        this.zbstatus = zbstatus;
    }

    public void setZbuplimit(int zbuplimit) {
        this.zbuplimit = zbuplimit;
    }

    public int getPlayStatus() {
        return playStatus;
    }

    /**
     * Stores any int unchanged; nothing limits it to the three listed states 0, 1 and 2, and a new
     * instance starts at 0.
     */
    public void setPlayStatus(int playStatus) {
        this.playStatus = playStatus;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isCollected() {
        return isCollected;
    }

    /**
     * isCollected starts false, the boolean default, and only this setter changes it.
     */
    public void setCollected(boolean collected) {
        isCollected = collected;
    }
}
