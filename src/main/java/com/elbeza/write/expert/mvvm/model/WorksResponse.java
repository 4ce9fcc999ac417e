package com.elbeza.write.expert.mvvm.model;

import java.util.List;

/**
 * One page of WorksBean entries plus paging metadata, the same shape as IncomeResponse.
 */
public class WorksResponse {

    private int curpage;
    private int total;
    private int pages;
    private boolean firstPage;
    private boolean lastPage;
    private List<WorksBean> list;

    public boolean isLastPage() {
        return lastPage;
    }

    public List<WorksBean> getList() {
        return list;
    }
}
