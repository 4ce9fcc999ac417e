/*
 * Fixes BaseResponse<CreateChatResponse> as a TypeToken argument; ResponseParser.parseCreateChat
 * decodes with it.
 */
package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.CreateChatResponse;

class BaseCreateChatToken extends typetoken.TypeToken<BaseResponse<CreateChatResponse>> {
    public BaseCreateChatToken() {}
}
