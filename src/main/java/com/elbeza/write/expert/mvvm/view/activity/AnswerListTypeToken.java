/*
 * Type token for reading a JSON array of AnswerResponse into an ArrayList with Gson.
 */
package com.elbeza.write.expert.mvvm.view.activity;

import com.elbeza.write.expert.mvvm.model.AnswerResponse;

import java.util.ArrayList;

import typetoken.TypeToken;

class AnswerListTypeToken extends TypeToken<ArrayList<AnswerResponse>> {
    public AnswerListTypeToken() {}
}
