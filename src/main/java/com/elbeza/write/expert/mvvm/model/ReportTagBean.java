/*
 * Holds one tag as a String id and a String name, plus a selection flag that starts false and
 * changes only through setSelected, leaving the id and name untouched.
 */
package com.elbeza.write.expert.mvvm.model;

public class ReportTagBean {

    private String stagid;

    private String stagname;

    // 定义一个标记变量，用来标识用户选择的状态
    private boolean isSelected;

    public String getStagid() {
        return stagid;
    }

    public String getStagname() {
        return stagname;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setStagid(String stagid) {
        this.stagid = stagid;
    }

    public void setStagname(String stagname) {
        this.stagname = stagname;
    }
}
