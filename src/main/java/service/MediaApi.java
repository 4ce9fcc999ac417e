package service;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Uploads, file downloads and the feedback/income lists. Uploads post the file itself as the
 * body; sendTts fetches any URL as a stream, which the caller writes to a file.
 */
public interface MediaApi {

    @FormUrlEncoded
    @POST("v2app/user/feedback")
    Observable<ResponseBody> feedback(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("v2app/income/invitelist")
    Observable<ResponseBody> inviteList(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("v2app/income/withdrawrecords")
    Observable<ResponseBody> withdrawRecords(@FieldMap Map<String, Object> map);

    /** A withdrawal of the user's balance (cashnum, cashtype, paytype). */
    @FormUrlEncoded
    @POST("v2app/income/withdraw")
    Observable<ResponseBody> withdraw(@FieldMap Map<String, Object> map);

    @Streaming
    @GET
    Observable<ResponseBody> sendTts(@Url String url);

    @POST("v2app/upload/uploadimage")
    Observable<ResponseBody> uploadImage(@Body RequestBody body);

    @POST("v2app/upload/uploadaudio")
    Observable<ResponseBody> uploadAudio(@Body RequestBody body);
}
