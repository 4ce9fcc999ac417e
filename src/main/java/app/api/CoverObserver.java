/*
 * Subclasses TypeToken with the concrete argument BaseResponse<CoverResponse>, recorded in its
 * generic superclass.
 */
package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.CoverResponse;

import typetoken.TypeToken;

class CoverObserver extends TypeToken<BaseResponse<CoverResponse>> {
    public CoverObserver() {
    }
}
