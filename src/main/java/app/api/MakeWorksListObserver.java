/*
 * Subclasses TypeToken with BaseResponse<List<MakeWorksResponse>>, keeping the list element type
 * in its generic superclass.
 */
package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.MakeWorksResponse;

import java.util.List;

import typetoken.TypeToken;

class MakeWorksListObserver extends TypeToken<BaseResponse<List<MakeWorksResponse>>> {
    public MakeWorksListObserver() {
    }
}
