package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.CreateDetailsResponse;

/**
 * The subclass fixes BaseResponse<CreateDetailsResponse> as the type argument of TypeToken.
 */
class CreateDetailsResponseType extends typetoken.TypeToken<BaseResponse<CreateDetailsResponse>> {}
