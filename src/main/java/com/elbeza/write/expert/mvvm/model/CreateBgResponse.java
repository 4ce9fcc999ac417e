package com.elbeza.write.expert.mvvm.model;

/**
 * A background for a creation type card.
 */
public class CreateBgResponse {

    /**
     * A drawable resource id.
     */
    private int bg;

    public CreateBgResponse(int bg) {
        this.bg = bg;
    }

    public int getBg() {
        return bg;
    }
}
