package app.viewmodel;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.StreamResponse;

/**
 * Carries BaseResponse<StreamResponse> for Gson parsing in AiWriteStreamListener.handleMessage.
 */
class StreamResponseType extends v4.a_2<BaseResponse<StreamResponse>> {
	public StreamResponseType() {
	}
}
