package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;

import java.util.List;

/**
 * The subclass fixes BaseResponse<List<String>> as the type argument of TypeToken.
 */
class StringListResponseType extends typetoken.TypeToken<BaseResponse<List<String>>> {}
