/*
 * Declares the app server's endpoints as a Retrofit interface, grouped by path prefix under
 * "v2app/". Nearly every call is a form-encoded POST whose fields come from the caller's map, and
 * its RxJava Observable emits the raw body once. The two OSS-sign calls return a Retrofit Call
 * instead, and download is a streamed GET to any URL. The paths have no leading slash, so Retrofit
 * resolves them against the base URL the service is built with and keeps any path that base URL
 * ends in with a slash. No request is sent until a caller subscribes or executes.
 */
package service;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The app server's calls. Each posts its map as a form; the answer is the raw body, which the
 * callers' mappers parse (envelope rc, rd, model).
 */
public interface MainApi {

    // ====== 对话与助手 ======
    @FormUrlEncoded
    @POST("v2app/gpt/chatinfo/createchat")
    Observable<ResponseBody> createChat(@FieldMap Map<String, Object> map);

    /**
     * Retrofit turns each map entry into one form field, using the value's string form. A null key
     * or null value in the map makes Retrofit throw an IllegalArgumentException while building the
     * request, so callers must leave an absent parameter out rather than put null.
     */
    @FormUrlEncoded
    @POST("v2app/gpt/chatinfo/deletechat")
    Observable<ResponseBody> deleteChat(@FieldMap Map<String, Object> map);

    /** Without chatid: the user's chats (page, rows, keyword); with chatid: that chat's messages (page, rows, chatid, endtime). */
    @FormUrlEncoded
    @POST("v2app/gpt/chatinfo/getchatlist")
    Observable<ResponseBody> getChatList(@FieldMap Map<String, Object> map);

    /**
     * Each subscription to the returned Observable sends a fresh request: subscribing twice posts
     * twice, and an Rx retry posts again for each attempt.
     */
    @FormUrlEncoded
    @POST("v2app/gpt/chatinfo/requestbymsgid")
    Observable<ResponseBody> requestByMsgid(@FieldMap Map<String, Object> map);

