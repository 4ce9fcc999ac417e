package app.api;

import com.elbeza.write.expert.mvvm.model.AnswerResponse;
import com.elbeza.write.expert.mvvm.model.BaseResponse;

import java.util.List;

/**
 * parseAnswers passes its b to Gson for BaseResponse<List<AnswerResponse>>.
 */
class BaseAnswerListToken extends v4.a_2<BaseResponse<List<AnswerResponse>>> {
    public BaseAnswerListToken() {}
}
