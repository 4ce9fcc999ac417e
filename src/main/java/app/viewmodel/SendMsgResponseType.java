/*
 * TypeToken subclass for BaseResponse<SendMsgResponse>; its b field is the Gson target type
 * ChatStreamListener uses when parsing a failure body.
 */
package app.viewmodel;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.SendMsgResponse;

class SendMsgResponseType extends typetoken.TypeToken<BaseResponse<SendMsgResponse>> {
	public SendMsgResponseType() {
	}
}
