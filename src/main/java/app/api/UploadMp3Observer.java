/*
 * Subclasses TypeToken with BaseResponse<UploadMp3Response>; VideoWatermarkResponseMapper type 8
 * parses into it.
 */
package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.UploadMp3Response;

import typetoken.TypeToken;

class UploadMp3Observer extends TypeToken<BaseResponse<UploadMp3Response>> {
    public UploadMp3Observer() {
    }
}
