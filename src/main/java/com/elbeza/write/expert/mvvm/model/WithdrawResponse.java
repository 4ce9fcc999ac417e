package com.elbeza.write.expert.mvvm.model;

import java.util.List;

/**
 * One page of WithdrawBean entries plus paging metadata, the same shape as IncomeResponse.
 */
public class WithdrawResponse {

    private int curpage;
    private int total;
    private int pages;
    private boolean firstPage;
    private boolean lastPage;
    private List<WithdrawBean> list;

    public boolean isLastPage() {
        return lastPage;
    }

    public List<WithdrawBean> getList() {
        return list;
    }

    public static class WithdrawBean {

        private String ctime;
        private String rmb;
        /**
         * "1" and "2" are checked by the callers.
         */
        private String status;
        private String desp;

        public String getCtime() {
            return ctime;
        }

        public String getRmb() {
            return rmb;
        }

        public String getStatus() {
            return status;
        }

        public String getDesp() {
            return desp;
        }
    }
}
