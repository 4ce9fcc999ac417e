/*
 * Carries selectedChatStr, a string given to the constructor, to subscribers; it can be replaced
 * afterwards through setSelectedChatStr.
 */
package com.elbeza.write.expert.mvvm.model.event;

public class RefreshChatEvent {

    private String selectedChatStr;

    public RefreshChatEvent(String selectedChatStr) {
        this.selectedChatStr = selectedChatStr;
    }

    public String getSelectedChatStr() {
        return selectedChatStr;
    }

    public void setSelectedChatStr(String selectedChatStr) {
        this.selectedChatStr = selectedChatStr;
    }
}
