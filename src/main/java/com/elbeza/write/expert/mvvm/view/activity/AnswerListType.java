/*
 * Captures the generic type ArrayList<AnswerResponse> in a subclass so the full parameterized type
 * can be read at runtime for JSON list parsing.
 */
package com.elbeza.write.expert.mvvm.view.activity;

import typetoken.TypeToken;
import com.elbeza.write.expert.mvvm.model.AnswerResponse;

import java.util.ArrayList;

class AnswerListType extends TypeToken<ArrayList<AnswerResponse>> {}
