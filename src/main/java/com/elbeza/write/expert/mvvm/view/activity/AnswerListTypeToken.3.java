package com.elbeza.write.expert.mvvm.view.activity;

import com.elbeza.write.expert.mvvm.model.AnswerResponse;

import java.util.ArrayList;

/**
 * Fixes the type argument ArrayList<AnswerResponse> for parsing the saved answers list.
 */
class AnswerListTypeToken extends v4.a_2<ArrayList<AnswerResponse>> {
    public AnswerListTypeToken() {
    }
}
