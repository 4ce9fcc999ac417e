package service;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The video-parse service (VideoLinkClickListener): appid, appsecret and the share url in, the
 * video's title and address out.
 */
public interface VideoParseApi {

    @FormUrlEncoded
    @POST("api/video/parse")
    Observable<ResponseBody> parseVideo(@FieldMap Map<String, Object> map);
}
