package com.elbeza.write.expert.mvvm.model;

import java.util.List;

/**
 * One page of SpeakerBean entries plus paging metadata, the same shape as IncomeResponse.
 */
public class SpeakerResponse {

    private int curpage;
    private int total;
    private int pages;
    private boolean firstPage;
    private boolean lastPage;
    private List<SpeakerBean> list;

    public int getCurpage() {
        return curpage;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public List<SpeakerBean> getList() {
        return list;
    }
}
