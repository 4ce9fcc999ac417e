/*
 * Fixes BaseResponse<List<AideResponse>> as a TypeToken argument; ResponseParser.parseAides
 * decodes with it.
 */
package app.api;

import com.elbeza.write.expert.mvvm.model.AideResponse;
import com.elbeza.write.expert.mvvm.model.BaseResponse;

import java.util.List;

class BaseAideListToken extends typetoken.TypeToken<BaseResponse<List<AideResponse>>> {
    public BaseAideListToken() {}
}
