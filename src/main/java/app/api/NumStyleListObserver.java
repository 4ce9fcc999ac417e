package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.NumStyleResponse;

import java.util.List;

import typetoken.a_2;

/**
 * Only carries BaseResponse<List<NumStyleResponse>> as its generic superclass argument.
 */
class NumStyleListObserver extends a_2<BaseResponse<List<NumStyleResponse>>> {
    public NumStyleListObserver() {
    }
}
