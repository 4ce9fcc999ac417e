package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.DefaultSpeakerResponse;

/**
 * The subclass fixes BaseResponse<DefaultSpeakerResponse> as the generic argument of v4.a_2.
 */
class DefaultSpeakerResponseType extends typetoken.TypeToken<BaseResponse<DefaultSpeakerResponse>> {}
