/*
 * Fixes BaseResponse holding a List of SpeakerTagResponse items as TypeToken's type argument.
 */
package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.SpeakerTagResponse;

import java.util.List;

class SpeakerTagListResponseType extends typetoken.TypeToken<BaseResponse<List<SpeakerTagResponse>>> {}
