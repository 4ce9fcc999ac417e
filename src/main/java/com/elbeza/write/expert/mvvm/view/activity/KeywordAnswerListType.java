package com.elbeza.write.expert.mvvm.view.activity;

import com.elbeza.write.expert.mvvm.model.AnswerResponse;

import java.util.ArrayList;

import typetoken.JsonTypeToken;

/**
 * Keeps the ArrayList<AnswerResponse> type argument visible to Gson at runtime.
 */
class KeywordAnswerListType extends JsonTypeToken<ArrayList<AnswerResponse>> {
    public KeywordAnswerListType() {}
}
