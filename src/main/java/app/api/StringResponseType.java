package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;

/**
 * The subclass fixes BaseResponse<String> as the generic argument of v4.a_2.
 */
class StringResponseType extends typetoken.TypeToken<BaseResponse<String>> {}
