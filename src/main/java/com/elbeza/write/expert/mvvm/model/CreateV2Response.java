/*
 * Pairs a type string with a list of CreateResponse entries; both are null until set, and the
 * getter returns the stored list itself.
 */
package com.elbeza.write.expert.mvvm.model;

import java.util.List;

public class CreateV2Response {

    private String type;
    private List<CreateResponse> list;

    public List<CreateResponse> getList() {
        return list;
    }

    public String getType() {
        return type;
    }

    public void setList(List<CreateResponse> list) {
        this.list = list;
    }

    public void setType(String type) {
        this.type = type;
    }
}
