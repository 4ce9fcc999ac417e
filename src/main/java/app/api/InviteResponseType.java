package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.InviteResponse;

/**
 * The subclass fixes BaseResponse<InviteResponse> as the generic argument of v4.a_2.
 */
class InviteResponseType extends typetoken.TypeToken<BaseResponse<InviteResponse>> {}
