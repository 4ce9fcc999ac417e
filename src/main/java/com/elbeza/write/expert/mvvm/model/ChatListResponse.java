package com.elbeza.write.expert.mvvm.model;

import java.util.List;

/**
 * One page of ChatListBean entries plus paging metadata, the same shape as IncomeResponse.
 */
public class ChatListResponse {

    private int curpage;
    private int total;
    private int pages;
    private boolean firstPage;
    private boolean lastPage;
    private List<ChatListBean> list;

    public boolean isLastPage() {
        return lastPage;
    }

    public List<ChatListBean> getList() {
        return list;
    }
}
