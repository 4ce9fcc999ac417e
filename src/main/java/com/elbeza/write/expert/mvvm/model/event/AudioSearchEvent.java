/*
 * Event carrying one keyword, set only in the constructor and read back through getKeyWord.
 */
package com.elbeza.write.expert.mvvm.model.event;

/**
 * @describe 按关键字筛选导入的文件列表
 */

public class AudioSearchEvent {

    private String keyWord;

    public AudioSearchEvent(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getKeyWord() {
        return keyWord;
    }
}
