/*
 * Subclasses TypeToken with the concrete argument BaseResponse<SpeakerTypeResponse>, recorded in
 * its generic superclass.
 */
package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.SpeakerTypeResponse;

import typetoken.TypeToken;

class SpeakerTypeObserver extends TypeToken<BaseResponse<SpeakerTypeResponse>> {
    public SpeakerTypeObserver() {
    }
}
