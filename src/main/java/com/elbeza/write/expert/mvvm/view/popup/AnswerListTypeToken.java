/*
 * Fixes the generic type ArrayList<AnswerResponse>; AnswerWindow hands its type field to Gson for
 * parsing.
 */
package com.elbeza.write.expert.mvvm.view.popup;

import com.elbeza.write.expert.mvvm.model.AnswerResponse;

import java.util.ArrayList;

import typetoken.TypeToken;

class AnswerListTypeToken extends TypeToken<ArrayList<AnswerResponse>> {
    public AnswerListTypeToken() {
    }
}
