package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;

/**
 * The subclass fixes BaseResponse<String> as the type argument of TypeToken.
 */
class StringResponseType extends typetoken.TypeToken<BaseResponse<String>> {}
