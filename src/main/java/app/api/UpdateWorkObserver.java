/*
 * Subclasses TypeToken with BaseResponse<UpdateWorkResponse>; BaseResponseMapper uses it when its
 * type is 9.
 */
package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.UpdateWorkResponse;

import typetoken.TypeToken;

class UpdateWorkObserver extends TypeToken<BaseResponse<UpdateWorkResponse>> {
    public UpdateWorkObserver() {
    }
}
