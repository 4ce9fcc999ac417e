package app.api;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.BgMusicResponse;

import java.util.List;

import typetoken.a_2;

/**
 * Only carries BaseResponse<List<BgMusicResponse>> as its generic superclass argument.
 */
class BgMusicListObserver extends a_2<BaseResponse<List<BgMusicResponse>>> {
    public BgMusicListObserver() {
    }
}
