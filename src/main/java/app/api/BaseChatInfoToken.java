/*
 * Fixes BaseResponse<ChatInfoResponse> as a TypeToken argument; ResponseParser.parseChatInfo
 * decodes with it.
 */
package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.ChatInfoResponse;

class BaseChatInfoToken extends typetoken.TypeToken<BaseResponse<ChatInfoResponse>> {
    public BaseChatInfoToken() {}
}
