package com.elbeza.write.expert.mvvm.model;

/**
 * The envelope every server answer comes in: rc is the result code ("0" on success), rd the
 * message, model the payload of type T. A new instance has all three null.
 */
public class BaseResponse<T> {
    private String rc;
    private String rd;
    private T model;

    public String getRc() {
        return rc;
    }

    public String getRd() {
        return rd;
    }

    public T getModel() {
        return model;
    }

    public void setRc(String rc) {
        this.rc = rc;
    }

    public void setRd(String rd) {
        this.rd = rd;
    }

    public void setModel(T model) {
        this.model = model;
    }
}
