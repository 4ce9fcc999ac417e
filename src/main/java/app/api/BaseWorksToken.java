/*
 * Fixes BaseResponse<WorksResponse> as a TypeToken argument; ResponseParser.parseWorks decodes
 * with it.
 */
package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.WorksResponse;

class BaseWorksToken extends typetoken.TypeToken<BaseResponse<WorksResponse>> {
    public BaseWorksToken() {}
}
