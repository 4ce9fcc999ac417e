package com.elbeza.write.expert.mvvm.model.event;

/**
 * @describe 刷新记录列表，type 为 "create" 或 "chat"
 */

public class RefreshRecordEvent {

    private String type;

    public RefreshRecordEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
