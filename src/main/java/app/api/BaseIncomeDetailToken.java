package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.IncomeDetailResponse;

/**
 * parseIncomeDetail uses its b; parseIncome uses BaseIncomeToken instead.
 */
class BaseIncomeDetailToken extends v4.a_2<BaseResponse<IncomeDetailResponse>> {
    public BaseIncomeDetailToken() {}
}
