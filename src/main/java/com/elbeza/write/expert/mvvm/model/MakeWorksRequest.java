/*
 * All twenty-four fields are Strings, set once by the single constructor, with no getters, so the
 * object exists only to be serialized, and its field names are the keys that are sent. Numeric
 * settings such as speech rate, volumes and delay times travel as text, so callers turn them into
 * strings before building the request.
 */
package com.elbeza.write.expert.mvvm.model;

/**
 * One dubbing work to save, sent as a JSON list under make_works_request. The keys follow the
 * work record (WorksBean); the reserve fields are sent empty.
 */
public class MakeWorksRequest {

    private String wktype;
    private String wkname;
    private String headpath;
    private String voiceauthor;
    private String speakercode;
    private String speechrate;
    private String bgname;
    private String bgmusic;
    private String voicetext;
    private String textvolume;
    private String bgvolume;
    private String textdelaytime;
    private String bgdelaytime;
    private String intonation;
    private String musicpath;
    private String reserve1;
    private String reserve2;
    private String reserve3;
    private String isvip;
    private String zbid;
    private String reserve4;
    private String reserve5;
    private String oldwkid;
    private String isreedit;

    /**
     * The parameters come in field order and none is checked or converted. Because every type is
     * String, passing two values in swapped positions still compiles and sends them under each
     * other's keys, so callers must keep this exact order.
     */
    public MakeWorksRequest(String wktype, String wkname, String headpath, String voiceauthor, String speakercode, String speechrate, String bgname, String bgmusic, String voicetext, String textvolume, String bgvolume, String textdelaytime, String bgdelaytime, String intonation, String musicpath, String reserve1, String reserve2, String reserve3, String isvip, String zbid, String reserve4, String reserve5, String oldwkid, String isreedit) {
        this.wktype = wktype;
        this.wkname = wkname;
        this.headpath = headpath;
        this.voiceauthor = voiceauthor;
        this.speakercode = speakercode;
        this.speechrate = speechrate;
        this.bgname = bgname;
        this.bgmusic = bgmusic;
        this.voicetext = voicetext;
        this.textvolume = textvolume;
        this.bgvolume = bgvolume;
        this.textdelaytime = textdelaytime;
        this.bgdelaytime = bgdelaytime;
        this.intonation = intonation;
        this.musicpath = musicpath;
        this.reserve1 = reserve1;
        this.reserve2 = reserve2;
        this.reserve3 = reserve3;
        this.isvip = isvip;
        this.zbid = zbid;
        this.reserve4 = reserve4;
        this.reserve5 = reserve5;
        this.oldwkid = oldwkid;
        this.isreedit = isreedit;
    }
}
