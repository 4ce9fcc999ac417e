/*
 * Holds one Gson-mapped match record of two strings and four Integer fields, whose getters and
 * setters convert between Integer and int.
 */
package com.elbeza.write.expert.mvvm.model;

import com.google.gson.annotations.SerializedName;

/**
 * 敏感词检测
 */
public class SensitiveCheckBean {

    /**
     * Each @SerializedName string starts with a capital letter, unlike the field beside it. Renaming a field
     * here does not change that string.
     */
    @SerializedName("BlacklistType")
    private Integer blacklistType;

    @SerializedName("End")
    private Integer end;

    @SerializedName("Index")
    private Integer index;

    @SerializedName("Keyword")
    private String keyword;

    @SerializedName("MatchKeyword")
    private String matchKeyword;

    @SerializedName("Start")
    private Integer start;

    /**
     * Each int getter unboxes its Integer field, so calling it before the field is set, or after
     * JSON that lacked the key, throws NullPointerException instead of returning 0.
     */
    public int getBlacklistType() {
        return blacklistType;
    }

    /**
     * Setters take int and box it, so no setter can put null back into a field.
     */
    public void setBlacklistType(int blacklistType) {
        this.blacklistType = blacklistType;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getMatchKeyword() {
        return matchKeyword;
    }

    public void setMatchKeyword(String matchKeyword) {
        this.matchKeyword = matchKeyword;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

}
