/*
 * Fixes BaseResponse<String> as the type argument of the TypeToken superclass.
 */
package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;

class StringResponseType3 extends typetoken.TypeToken<BaseResponse<String>> {}
