package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.UserRichResponse;

/**
 * The subclass fixes BaseResponse<UserRichResponse> as the generic argument of v4.a_2.
 */
class UserRichResponseType extends typetoken.TypeToken<BaseResponse<UserRichResponse>> {}
