/*
 * Fixes VideoWatermarkResponse, with no BaseResponse wrapper, as a TypeToken type argument.
 */
package app.api;

import com.elbeza.write.expert.mvvm.model.VideoWatermarkResponse;

class VideoWatermarkToken extends typetoken.TypeToken<VideoWatermarkResponse> {
    public VideoWatermarkToken() {}
}
