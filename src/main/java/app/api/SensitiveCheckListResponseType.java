/*
 * Fixes BaseResponse holding a List of SensitiveCheckBean items as TypeToken's type argument.
 */
package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.SensitiveCheckBean;

import java.util.List;

class SensitiveCheckListResponseType extends typetoken.TypeToken<BaseResponse<List<SensitiveCheckBean>>> {}
