/*
 * Fixes BaseResponse<SmartInfoResponse> as a TypeToken argument; ResponseParser.parseSmartInfo
 * decodes with it.
 */
package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.SmartInfoResponse;

class BaseSmartInfoToken extends typetoken.TypeToken<BaseResponse<SmartInfoResponse>> {
    public BaseSmartInfoToken() {}
}
