/*
 * Fixes the raw BaseResponse, with no type argument, as TypeToken's argument.
 */
package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;

class RawBaseResponseType8 extends typetoken.TypeToken<BaseResponse> {}
