/*
 * Subclasses TypeToken with BaseResponse<List<NumStyleResponse>>, keeping the list element type in
 * its generic superclass.
 */
package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.NumStyleResponse;

import java.util.List;

import typetoken.TypeToken;

class NumStyleListObserver extends TypeToken<BaseResponse<List<NumStyleResponse>>> {
    public NumStyleListObserver() {
    }
}
