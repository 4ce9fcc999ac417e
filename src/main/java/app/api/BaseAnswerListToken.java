/*
 * Fixes BaseResponse<List<AnswerResponse>> as a TypeToken argument; ResponseParser.parseAnswers
 * decodes with it.
 */
package app.api;

import com.elbeza.write.expert.mvvm.model.AnswerResponse;
import com.elbeza.write.expert.mvvm.model.BaseResponse;

import java.util.List;

class BaseAnswerListToken extends typetoken.TypeToken<BaseResponse<List<AnswerResponse>>> {
    public BaseAnswerListToken() {}
}
