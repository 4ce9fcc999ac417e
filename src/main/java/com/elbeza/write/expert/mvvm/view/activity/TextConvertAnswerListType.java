/*
 * Gives TextConvertActivity.initViews, via its type field, the ArrayList<AnswerResponse> type Gson
 * parses into.
 */
package com.elbeza.write.expert.mvvm.view.activity;

import com.elbeza.write.expert.mvvm.model.AnswerResponse;

import java.util.ArrayList;

import typetoken.TypeToken;

class TextConvertAnswerListType extends TypeToken<ArrayList<AnswerResponse>> {
    public TextConvertAnswerListType() {
    }
}
