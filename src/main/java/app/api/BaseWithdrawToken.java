/*
 * Fixes BaseResponse<WithdrawResponse> as a TypeToken argument; ResponseParser.parseWithdraw
 * decodes with it.
 */
package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.WithdrawResponse;

class BaseWithdrawToken extends typetoken.TypeToken<BaseResponse<WithdrawResponse>> {
    public BaseWithdrawToken() {}
}
