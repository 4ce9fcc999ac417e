package com.elbeza.write.expert.mvvm.model;

import java.util.List;

/**
 * One background music category with its tracks.
 */
public class BgMusicResponse {

    private String catsubname;
    private List<BgMusicBean> bgmusicList;

    public String getCatsubname() {
        return catsubname;
    }

    public List<BgMusicBean> getBgmusicList() {
        return bgmusicList;
    }
}
