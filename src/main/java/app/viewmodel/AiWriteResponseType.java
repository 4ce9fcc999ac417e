/*
 * Subclass of TypeToken for BaseResponse<AiWriteResponse>; its b field is the Gson target type
 * used when AiWriteStreamListener parses a failure body.
 */
package app.viewmodel;

import com.elbeza.write.expert.mvvm.model.AiWriteResponse;
import com.elbeza.write.expert.mvvm.model.BaseResponse;

class AiWriteResponseType extends typetoken.TypeToken<BaseResponse<AiWriteResponse>> {
	public AiWriteResponseType() {
	}
}
