package app.api;

import com.elbeza.write.expert.mvvm.model.AideResponse;
import com.elbeza.write.expert.mvvm.model.BaseResponse;

import java.util.List;

/**
 * parseAides passes its b to Gson to get BaseResponse<List<AideResponse>>.
 */
class BaseAideListToken extends v4.a_2<BaseResponse<List<AideResponse>>> {
    public BaseAideListToken() {}
}
