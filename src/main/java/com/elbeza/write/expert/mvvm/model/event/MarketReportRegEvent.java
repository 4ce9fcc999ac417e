/*
 * Value holder for one isUpdate flag, given at construction and changeable later through
 * setUpdate.
 */
package com.elbeza.write.expert.mvvm.model.event;

public class MarketReportRegEvent {
    private boolean isUpdate;

    public MarketReportRegEvent(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }
}
