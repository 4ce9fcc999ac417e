package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.ChatListResponse;

/**
 * The subclass fixes BaseResponse<ChatListResponse> as the type argument of TypeToken.
 */
class ChatListResponseType extends typetoken.TypeToken<BaseResponse<ChatListResponse>> {}
