package com.elbeza.write.expert.mvvm.view.activity;

import com.elbeza.write.expert.mvvm.model.AnswerResponse;

import java.util.ArrayList;

import typetoken.a_2;

/**
 * 系统答案列表的泛型类型
 */
class AnswerListTypeToken extends a_2<ArrayList<AnswerResponse>> {
}
