package app.api;

import com.elbeza.write.expert.mvvm.model.AideV2Response;
import com.elbeza.write.expert.mvvm.model.BaseResponse;

import typetoken.a_2;

/**
 * Only carries BaseResponse<AideV2Response> as its generic superclass argument.
 */
class AideV2Observer extends a_2<BaseResponse<AideV2Response>> {
    public AideV2Observer() {
    }
}
