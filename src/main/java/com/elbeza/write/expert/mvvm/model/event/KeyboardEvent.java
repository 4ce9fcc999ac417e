package com.elbeza.write.expert.mvvm.model.event;

/**
 * @describe 键盘显示或隐藏，type 为 "show" 或 "hide"
 */

public class KeyboardEvent {

    private String type;

    public KeyboardEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
