package com.elbeza.write.expert.mvvm.model;

import java.util.List;

/**
 * One page of CreateTypeResponse entries plus paging metadata, the same shape as IncomeResponse.
 */
public class CreateTypesResponse {

    private int curpage;
    private int total;
    private int pages;
    private boolean firstPage;
    private boolean lastPage;
    private List<CreateTypeResponse> list;

    public boolean isLastPage() {
        return lastPage;
    }

    public List<CreateTypeResponse> getList() {
        return list;
    }
}
