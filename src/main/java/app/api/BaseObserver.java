/*
 * Subclasses TypeToken with the raw BaseResponse; BaseResponseMapper type 7 parses into it.
 */
package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;

import typetoken.TypeToken;

class BaseObserver extends TypeToken<BaseResponse> {
    public BaseObserver() {
    }
}
