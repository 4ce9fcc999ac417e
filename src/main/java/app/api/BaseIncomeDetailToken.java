/*
 * Fixes BaseResponse<IncomeDetailResponse> as a TypeToken argument;
 * ResponseParser.parseIncomeDetail decodes with it.
 */
package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.IncomeDetailResponse;

class BaseIncomeDetailToken extends typetoken.TypeToken<BaseResponse<IncomeDetailResponse>> {
    public BaseIncomeDetailToken() {}
}
