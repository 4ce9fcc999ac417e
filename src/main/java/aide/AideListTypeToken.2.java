package aide;

import com.elbeza.write.expert.mvvm.model.AideResponse;

import java.util.List;

/**
 * Keeps List<AideResponse> as a type argument, which AideListFragment2 hands to Gson to read the
 * cached list.
 */
class AideListTypeToken extends v4.a_2<List<AideResponse>> {
    public AideListTypeToken() {}
}
