/*
 * Fixes BaseResponse<List<String>> in a TypeToken subclass; ResponseParser.parseStringList decodes
 * with it.
 */
package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;

import java.util.List;

class BaseStringListToken extends typetoken.TypeToken<BaseResponse<List<String>>> {
    public BaseStringListToken() {}
}
