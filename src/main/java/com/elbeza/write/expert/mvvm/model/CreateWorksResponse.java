package com.elbeza.write.expert.mvvm.model;

import java.util.List;

/**
 * One page of CreateWorksBean entries plus paging metadata, the same shape as IncomeResponse.
 */
public class CreateWorksResponse {

    private int curpage;
    private int total;
    private int pages;
    private boolean firstPage;
    private boolean lastPage;
    private List<CreateWorksBean> list;

    public boolean isLastPage() {
        return lastPage;
    }

    public List<CreateWorksBean> getList() {
        return list;
    }
}
