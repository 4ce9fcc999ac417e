package com.elbeza.write.expert.mvvm.model;

/**
 * The answer of one-shot speech recognition.
 */
public class AudioToTextBean {

    private FlashResultBean flash_result;
    /**
     * 20000000 means success; the other codes are the speech service's failures.
     */
    private int status;

    public FlashResultBean getFlash_result() {
        return flash_result;
    }

    public int getStatus() {
        return status;
    }
}
