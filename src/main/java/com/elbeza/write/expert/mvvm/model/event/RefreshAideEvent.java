/*
 * Carries one isRefresh flag; AideActivity reloads its list on receiving this event without
 * reading the flag.
 */
package com.elbeza.write.expert.mvvm.model.event;

/**
 * @describe 刷新助手列表
 */

public class RefreshAideEvent {
    private boolean isRefresh;

    public RefreshAideEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }
}
