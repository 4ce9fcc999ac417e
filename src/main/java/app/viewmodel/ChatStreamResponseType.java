/*
 * TypeToken subclass for BaseResponse<StreamResponse>; its b field is the Gson target type
 * ChatStreamListener uses when parsing chat stream events.
 */
package app.viewmodel;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.StreamResponse;

class ChatStreamResponseType extends typetoken.TypeToken<BaseResponse<StreamResponse>> {
	public ChatStreamResponseType() {
	}
}
