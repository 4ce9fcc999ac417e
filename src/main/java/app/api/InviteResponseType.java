package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.InviteResponse;

/**
 * The subclass fixes BaseResponse<InviteResponse> as the type argument of TypeToken.
 */
class InviteResponseType extends typetoken.TypeToken<BaseResponse<InviteResponse>> {}
