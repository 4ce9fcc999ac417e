package com.elbeza.write.expert.mvvm.model;

import java.util.List;

/**
 * One page of ChatInfoBean entries plus paging metadata, the same shape as IncomeResponse.
 */
public class ChatInfoResponse {

    private int curpage;
    private int total;
    private int pages;
    private boolean firstPage;
    private boolean lastPage;
    private List<ChatInfoBean> list;

    public boolean isLastPage() {
        return lastPage;
    }

    public List<ChatInfoBean> getList() {
        return list;
    }
}
