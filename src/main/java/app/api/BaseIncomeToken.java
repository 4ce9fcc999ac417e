/*
 * Fixes BaseResponse<IncomeResponse> as a TypeToken argument; ResponseParser.parseIncome decodes
 * with it.
 */
package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.IncomeResponse;

class BaseIncomeToken extends typetoken.TypeToken<BaseResponse<IncomeResponse>> {
    public BaseIncomeToken() {}
}
