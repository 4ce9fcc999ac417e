/*
 * Subclasses TypeToken with the concrete argument BaseResponse<SyncTtsResponse>, recorded in its
 * generic superclass.
 */
package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.SyncTtsResponse;

import typetoken.TypeToken;

class SyncTtsObserver extends TypeToken<BaseResponse<SyncTtsResponse>> {
    public SyncTtsObserver() {
    }
}
