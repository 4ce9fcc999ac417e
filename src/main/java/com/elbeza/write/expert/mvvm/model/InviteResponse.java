/*
 * Holds one page of InviteBean records with the same paging values as IncomeResponse: current
 * page, total, page count and first and last page flags. The nested InviteBean is static and keeps
 * four strings, including ctime, which here is a String rather than a number, so any time handling
 * must parse it. Primitive fields read 0 or false when never set, and the list stays null until
 * setList.
 */
package com.elbeza.write.expert.mvvm.model;

import java.util.List;

public class InviteResponse {

    private int curpage;
    private int total;
    private int pages;
    private boolean firstPage;
    private boolean lastPage;
    private List<InviteBean> list;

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

    public List<InviteBean> getList() {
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

    public void setList(List<InviteBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so instances need no enclosing InviteResponse and hold no reference to one.
     */
    public static class InviteBean {

        private String ctime;
        private String nickname;
        private String sonid;
        private String sontype;

        public String getCtime() {
            return ctime;
        }

        public String getNickname() {
            return nickname;
        }

        public String getSonid() {
            return sonid;
        }

        public String getSontype() {
            return sontype;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setSonid(String sonid) {
            this.sonid = sonid;
        }

        public void setSontype(String sontype) {
            this.sontype = sontype;
        }
    }
}
