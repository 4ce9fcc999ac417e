package com.elbeza.write.expert.mvvm.view.activity;

import com.elbeza.write.expert.mvvm.model.AnswerResponse;

import java.util.ArrayList;

import typetoken.TypeToken;

/**
 * Captures ArrayList<AnswerResponse> so Gson keeps the element type at runtime.
 */
class AnswerListTypeToken extends TypeToken<ArrayList<AnswerResponse>> {
}