    /**
     * With RxJava's call adapter, a reply outside 2xx reaches the subscriber as an HttpException
     * in onError rather than as a body, so only successful replies arrive as ResponseBody for the
     * callers to parse.
     */
    @FormUrlEncoded
    @POST("v2app/gpt/chatinfo/getsmartdetail")
    Observable<ResponseBody> getSmartDetail(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("v2app/gpt/chatinfo/getsmartlist")
    Observable<ResponseBody> getSmartList(@FieldMap Map<String, Object> map);

    /**
     * The ResponseBody keeps its connection until it is read or closed, and its content can be
     * read only once, so a caller that needs the text twice must keep the string it read.
     */
    @FormUrlEncoded
    @POST("v2app/gpt/chatinfo/getaidelist")
    Observable<ResponseBody> getAideList(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("v2app/gpt/chatinfo/searchaides")
    Observable<ResponseBody> searchAides(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("v2app/gpt/chatinfo/creategpt")
    Observable<ResponseBody> createGpt(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("v2app/gpt/chatinfo/getcover")
    Observable<ResponseBody> getCover(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("v2app/gpt/chatinfo/findexamples")
    Observable<ResponseBody> findExamples(@FieldMap Map<String, Object> map);

    // ====== 文本工具 ======
    @FormUrlEncoded
    @POST("v2app/gpt/text/checksensitive")
    Observable<ResponseBody> checkSensitive(@FieldMap Map<String, Object> map);

    /**
     * Shares the v2app/gpt/text/ prefix with checkSensitive and getAnswers, and with getCreateList
     * further down. Retrofit has no shared prefix per group, so a prefix change means editing each
     * path.
     */
    @FormUrlEncoded
    @POST("v2app/gpt/text/submitcheck")
    Observable<ResponseBody> submitCheck(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("v2app/gpt/text/comparetext")
    Observable<ResponseBody> compareText(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("v2app/gpt/text/getrandomtext")
    Observable<ResponseBody> getRandomText(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("v2app/gpt/text/getdomaininfo")
    Observable<ResponseBody> getDomainInfo(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("v2app/gpt/text/getaichannels")
    Observable<ResponseBody> getAiChannels(@FieldMap Map<String, Object> map);

    /** The answer sources the tools offer (List<AnswerResponse>). */
    @FormUrlEncoded
    @POST("v2app/gpt/text/getanswers")
    Observable<ResponseBody> getAnswers(@FieldMap Map<String, Object> map);

    // ====== 作品 ======
    @FormUrlEncoded
    @POST("v2app/works/getworkdetails")
    Observable<ResponseBody> getWorkDetails(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("v2app/works/getworkinfo")
    Observable<ResponseBody> getWorkInfo(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("v2app/works/getworkpage")
    Observable<ResponseBody> getWorkPage(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("v2app/works/savework")
    Observable<ResponseBody> saveWork(@FieldMap Map<String, Object> map);

    /**
     * Differs from updateWorks only by the path's trailing s. The two signatures are identical, so
     * calling the wrong one still compiles.
     */
    @FormUrlEncoded
    @POST("v2app/works/updatework")
    Observable<ResponseBody> updateWork(@FieldMap Map<String, Object> map);

    /**
     * The path repeats the folder name, as v2app/works/works. Like the other works calls, it is
     * told apart from its siblings only by its path.
     */
    @FormUrlEncoded
    @POST("v2app/works/works")
    Observable<ResponseBody> works(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("v2app/works/updateworks")
    Observable<ResponseBody> updateWorks(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("v2app/works/makeworks")
    Observable<ResponseBody> makeWorks(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("v2app/works/resynthesizeworks")
    Observable<ResponseBody> resynthesizeWorks(@FieldMap Map<String, Object> map);

    // ====== 配音 ======
    @FormUrlEncoded
    @POST("v2app/tts/defaultspeaker")
    Observable<ResponseBody> defaultSpeaker(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("v2app/tts/speakertypes")
    Observable<ResponseBody> speakerTypes(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("v2app/tts/getspeakertags")
    Observable<ResponseBody> getSpeakerTags(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("v2app/tts/synthesizevoice")
    Observable<ResponseBody> synthesizeVoice(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("v2app/tts/queryasync")
    Observable<ResponseBody> queryAsync(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("v2app/tts/convertmp3")
    Observable<ResponseBody> convertMp3(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("v2app/tts/converturl")
    Observable<ResponseBody> convertUrl(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("v2app/tts/bgmusiclist")
    Observable<ResponseBody> bgMusicList(@FieldMap Map<String, Object> map);

    // ====== 配置 ======
    /** type "" answers the default assistant; type "3" the list of type names. */
    @FormUrlEncoded
    @POST("v2app/config/gettypes")
    Observable<ResponseBody> getTypes(@FieldMap Map<String, Object> map);

    /**
     * Sits under v2app/config/ with getTypes, getNui and getDeviceInfo. appBootUp and
     * getWriteConfig, declared further down, use the same prefix.
     */
    @FormUrlEncoded
    @POST("v2app/config/checkversion")
    Observable<ResponseBody> checkVersion(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("v2app/config/getnui")
    Observable<ResponseBody> getNui(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("v2app/config/getdeviceinfo")
    Observable<ResponseBody> getDeviceInfo(@FieldMap Map<String, Object> map);

    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String url);

    // ====== 用户 ======
    @FormUrlEncoded
    @POST("v2app/user/login")
    Observable<ResponseBody> login(@FieldMap Map<String, Object> map);

    /**
     * Lives under v2app/user/, as do login, smsLogin, thirdLogin and weChatLogin. All of them take
     * the same map type, so this interface does not check which fields each one needs.
     */
    @FormUrlEncoded
    @POST("v2app/user/sendsmscode")
    Observable<ResponseBody> sendSmsCode(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("v2app/user/getimgcode")
    Observable<ResponseBody> getImgCode(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("v2app/user/smslogin")
    Observable<ResponseBody> smsLogin(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("v2app/user/thirdlogin")
    Observable<ResponseBody> thirdLogin(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("v2app/user/wechatlogin")
    Observable<ResponseBody> weChatLogin(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("v2app/user/getuserrich")
    Observable<ResponseBody> getUserRich(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("v2app/user/updateuserinfo")
    Observable<ResponseBody> updateUserInfo(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("v2app/user/logoff")
    Observable<ResponseBody> logOff(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("v2app/user/bindpid")
    Observable<ResponseBody> bindPid(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("v2app/user/exchangevip")
    Observable<ResponseBody> exchangeVip(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("v2app/user/collectuser")
    Observable<ResponseBody> collectUser(@FieldMap Map<String, Object> map);

    /**
     * Its counterpart getInterest, declared near the end, uses the same v2app/user/ prefix.
     */
    @FormUrlEncoded
    @POST("v2app/user/submitinterest")
    Observable<ResponseBody> submitInterest(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("v2app/user/recordoperation")
    Observable<ResponseBody> recordOperation(@FieldMap Map<String, Object> map);

    // ====== 会员与优惠券 ======
    @FormUrlEncoded
    @POST("v2app/vip/getcoupons")
    Observable<ResponseBody> getCoupons(@FieldMap Map<String, Object> map);

    /**
     * Differs from getCoupons by the "vip" in the path. Both sit under v2app/vip/, so the method
     * name is the only thing that keeps them apart.
     */
    @FormUrlEncoded
    @POST("v2app/vip/getvipcoupons")
    Observable<ResponseBody> getVipCoupons(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("v2app/vip/operatecoupon")
    Observable<ResponseBody> operateCoupon(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("v2app/vip/getconsumerecords")
    Observable<ResponseBody> getConsumeRecords(@FieldMap Map<String, Object> map);

    // ====== 推广收益 ======
    @FormUrlEncoded
    @POST("v2app/income/getincomedetail")
    Observable<ResponseBody> getIncomeDetail(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("v2app/income/querybytype")
    Observable<ResponseBody> queryByType(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("v2app/income/getenteraccountlist")
    Observable<ResponseBody> getEnterAccountList(@FieldMap Map<String, Object> map);

    // ====== 上报与举报 ======
    @FormUrlEncoded
    @POST("v2app/report/report")
    Observable<ResponseBody> report(@FieldMap Map<String, Object> map);

    /**
     * The report calls share v2app/report/. Because each takes an untyped map, the fields a call
     * needs are known only to its callers and the server.
     */
    @FormUrlEncoded
    @POST("v2app/report/reportoppoevent")
    Observable<ResponseBody> reportOppoEvent(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("v2app/report/requestchannelevent")
    Observable<ResponseBody> requestChannelEvent(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("v2app/report/reportactive")
    Observable<ResponseBody> reportActive(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("v2app/report/reportchannel")
    Observable<ResponseBody> reportChannel(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("v2app/report/getreportlist")
    Observable<ResponseBody> getReportList(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("v2app/report/submitreport")
    Observable<ResponseBody> submitReport(@FieldMap Map<String, Object> map);

    // ====== OSS 签名（同步调用） ======
    @FormUrlEncoded
    @POST("v2app/oss/getosssign")
    Call<ResponseBody> getOssSign(@FieldMap Map<String, String> map);

    /**
     * Posts to the same path as getOssSign and differs from it only in the map's value type. Both
     * return a Call rather than an Observable, so the caller runs it with execute() on a worker
     * thread or with enqueue(). A Call runs once, and a retry needs clone().
     */
    @FormUrlEncoded
    @POST("v2app/oss/getosssign")
    Call<ResponseBody> requestOssSign(@FieldMap Map<String, Object> map);

    // ====== 启动配置、模板、会员订单与推广（the view models' calls） ======
    @FormUrlEncoded
    @POST("v2app/config/appbootup")
    Observable<ResponseBody> appBootUp(@FieldMap Map<String, Object> map);

    /**
     * The calls from here on reuse the prefixes of the earlier groups (config, user, gpt/text, vip
     * and income), so a section heading does not mark a path prefix one to one.
     */
    @FormUrlEncoded
    @POST("v2app/config/getwriteconfig")
    Observable<ResponseBody> getWriteConfig(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("v2app/user/getinterest")
    Observable<ResponseBody> getInterest(@FieldMap Map<String, Object> map);

    /** page, rows, cattype, catsubtype, keyword. */
    @FormUrlEncoded
    @POST("v2app/gpt/text/getcreatelist")
    Observable<ResponseBody> getCreateList(@FieldMap Map<String, Object> map);

    /**
     * Uses v2app/vip/ together with createOrder, queryOrderStatus and cancelOrder below it.
     * getCoupons, declared earlier, shares that prefix too.
     */
    @FormUrlEncoded
    @POST("v2app/vip/getvipprices")
    Observable<ResponseBody> getVipPrices(@FieldMap Map<String, Object> map);

    /** viptype, paytype, time, yhqid. */
    @FormUrlEncoded
    @POST("v2app/vip/createorder")
    Observable<ResponseBody> createOrder(@FieldMap Map<String, Object> map);

    /**
     * Takes the same map type as createOrder. Nothing here ties this status query to an order, so
     * the caller must supply whatever fields identify it.
     */
    @FormUrlEncoded
    @POST("v2app/vip/queryorderstatus")
    Observable<ResponseBody> queryOrderStatus(@FieldMap Map<String, Object> map);

    /**
     * Like every form call here, it returns the raw body, so the caller must parse the reply to
     * tell whether the cancel succeeded.
     */
    @FormUrlEncoded
    @POST("v2app/vip/cancelorder")
    Observable<ResponseBody> cancelOrder(@FieldMap Map<String, Object> map);

    /** page, rows, sort. */
    @FormUrlEncoded
    @POST("v2app/income/getlevellist")
    Observable<ResponseBody> getLevelList(@FieldMap Map<String, Object> map);
}
