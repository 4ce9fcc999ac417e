package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;

import typetoken.a_2;

/**
 * Only carries BaseResponse<String> as its generic superclass argument.
 */
class StringObserver extends a_2<BaseResponse<String>> {
    public StringObserver() {
    }
}
