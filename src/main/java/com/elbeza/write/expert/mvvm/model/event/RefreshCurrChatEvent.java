/*
 * Holds a single isRefresh flag set at construction; subscribers read it through isRefresh, and
 * setRefresh can change it.
 */
package com.elbeza.write.expert.mvvm.model.event;

/**
 * @describe 刷新当前会话
 */

public class RefreshCurrChatEvent {

    private boolean isRefresh;

    public RefreshCurrChatEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }
}
