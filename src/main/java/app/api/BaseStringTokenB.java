/*
 * Fixes BaseResponse<String> in a TypeToken subclass; ResponseParser.parseString decodes with it.
 */
package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;

class BaseStringTokenB extends typetoken.TypeToken<BaseResponse<String>> {
    public BaseStringTokenB() {}
}
