/*
 * TypeToken subclass whose type field TextExpandActivity passes to Gson to parse the saved answers
 * JSON.
 */
package com.elbeza.write.expert.mvvm.view.activity;

import com.elbeza.write.expert.mvvm.model.AnswerResponse;

import java.util.ArrayList;

import typetoken.TypeToken;

class ExpandAnswerListType extends TypeToken<ArrayList<AnswerResponse>> {
    public ExpandAnswerListType() {}
}
