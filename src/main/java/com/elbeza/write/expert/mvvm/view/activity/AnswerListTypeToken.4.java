package com.elbeza.write.expert.mvvm.view.activity;

import com.elbeza.write.expert.mvvm.model.AnswerResponse;

import typetoken.TypeToken;

import java.util.ArrayList;

/**
 * Keeps ArrayList<AnswerResponse> at runtime so Gson builds AnswerResponse objects.
 */
class AnswerListTypeToken extends TypeToken<ArrayList<AnswerResponse>> {
    public AnswerListTypeToken() {}
}
