/*
 * Holds one isEnable flag, given to the constructor, read through isEnable and replaceable through
 * setEnable.
 */
package com.elbeza.write.expert.mvvm.model.event;

/**
 * @describe 刷新按钮状态
 */

public class RefreshButtonEvent {

    private boolean isEnable;

    public RefreshButtonEvent(boolean isEnable) {
        this.isEnable = isEnable;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }
}
