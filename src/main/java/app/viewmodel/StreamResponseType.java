package app.viewmodel;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.StreamResponse;

/**
 * Carries BaseResponse<StreamResponse> for Gson parsing in AiWriteStreamListener.handleMessage.
 */
class StreamResponseType extends typetoken.TypeToken<BaseResponse<StreamResponse>> {
	public StreamResponseType() {
	}
}
