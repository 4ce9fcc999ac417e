/*
 * Fixes BaseResponse<CreateWorksResponse> as a TypeToken argument; ResponseParser.parseCreateWorks
 * decodes with it.
 */
package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.CreateWorksResponse;

class BaseCreateWorksToken extends typetoken.TypeToken<BaseResponse<CreateWorksResponse>> {
    public BaseCreateWorksToken() {}
}
