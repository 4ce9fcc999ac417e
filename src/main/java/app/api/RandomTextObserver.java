package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.RandomTextResponse;

import typetoken.a_2;

/**
 * Only carries BaseResponse<RandomTextResponse> as its generic superclass argument.
 */
class RandomTextObserver extends a_2<BaseResponse<RandomTextResponse>> {
    public RandomTextObserver() {
    }
}
