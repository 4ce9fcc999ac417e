package com.elbeza.write.expert.mvvm.model;

import java.util.List;

/**
 * An assistant, or a category of assistants (catname, cattype, catsubname, catsubtype) whose
 * list holds the next level down.
 */
public class AideResponse {

    private String avatar;
    private String catname;
    private String catsubname;
    private String catsubtype;
    private String cattype;
    /**
     * Boxed, so a missing count reads as null; callers test for null before formatting it.
     */
    private Integer chatnum;
    private String nickname;
    private String smartid;
    private boolean like;
    /**
     * Recursive, like CreateResponse: a category holds its sub-categories or assistants
     * in this same type. Null until set.
     */
    private List<AideResponse> list;

    public String getAvatar() {
        return avatar;
    }

    public String getCatname() {
        return catname;
    }

    public String getCatsubname() {
        return catsubname;
    }

    public String getCatsubtype() {
        return catsubtype;
    }

    public Integer getChatnum() {
        return chatnum;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSmartid() {
        return smartid;
    }

    public List<AideResponse> getList() {
        return list;
    }

    public void setCatname(String catname) {
        this.catname = catname;
    }

    public void setCattype(String cattype) {
        this.cattype = cattype;
    }

    public void setLike(boolean like) {
        this.like = like;
    }
}
