package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.SpeakerTypeResponse;

import typetoken.a_2;

/**
 * Only carries BaseResponse<SpeakerTypeResponse> as its generic superclass argument.
 */
class SpeakerTypeObserver extends a_2<BaseResponse<SpeakerTypeResponse>> {
    public SpeakerTypeObserver() {
    }
}
