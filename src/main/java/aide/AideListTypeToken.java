/*
 * Captures the generic type List<AideResponse> so Gson can parse the cached list.
 */
package aide;

import com.elbeza.write.expert.mvvm.model.AideResponse;

import java.util.List;

import typetoken.TypeToken;

class AideListTypeToken extends TypeToken<List<AideResponse>> {
    public AideListTypeToken() {
    }
}
