package com.elbeza.write.expert.mvvm.model;

import java.util.List;

/**
 * One page of BillCashBean entries plus paging metadata, the same shape as IncomeResponse.
 */
public class BillCashResponse {

    private int curpage;
    private int total;
    private int pages;
    private boolean firstPage;
    private boolean lastPage;
    private List<BillCashBean> list;

    public boolean isLastPage() {
        return lastPage;
    }

    public List<BillCashBean> getList() {
        return list;
    }

    public static class BillCashBean {

        private String ctime;
        /**
         * "1" is a top-up; anything else a cash payment.
         */
        private String rctype;
        private String rmb;

        public String getCtime() {
            return ctime;
        }

        public String getRctype() {
            return rctype;
        }

        public String getRmb() {
            return rmb;
        }
    }
}
