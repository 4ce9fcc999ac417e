/*
 * Subclasses TypeToken with BaseResponse<List<BgMusicResponse>>; BaseResponseMapper uses it when
 * its type is 5.
 */
package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.BgMusicResponse;

import java.util.List;

import typetoken.TypeToken;

class BgMusicListObserver extends TypeToken<BaseResponse<List<BgMusicResponse>>> {
    public BgMusicListObserver() {
    }
}
