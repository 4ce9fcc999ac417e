/*
 * Subclasses TypeToken with BaseResponse<RandomTextResponse>; XiaomiResponseMapper uses it when
 * its type is 5.
 */
package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.RandomTextResponse;

import typetoken.TypeToken;

class RandomTextObserver extends TypeToken<BaseResponse<RandomTextResponse>> {
    public RandomTextObserver() {
    }
}
