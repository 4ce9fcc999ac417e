package com.elbeza.write.expert.mvvm.view.activity;

import com.elbeza.write.expert.mvvm.model.AnswerResponse;

import java.util.ArrayList;

import typetoken.TypeToken;

/**
 * 系统答案列表的泛型类型
 */
class AbstractAnswerListTypeToken extends TypeToken<ArrayList<AnswerResponse>> {
}
