package com.elbeza.write.expert.mvvm.view.activity;

import com.elbeza.write.expert.mvvm.model.AnswerResponse;

import java.util.ArrayList;

import typetoken.JsonTypeToken;

/**
 * Subclassing keeps the ArrayList<AnswerResponse> type argument available to Gson at runtime.
 */
class ExpandAnswerListType extends JsonTypeToken<ArrayList<AnswerResponse>> {
    public ExpandAnswerListType() {}
}
