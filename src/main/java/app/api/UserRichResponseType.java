package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.UserRichResponse;

/**
 * The subclass fixes BaseResponse<UserRichResponse> as the type argument of TypeToken.
 */
class UserRichResponseType extends typetoken.TypeToken<BaseResponse<UserRichResponse>> {}
