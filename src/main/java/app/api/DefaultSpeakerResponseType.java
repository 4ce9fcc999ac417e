package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.DefaultSpeakerResponse;

/**
 * The subclass fixes BaseResponse<DefaultSpeakerResponse> as the type argument of TypeToken.
 */
class DefaultSpeakerResponseType extends typetoken.TypeToken<BaseResponse<DefaultSpeakerResponse>> {}
