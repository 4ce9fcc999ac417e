/*
 * Subclasses TypeToken with the concrete argument BaseResponse<AideV2Response>, so that argument
 * is recorded in its generic superclass.
 */
package app.api;

import com.elbeza.write.expert.mvvm.model.AideV2Response;
import com.elbeza.write.expert.mvvm.model.BaseResponse;

import typetoken.TypeToken;

class AideV2Observer extends TypeToken<BaseResponse<AideV2Response>> {
    public AideV2Observer() {
    }
}
