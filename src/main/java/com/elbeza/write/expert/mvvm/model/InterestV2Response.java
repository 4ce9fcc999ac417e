/*
 * Pairs a type string with a list of InterestResponse entries, both null until set; the getter
 * returns the stored list itself.
 */
package com.elbeza.write.expert.mvvm.model;

import java.util.List;

public class InterestV2Response {

    private String type;
    private List<InterestResponse> list;

    public String getType() {
        return type;
    }

    public List<InterestResponse> getList() {
        return list;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setList(List<InterestResponse> list) {
        this.list = list;
    }
}
