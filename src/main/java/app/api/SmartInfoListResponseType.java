/*
 * Fixes BaseResponse holding a List of SmartInfoResponse items as TypeToken's type argument.
 */
package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.SmartInfoResponse;

import java.util.List;

class SmartInfoListResponseType extends typetoken.TypeToken<BaseResponse<List<SmartInfoResponse>>> {}
