/*
 * Fixes TypeToken's type argument to List<CreateResponse> for the Gson parse in
 * CreateTabsFragment.
 */
package aide;

import com.elbeza.write.expert.mvvm.model.CreateResponse;

import java.util.List;

import typetoken.TypeToken;

class CreateListType extends TypeToken<List<CreateResponse>> {
    public CreateListType() {}
}
