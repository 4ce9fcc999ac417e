/*
 * Fixes BaseResponse<WorkInfoResponse> as a TypeToken argument; ResponseParser.parseWorkInfo
 * decodes with it.
 */
package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.WorkInfoResponse;

class BaseWorkInfoToken extends typetoken.TypeToken<BaseResponse<WorkInfoResponse>> {
    public BaseWorkInfoToken() {}
}
