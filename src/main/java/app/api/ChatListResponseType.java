package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.ChatListResponse;

/**
 * The subclass fixes BaseResponse<ChatListResponse> as the generic argument of v4.a_2.
 */
class ChatListResponseType extends typetoken.TypeToken<BaseResponse<ChatListResponse>> {}
