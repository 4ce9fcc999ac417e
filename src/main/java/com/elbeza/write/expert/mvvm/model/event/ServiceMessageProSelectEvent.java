/*
 * Holds the string selectProString, given at construction and exposed through a getter and a
 * setter, so subscribers receive the chosen value.
 */
package com.elbeza.write.expert.mvvm.model.event;

/**
 * @describe 服务通知专业选择
 */

public class ServiceMessageProSelectEvent {

    private String selectProString;

    public ServiceMessageProSelectEvent(String selectProString) {
        this.selectProString = selectProString;
    }

    public String getSelectProString() {
        return selectProString;
    }

    public void setSelectProString(String selectProString) {
        this.selectProString = selectProString;
    }
}
