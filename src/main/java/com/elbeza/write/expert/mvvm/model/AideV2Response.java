package com.elbeza.write.expert.mvvm.model;

import java.util.List;

/**
 * The assistant catalogue: type "1" has two levels of AideResponse, any other type three.
 */
public class AideV2Response {

    private String type;
    private List<AideResponse> list;

    public String getType() {
        return type;
    }

    public List<AideResponse> getList() {
        return list;
    }
}
