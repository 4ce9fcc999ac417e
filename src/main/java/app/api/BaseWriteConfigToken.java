/*
 * Fixes BaseResponse<WriteConfigResponse> as a TypeToken argument; ResponseParser.parseWriteConfig
 * decodes with it.
 */
package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.WriteConfigResponse;

class BaseWriteConfigToken extends typetoken.TypeToken<BaseResponse<WriteConfigResponse>> {
    public BaseWriteConfigToken() {}
}
