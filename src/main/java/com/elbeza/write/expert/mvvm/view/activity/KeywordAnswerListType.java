/*
 * TypeToken subclass whose type field TextKeywordActivity passes to Gson to parse the saved
 * answers JSON.
 */
package com.elbeza.write.expert.mvvm.view.activity;

import com.elbeza.write.expert.mvvm.model.AnswerResponse;

import java.util.ArrayList;

import typetoken.TypeToken;

class KeywordAnswerListType extends TypeToken<ArrayList<AnswerResponse>> {
    public KeywordAnswerListType() {}
}
