package com.elbeza.write.expert.mvvm.view.popup;

import com.elbeza.write.expert.mvvm.model.AnswerResponse;

import java.util.ArrayList;

import reflect.TypeCapture;

/**
 * As a subclass, it keeps the ArrayList<AnswerResponse> type argument at runtime for Gson.
 */
class AnswerListTypeToken extends TypeCapture<ArrayList<AnswerResponse>> {
    public AnswerListTypeToken() {
    }
}
