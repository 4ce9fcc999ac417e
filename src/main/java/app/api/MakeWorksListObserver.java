package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.MakeWorksResponse;

import java.util.List;

import typetoken.a_2;

/**
 * Only carries BaseResponse<List<MakeWorksResponse>> as its generic superclass argument.
 */
class MakeWorksListObserver extends a_2<BaseResponse<List<MakeWorksResponse>>> {
    public MakeWorksListObserver() {
    }
}
