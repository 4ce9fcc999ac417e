/*
 * Plain value holder carrying a crgId string and an isUpdate flag from publisher to subscribers;
 * both can also be changed after construction through the setters.
 */
package com.elbeza.write.expert.mvvm.model.event;

/**
 * @describe 付费成功时通知主动上报
 */

public class MarketReportPayEvent {
    private String crgId;
    private boolean isUpdate;

    public MarketReportPayEvent(String crgId, boolean isUpdate) {
        this.crgId = crgId;
        this.isUpdate = isUpdate;
    }

    public String getCrgId() {
        return crgId;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setCrgId(String crgId) {
        this.crgId = crgId;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }
}
