package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.CreateDetailsResponse;

/**
 * The subclass fixes BaseResponse<CreateDetailsResponse> as the generic argument of v4.a_2.
 */
class CreateDetailsResponseType extends typetoken.TypeToken<BaseResponse<CreateDetailsResponse>> {}
