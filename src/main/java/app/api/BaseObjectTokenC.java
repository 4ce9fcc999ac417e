/*
 * Fixes BaseResponse<Object> in a TypeToken subclass; ResponseParser.parseObjectC decodes with it.
 */
package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;

class BaseObjectTokenC extends typetoken.TypeToken<BaseResponse<Object>> {
    public BaseObjectTokenC() {}
}
