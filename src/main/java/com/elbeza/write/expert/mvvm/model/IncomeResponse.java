/*
 * Holds one page of IncomeBean records together with paging values: the current page, a total, a
 * page count and first and last page flags. The nested IncomeBean is static and keeps its own
 * strings, a double, two longs and an int. Primitive fields fall back to 0 or false when never
 * set, and the list stays null until setList is called.
 */
package com.elbeza.write.expert.mvvm.model;

import java.util.List;

public class IncomeResponse {
    /**
     * These are plain ints and booleans, so a missing value reads as 0 or false. No check here
     * ties curpage to the range 1 to pages, or links firstPage and lastPage to curpage.
     */
    private int curpage;
    private int total;
    private int pages;
    private boolean firstPage;
    private boolean lastPage;
    private List<IncomeBean> list;

    public int getCurpage() {
        return curpage;
    }

    public int getTotal() {
        return total;
    }

    public int getPages() {
        return pages;
    }

    public boolean isFirstPage() {
        return firstPage;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public List<IncomeBean> getList() {
        return list;
    }

    public void setCurpage(int curpage) {
        this.curpage = curpage;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setFirstPage(boolean firstPage) {
        this.firstPage = firstPage;
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }

    public void setList(List<IncomeBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so it holds no reference to an enclosing IncomeResponse and can be created
     * and kept on its own.
     */
    public static class IncomeBean {

        private String changnum;
        /**
         * A double, so adding values can carry binary rounding error, for example 0.1 + 0.2 gives
         * 0.30000000000000004 rather than 0.3.
         */
        private double changnumrmb;
        private String changtype;
        /**
         * ctime and receipttime are longs, held as given with no unit or time-zone conversion
         * here, and read 0 when never set.
         */
        private long ctime;
        private String desp;
        private String did;
        private String extdata;
        private int id;
        private String opercode;
        private String opercodefrom;
        private String qd;
        private long receipttime;
        private String status;
        private String uid;

        public String getChangnum() {
            return changnum;
        }

        public double getChangnumrmb() {
            return changnumrmb;
        }

        public String getChangtype() {
            return changtype;
        }

        public long getCtime() {
            return ctime;
        }

        public String getDesp() {
            return desp;
        }

        public String getDid() {
            return did;
        }

        public String getExtdata() {
            return extdata;
        }

        public int getId() {
            return id;
        }

        public String getOpercode() {
            return opercode;
        }

        public String getOpercodefrom() {
            return opercodefrom;
        }

        public String getQd() {
            return qd;
        }

        public long getReceipttime() {
            return receipttime;
        }

        public String getStatus() {
            return status;
        }

        public String getUid() {
            return uid;
        }

        public void setChangnum(String changnum) {
            this.changnum = changnum;
        }

        public void setChangnumrmb(double changnumrmb) {
            this.changnumrmb = changnumrmb;
        }

        public void setChangtype(String changtype) {
            this.changtype = changtype;
        }

        public void setCtime(long ctime) {
            this.ctime = ctime;
        }

        public void setDesp(String desp) {
            this.desp = desp;
        }

        public void setDid(String did) {
            this.did = did;
        }

        public void setExtdata(String extdata) {
            this.extdata = extdata;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setOpercode(String opercode) {
            this.opercode = opercode;
        }

        public void setOpercodefrom(String opercodefrom) {
            this.opercodefrom = opercodefrom;
        }

        public void setQd(String qd) {
            this.qd = qd;
        }

        public void setReceipttime(long receipttime) {
            this.receipttime = receipttime;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
