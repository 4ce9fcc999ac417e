/*
 * Fixes BaseResponse holding a List of ReportResponse as TypeToken's type argument.
 */
package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.ReportResponse;

import java.util.List;

class ReportListResponseType extends typetoken.TypeToken<BaseResponse<List<ReportResponse>>> {}
