/*
 * Wraps one isRefresh flag, set by the constructor and exposed through isRefresh and setRefresh.
 */
package com.elbeza.write.expert.mvvm.model.event;

/**
 * @describe 刷新发音人列表
 */

public class RefreshTtsEvent {

    private boolean isRefresh;

    public RefreshTtsEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }
}
