/*
 * Fixes BaseResponse<BillCashResponse> as a TypeToken argument; ResponseParser.parseBillCash
 * decodes with it.
 */
package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.BillCashResponse;

class BaseBillCashToken extends typetoken.TypeToken<BaseResponse<BillCashResponse>> {
    public BaseBillCashToken() {}
}
