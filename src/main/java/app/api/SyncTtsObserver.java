package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.SyncTtsResponse;

import typetoken.a_2;

/**
 * Only carries BaseResponse<SyncTtsResponse> as its generic superclass argument.
 */
class SyncTtsObserver extends a_2<BaseResponse<SyncTtsResponse>> {
    public SyncTtsObserver() {
    }
}
