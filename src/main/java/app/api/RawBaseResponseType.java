package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;

/**
 * The raw BaseResponse argument records no payload type in this superclass signature.
 */
class RawBaseResponseType extends v4.a_2<BaseResponse> {}
