/*
 * Subclasses TypeToken with BaseResponse<String>; BaseResponseMapper type 12 parses into it.
 */
package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;

import typetoken.TypeToken;

class StringObserver extends TypeToken<BaseResponse<String>> {
    public StringObserver() {
    }
}
