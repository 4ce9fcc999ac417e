/*
 * Wraps a list of InterestResponse entries held in the interestTags field.
 */
package com.elbeza.write.expert.mvvm.model;

import java.util.List;

public class InterestListResp {

    private List<InterestResponse> interestTags;

    public List<InterestResponse> getInterestTags() {
        return interestTags;
    }
}
