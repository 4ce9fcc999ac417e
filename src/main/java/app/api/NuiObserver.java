/*
 * Subclasses TypeToken with BaseResponse<NuiResponse>; XiaomiResponseMapper type 2 parses into it.
 */
package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.NuiResponse;

import typetoken.TypeToken;

class NuiObserver extends TypeToken<BaseResponse<NuiResponse>> {
    public NuiObserver() {
    }
}
