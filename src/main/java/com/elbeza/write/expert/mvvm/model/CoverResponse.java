package com.elbeza.write.expert.mvvm.model;

import java.util.List;

/**
 * One page of CoverBean entries plus paging metadata, the same shape as IncomeResponse.
 */
public class CoverResponse {

    private int curpage;
    private int total;
    private int pages;
    private boolean firstPage;
    private boolean lastPage;
    private List<CoverBean> list;

    public boolean isLastPage() {
        return lastPage;
    }

    public List<CoverBean> getList() {
        return list;
    }
}
