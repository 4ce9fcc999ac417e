/*
 * Turns raw HTTP response bodies into model objects and wraps a few endpoint calls as Rx streams.
 * Each static parse method reads the body to text and returns a fresh empty result when a marker
 * substring is missing; otherwise it decodes the text with Gson, steered by a type-token subclass.
 * Many alias methods forward to these parsers. An instance serves as an RxJava map function whose
 * kind number picks the parser. The request methods fetch a service from ApiClients, map the body
 * through a kind-numbered mapper on the IO scheduler, and deliver the result on the Android main
 * thread.
 */
package app.api;

import com.google.gson.Gson;
import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.OppoResponse;

import java.io.File;
import java.util.HashMap;

import app.base.ActionDispatcher;
import app.base.CallbackDispatcher;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import util.Analytics;

/**
 * Implementing the RxJava Function lets an instance be passed straight to Observable.map; any
 * exception thrown by apply, such as a Gson syntax error, reaches subscribers as onError.
 */
public final class ResponseParser implements Function<ResponseBody, Object> {

    /**
     * Because it is assigned in the static block rather than at declaration, it is not a constant
     * expression and cannot serve as a switch case label.
     */
    public static final int NO_INDEX;

    static {
        NO_INDEX = 0;
    }

    /** Read before some requests below; carry no value. */
    public static int state;
    public static int initFlag;

    /**
     * As a mapper, kind picks the parser for the call it maps (the caller is named per case).
     */
    public final int kind;

    /**
     * The only state is the final kind, so one instance can map any number of bodies, one after
     * another or at once.
     */
    public ResponseParser(int kind) {
        this.kind = kind;
    }

    /**
     * The result is typed Object because kind 10 yields an OppoResponse while every other kind
     * yields a BaseResponse, so subscribers must know which kind they mapped.
     */
    @Override
    public Object apply(ResponseBody body) throws Exception {
        // Any kind without its own case, such as 7, 8, 13 to 17 or a negative number, falls to the
        // default and gets parseIncome; adding a kind needs its own case or it parses as income.
        switch (kind) {
            case 0: // submitReport
                return parseRawBase2(body);
            case 1: // createOrder
                return parseCashOrder(body);
            case 3: // getInterest
                return parseInterestV2(body);
            case 4: // getWriteConfig
                return parseWriteConfig(body);
            case 5: // makeWorks
                return parseMakeWorksList(body);
            case 2: // getNui
                // A new XiaomiResponseMapper is built per body and given the same number, so kinds
                // 2 and 9 each pass their own kind on.
                return new XiaomiResponseMapper(2).apply(body);
            case 6: // resynthesizeWorks
                // A new VideoWatermarkResponseMapper is built per body and given kind 6, the same
                // number this case switched on.
                return new VideoWatermarkResponseMapper(6).apply(body);
            case 9: // bindPid
                return new XiaomiResponseMapper(9).apply(body);
            case 10: // reportOppoEvent
                // The only case that returns an OppoResponse instead of a BaseResponse.
                return parseOppo(body);
            case 11: // logOff
                return parseRawBase8(body);
            case 12: // createGpt
                return parseString(body);
            case 18: // getSpeakerTags, exchangeVip
                // Two callers share this kind, so both get the same speaker-tag shape.
                return parseSpeakerTagList(body);
            case 19: // getChatList with chatid
                return parseChatInfo(body);
            case 20: // getConsumeRecords
                return parseBillCash(body);
            case 27: // getSmartDetail
                return parseSmartInfo(body);
            default: // 29: getEnterAccountList
                return parseIncome(body);
        }
    }

    // ====== 解析封装 ======
    public static BaseResponse parseString(ResponseBody responseBody) {
        // Analytics.readBody supplies the text; every BaseResponse parser below starts the same
        // way.
        String responseBodyStr = Analytics.readBody(responseBody);
        // A plain substring test: any body holding those two letters anywhere, even inside a word
        // such as source, goes to Gson, and a body without them gets an empty result instead of an
        // error.
        if (responseBodyStr.contains("rc")) {
            // BaseStringTokenB carries BaseResponse<String>; readBody and apply kind 12 both end
            // here. A new Gson is built on every call, so no decoder state is shared between
            // parses.
            return (BaseResponse) new Gson().fromJson(responseBodyStr, new BaseStringTokenB().b);
        }
        // A fresh BaseResponse from its no-argument constructor, so callers get a non-null object
        // even when the marker is absent.
        return new BaseResponse<>();
    }

    /**
     * Decodes with BaseAideListToken, which carries BaseResponse<List<AideResponse>>;
     * parseUserInfo forwards here.
     */
    public static BaseResponse parseAides(ResponseBody responseBody) {
        String str = Analytics.readBody(responseBody);
        if (!str.contains("rc")) {
            return new BaseResponse<>();
        }
        return (BaseResponse) new Gson().fromJson(str, new BaseAideListToken().b);
    }

    /**
     * Reached from apply kind 19 and from both convertBody and parseChatList; BaseChatInfoToken
     * carries BaseResponse<ChatInfoResponse>.
     */
    public static BaseResponse parseChatInfo(ResponseBody responseBody) {
        String str = Analytics.readBody(responseBody);
        if (!str.contains("rc")) {
            return new BaseResponse<>();
        }
        return (BaseResponse) new Gson().fromJson(str, new BaseChatInfoToken().b);
    }

    /**
     * Its decode target comes from a new CreateDetailsResponseType; parseModel forwards here.
     */
    public static BaseResponse parseCreateDetails(ResponseBody responseBody) {
        String str = Analytics.readBody(responseBody);
        if (!str.contains("rc")) {
            return new BaseResponse<>();
        }
        return (BaseResponse) new Gson().fromJson(str, new CreateDetailsResponseType().b);
    }

    /**
     * Its decode target comes from a new RawBaseResponseType3; parseCount forwards here.
     */
    public static BaseResponse parseRawBase3(ResponseBody responseBody) {
        String str = Analytics.readBody(responseBody);
        if (!str.contains("rc")) {
            return new BaseResponse<>();
        }
        return (BaseResponse) new Gson().fromJson(str, new RawBaseResponseType3().b);
    }

    /**
     * apply kind 5 lands here; decoding is steered by a new MakeWorksListObserver.
     */
    public static BaseResponse parseMakeWorksList(ResponseBody responseBody) {
        String str = Analytics.readBody(responseBody);
        if (!str.contains("rc")) {
            return new BaseResponse<>();
        }
        return (BaseResponse) new Gson().fromJson(str, new MakeWorksListObserver().b);
    }

    /**
     * Shared by parseStringData and parseTtsResult, so both return this same shape whatever their
     * names say.
     */
    public static BaseResponse parseSyncTts(ResponseBody resp) {
        String str = Analytics.readBody(resp);
        if (!str.contains("rc")) {
            return new BaseResponse<>();
        }
        return (BaseResponse) new Gson().fromJson(str, new SyncTtsObserver().b);
    }

    /**
     * BaseIncomeDetailToken carries BaseResponse<IncomeDetailResponse>; parseBooleanData forwards
     * here, so it yields this shape rather than a Boolean.
     */
    public static BaseResponse parseIncomeDetail(ResponseBody raw) {
        String str = Analytics.readBody(raw);
        if (!str.contains("rc")) {
            return new BaseResponse<>();
        }
        return (BaseResponse) new Gson().fromJson(str, new BaseIncomeDetailToken().b);
    }

    /**
     * Its decode target comes from a new VipPricesResponseType; parseVipInfo forwards here.
     */
    public static BaseResponse parseVipPrices(ResponseBody rawResponse) {
        String responseBodyStr = Analytics.readBody(rawResponse);
        if (!responseBodyStr.contains("rc")) {
            return new BaseResponse<>();
        }
        return (BaseResponse) new Gson().fromJson(responseBodyStr, new VipPricesResponseType().b);
    }

    /**
     * apply kind 11 and decodeBody both end here; the decode target comes from a new
     * RawBaseResponseType8.
     */
    public static BaseResponse parseRawBase8(ResponseBody responseBody) {
        String str = Analytics.readBody(responseBody);
        if (!str.contains("rc")) {
            return new BaseResponse<>();
        }
        return (BaseResponse) new Gson().fromJson(str, new RawBaseResponseType8().b);
    }

    /**
     * BaseCreateWorksToken carries BaseResponse<CreateWorksResponse>.
     */
    public static BaseResponse parseCreateWorks(ResponseBody responseBody) {
        String str = Analytics.readBody(responseBody);
        if (!str.contains("rc")) {
            return new BaseResponse<>();
        }
        return (BaseResponse) new Gson().fromJson(str, new BaseCreateWorksToken().b);
    }

    /**
     * apply kind 4 lands here; BaseWriteConfigToken carries BaseResponse<WriteConfigResponse>.
     */
    public static BaseResponse parseWriteConfig(ResponseBody responseBody) {
        String responseBodyStr = Analytics.readBody(responseBody);
        if (!responseBodyStr.contains("rc")) {
            return new BaseResponse<>();
        }
        return (BaseResponse) new Gson().fromJson(responseBodyStr, new BaseWriteConfigToken().b);
    }

    /**
     * mapBody forwards here; BaseWithdrawToken carries BaseResponse<WithdrawResponse>.
     */
    public static BaseResponse parseWithdraw(ResponseBody resp) {
        String str = Analytics.readBody(resp);
        if (!str.contains("rc")) {
            return new BaseResponse<>();
        }
        return (BaseResponse) new Gson().fromJson(str, new BaseWithdrawToken().b);
    }

    /**
     * Its decode target comes from a new ReportListResponseType; convertResult forwards here.
     */
    public static BaseResponse parseReportList(ResponseBody responseBody) {
        String str = Analytics.readBody(responseBody);
        if (!str.contains("rc")) {
            return new BaseResponse<>();
        }
        return (BaseResponse) new Gson().fromJson(str, new ReportListResponseType().b);
    }

    /**
     * Its decode target comes from a new CreateV2ResponseType; parseInfo forwards here.
     */
    public static BaseResponse parseCreateV2(ResponseBody responseBody) {
        String responseBodyStr = Analytics.readBody(responseBody);
        if (!responseBodyStr.contains("rc")) {
            return new BaseResponse<>();
        }
        return (BaseResponse) new Gson().fromJson(responseBodyStr, new CreateV2ResponseType().b);
    }

    /**
     * This is not parseSmartInfo: it decodes with SmartInfoResponseType where that one uses
     * BaseSmartInfoToken. parseOrderInfo forwards here.
     */
    public static BaseResponse parseSmartInfoResponse(ResponseBody rawResponse) {
        String str = Analytics.readBody(rawResponse);
        if (!str.contains("rc")) {
            return new BaseResponse<>();
        }
        return (BaseResponse) new Gson().fromJson(str, new SmartInfoResponseType().b);
    }

    /**
     * Its decode target comes from a new InviteResponseType; parseRecord forwards here.
     */
    public static BaseResponse parseInvite(ResponseBody responseBody) {
        String str = Analytics.readBody(responseBody);
        if (!str.contains("rc")) {
            return new BaseResponse<>();
        }
        return (BaseResponse) new Gson().fromJson(str, new InviteResponseType().b);
    }

    /**
     * parseBody forwards here; BaseWorkInfoToken carries BaseResponse<WorkInfoResponse>.
     */
    public static BaseResponse parseWorkInfo(ResponseBody rawResponse) {
        String str = Analytics.readBody(rawResponse);
        if (!str.contains("rc")) {
            return new BaseResponse<>();
        }
        return (BaseResponse) new Gson().fromJson(str, new BaseWorkInfoToken().b);
    }

    /**
     * Its decode target comes from a new AideV2Observer; parseEntry forwards here.
     */
    public static BaseResponse parseAideV2(ResponseBody resp) {
        String str = Analytics.readBody(resp);
        if (!str.contains("rc")) {
            return new BaseResponse<>();
        }
        return (BaseResponse) new Gson().fromJson(str, new AideV2Observer().b);
    }

    /**
     * Uses CouponListRetryObserver, unlike parseCouponList, which uses CouponListObserver;
     * parseInterestList forwards here.
     */
    public static BaseResponse parseCouponListRetry(ResponseBody resp) {
        String str = Analytics.readBody(resp);
        if (!str.contains("rc")) {
            return new BaseResponse<>();
        }
        return (BaseResponse) new Gson().fromJson(str, new CouponListRetryObserver().b);
    }

    /**
     * BaseObjectTokenC carries BaseResponse<Object>, so no specific model class is named for the
     * payload.
     */
    public static BaseResponse parseObjectC(ResponseBody responseBody) {
        String str = Analytics.readBody(responseBody);
        if (!str.contains("rc")) {
            return new BaseResponse<>();
        }
        return (BaseResponse) new Gson().fromJson(str, new BaseObjectTokenC().b);
    }

    /**
     * Its decode target comes from a new SensitiveCheckListResponseType; parseDetail forwards
     * here.
     */
    public static BaseResponse parseSensitiveCheckList(ResponseBody responseBody) {
        String str = Analytics.readBody(responseBody);
        if (!str.contains("rc")) {
            return new BaseResponse<>();
        }
        return (BaseResponse) new Gson().fromJson(str, new SensitiveCheckListResponseType().b);
    }

    /**
     * Its decode target comes from a new SpeakerTypeObserver; decodeResult forwards here.
     */
    public static BaseResponse parseSpeakerType(ResponseBody responseBody) {
        String str = Analytics.readBody(responseBody);
        if (!str.contains("rc")) {
            return new BaseResponse<>();
        }
        return (BaseResponse) new Gson().fromJson(str, new SpeakerTypeObserver().b);
    }

    /**
     * apply kind 20 lands here; BaseBillCashToken carries BaseResponse<BillCashResponse>.
     */
    public static BaseResponse parseBillCash(ResponseBody responseBody) {
        String str = Analytics.readBody(responseBody);
        if (!str.contains("rc")) {
            return new BaseResponse<>();
        }
        return (BaseResponse) new Gson().fromJson(str, new BaseBillCashToken().b);
    }

    /**
     * Its decode target comes from a new AppBootUpResponseType; parseVersionInfo forwards here.
     */
    public static BaseResponse parseAppBootUp(ResponseBody responseBody) {
        String str = Analytics.readBody(responseBody);
        if (!str.contains("rc")) {
            return new BaseResponse<>();
        }
        return (BaseResponse) new Gson().fromJson(str, new AppBootUpResponseType().b);
    }

    /**
     * Reached from apply kind 27 and from readModel; BaseSmartInfoToken carries
     * BaseResponse<SmartInfoResponse>.
     */
    public static BaseResponse parseSmartInfo(ResponseBody responseBody) {
        String str = Analytics.readBody(responseBody);
        if (!str.contains("rc")) {
            return new BaseResponse<>();
        }
        return (BaseResponse) new Gson().fromJson(str, new BaseSmartInfoToken().b);
    }

    /**
     * Its decode target comes from a new CoverObserver; mapResult forwards here.
     */
    public static BaseResponse parseCover(ResponseBody responseBody) {
        String str = Analytics.readBody(responseBody);
        if (!str.contains("rc")) {
            return new BaseResponse<>();
        }
        return (BaseResponse) new Gson().fromJson(str, new CoverObserver().b);
    }

    /**
     * Reached from apply kind 0 and from parseUploadToken; the decode target comes from a new
     * RawBaseResponseType2.
     */
    public static BaseResponse parseRawBase2(ResponseBody responseBody) {
        String str = Analytics.readBody(responseBody);
        if (!str.contains("rc")) {
            return new BaseResponse<>();
        }
        return (BaseResponse) new Gson().fromJson(str, new RawBaseResponseType2().b);
    }

    /**
     * BaseCreateChatToken carries BaseResponse<CreateChatResponse>.
     */
    public static BaseResponse parseCreateChat(ResponseBody responseBody) {
        String str = Analytics.readBody(responseBody);
        if (!str.contains("rc")) {
            return new BaseResponse<>();
        }
        return (BaseResponse) new Gson().fromJson(str, new BaseCreateChatToken().b);
    }

    /**
     * The default branch of apply lands here, so kinds 29 and 7 both get this, and so does
     * convertModel; BaseIncomeToken carries BaseResponse<IncomeResponse>.
     */
    public static BaseResponse parseIncome(ResponseBody resp) {
        String str = Analytics.readBody(resp);
        if (!str.contains("rc")) {
            return new BaseResponse<>();
        }
        return (BaseResponse) new Gson().fromJson(str, new BaseIncomeToken().b);
    }

    /**
     * Its decode target comes from a new DefaultSpeakerResponseType; parseList forwards here.
     */
    public static BaseResponse parseDefaultSpeaker(ResponseBody responseBody) {
        String str = Analytics.readBody(responseBody);
        if (!str.contains("rc")) {
            return new BaseResponse<>();
        }
        return (BaseResponse) new Gson().fromJson(str, new DefaultSpeakerResponseType().b);
    }

    /**
     * Its decode target comes from a new SmartInfoListResponseType; parseData forwards here.
     */
    public static BaseResponse parseSmartInfoList(ResponseBody responseBody) {
        String str = Analytics.readBody(responseBody);
        if (!str.contains("rc")) {
            return new BaseResponse<>();
        }
        return (BaseResponse) new Gson().fromJson(str, new SmartInfoListResponseType().b);
    }

    /**
     * Its decode target comes from a new CheckVersionResponseType; parseMessage forwards here.
     */
    public static BaseResponse parseCheckVersion(ResponseBody responseBody) {
        String str = Analytics.readBody(responseBody);
        if (!str.contains("rc")) {
            return new BaseResponse<>();
        }
        return (BaseResponse) new Gson().fromJson(str, new CheckVersionResponseType().b);
    }

    /**
     * readResult forwards here; BaseStringListToken carries BaseResponse<List<String>>.
     */
    public static BaseResponse parseStringList(ResponseBody resp) {
        String str = Analytics.readBody(resp);
        if (!str.contains("rc")) {
            return new BaseResponse<>();
        }
        return (BaseResponse) new Gson().fromJson(str, new BaseStringListToken().b);
    }

    /**
     * parseWorkList forwards here; BaseWorksToken carries BaseResponse<WorksResponse>.
     */
    public static BaseResponse parseWorks(ResponseBody responseBody) {
        String str = Analytics.readBody(responseBody);
        if (!str.contains("rc")) {
            return new BaseResponse<>();
        }
        return (BaseResponse) new Gson().fromJson(str, new BaseWorksToken().b);
    }

    /**
     * parseBaseResponse forwards here; BaseAnswerListToken carries
     * BaseResponse<List<AnswerResponse>>.
     */
    public static BaseResponse parseAnswers(ResponseBody responseBody) {
        String str = Analytics.readBody(responseBody);
        if (!str.contains("rc")) {
            return new BaseResponse<>();
        }
        return (BaseResponse) new Gson().fromJson(str, new BaseAnswerListToken().b);
    }

    /**
     * Its decode target comes from a new NumStyleListObserver; decodeModel forwards here.
     */
    public static BaseResponse parseNumStyleList(ResponseBody responseBody) {
        String str = Analytics.readBody(responseBody);
        if (!str.contains("rc")) {
            return new BaseResponse<>();
        }
        return (BaseResponse) new Gson().fromJson(str, new NumStyleListObserver().b);
    }

    /**
     * Its decode target comes from a new CouponListObserver; parseConfig forwards here.
     */
    public static BaseResponse parseCouponList(ResponseBody resp) {
        String str = Analytics.readBody(resp);
        if (!str.contains("rc")) {
            return new BaseResponse<>();
        }
        return (BaseResponse) new Gson().fromJson(str, new CouponListObserver().b);
    }

    /**
     * Its decode target comes from a new LoginStatusObserver; parseStatus forwards here.
     */
    public static BaseResponse parseLoginStatus(ResponseBody raw) {
        String str = Analytics.readBody(raw);
        if (!str.contains("rc")) {
            return new BaseResponse<>();
        }
        return (BaseResponse) new Gson().fromJson(str, new LoginStatusObserver().b);
    }

    /**
     * The one parser that reads the body itself rather than through Analytics.readBody, and the
     * one that returns an OppoResponse.
     */
    public static OppoResponse parseOppo(ResponseBody responseBody) {
        String str = "";
        try {
            // string() consumes the body, and an OkHttp body can be read only once, so nothing may
            // read it before this call.
            str = responseBody.string();
        } catch (Exception e) {
            // The failure is only printed and never rethrown, so a failed read goes on to return a
            // new OppoResponse.
            e.printStackTrace();
            e.getMessage();
            str = "";
        }
        // Keyed on ret where the BaseResponse parsers key on rc, with the same plain substring
        // test.
        if (!str.contains("ret")) {
            return new OppoResponse();
        }
        // OppoResponseToken carries OppoResponse itself, with no BaseResponse wrapper.
        return (OppoResponse) new Gson().fromJson(str, new OppoResponseToken().b);
    }

    /**
     * Its decode target comes from a new UserRichResponseType; parseItem forwards here.
     */
    public static BaseResponse parseUserRich(ResponseBody rawResponse) {
        String str = Analytics.readBody(rawResponse);
        if (!str.contains("rc")) {
            return new BaseResponse<>();
        }
        return (BaseResponse) new Gson().fromJson(str, new UserRichResponseType().b);
    }

    /**
     * Reached from apply kind 18 and from parseSpeakerList; the decode target comes from a new
     * SpeakerTagListResponseType.
     */
    public static BaseResponse parseSpeakerTagList(ResponseBody rawResponse) {
        String str = Analytics.readBody(rawResponse);
        if (!str.contains("rc")) {
            return new BaseResponse<>();
        }
        return (BaseResponse) new Gson().fromJson(str, new SpeakerTagListResponseType().b);
    }

    /**
     * apply kind 3 lands here; the decode target comes from a new InterestV2ResponseType.
     */
    public static BaseResponse parseInterestV2(ResponseBody responseBody) {
        String str = Analytics.readBody(responseBody);
        if (!str.contains("rc")) {
            return new BaseResponse<>();
        }
        return (BaseResponse) new Gson().fromJson(str, new InterestV2ResponseType().b);
    }

    /**
     * apply kind 1 lands here; the decode target comes from a new CashOrderResponseType.
     */
    public static BaseResponse parseCashOrder(ResponseBody rawResponse) {
        String str = Analytics.readBody(rawResponse);
        if (!str.contains("rc")) {
            return new BaseResponse<>();
        }
        return (BaseResponse) new Gson().fromJson(str, new CashOrderResponseType().b);
    }

    /**
     * parsePage forwards here; BaseLoginResultToken carries BaseResponse<LoginResponse>.
     */
    public static BaseResponse parseLogin(ResponseBody resp) {
        String str = Analytics.readBody(resp);
        if (!str.contains("rc")) {
            return new BaseResponse<>();
        }
        return (BaseResponse) new Gson().fromJson(str, new BaseLoginResultToken().b);
    }

    /**
     * parseResult forwards here; BaseDeviceInfoToken carries BaseResponse<DeviceInfoResponse>.
     */
    public static BaseResponse parseDeviceInfo(ResponseBody responseBody) {
        String str = Analytics.readBody(responseBody);
        if (!str.contains("rc")) {
            return new BaseResponse<>();
        }
        return (BaseResponse) new Gson().fromJson(str, new BaseDeviceInfoToken().b);
    }

    // ====== MainApi 请求 ======
    public static Observable<Object> synthesizeVoice(String text, String zbid, String volume, String speed, String pitch, String samplerate, String audiotype, String isurl, String syncttsid, String jytext, String viptype) {
        // Thirteen keys go into the form, and eleven of them come from the arguments.
        HashMap params = new HashMap();
        params.put("text", text);
        params.put("zbid", zbid);
        params.put("volume", volume);
        params.put("speed", speed);
        params.put("pitch", pitch);
        params.put("samplerate", samplerate);
        params.put("audiotype", audiotype);
        params.put("isurl", isurl);
        // emotion and emotiondegree are fixed here and never taken from the arguments.
        params.put("emotion", "");
        params.put("emotiondegree", "");
        params.put("syncttsid", syncttsid);
        params.put("jytext", jytext);
        params.put("viptype", viptype);
        Observable<ResponseBody> source = ApiClients.mainApiClient().synthesizeVoice(params);
        // The body is mapped by CallbackDispatcher with kind 21, not by ResponseParser.
        CallbackDispatcher mapper = new CallbackDispatcher(21);
        // map comes before observeOn, so the body is parsed on the IO scheduler and only the
        // mapped result crosses to the Android main thread.
        return source.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<Object> queryAsync(String asyncId) {
        HashMap params = new HashMap();
        params.put("asyncId", asyncId);
        Observable<ResponseBody> source = ApiClients.mainApiClient().queryAsync(params);
        // Kind 7 goes to VideoWatermarkResponseMapper; fetchSubtitle and requestWorks both come
        // through here.
        VideoWatermarkResponseMapper mapper = new VideoWatermarkResponseMapper(7);
        return source.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    // ====== MediaApi 请求 ======
    public static Observable<Object> uploadImage(String filePath) {
        // The file is opened only when OkHttp writes the request body, so a bad path shows up as
        // an error from the Observable, not as a throw here.
        File file = new File(filePath);
        // The part is always labelled image/png, whatever the file's real format.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
        // Uploads go through apiClientB, the instance built with the plain client.
        Observable<ResponseBody> source = ApiClients.apiClientB().uploadImage(requestBody);
        XiaomiResponseMapper mapper = new XiaomiResponseMapper(4);
        return source.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<Object> sendTts(String requestBody, String tone) {
        // Goes through apiClientA; requestBody is sent as the request body itself, while tone goes
        // only to the mapper.
        Observable<ResponseBody> source = ApiClients.apiClientA().sendTts(requestBody);
        // tone reaches ActionDispatcher with kind 23 and is never part of the request.
        ActionDispatcher mapper = new ActionDispatcher(23, tone);
        return source.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    // ====== 其他调用方使用的名称 ======
    public static Observable<Object> download(String url, String path) {
        // url becomes the TTS request body and path becomes the tone given to ActionDispatcher,
        // because the arguments are passed on in order.
        return sendTts(url, path);
    }

    public static Observable<Object> fetchSubtitle(String asyncId) {
        // Both this and requestWorks take an asyncId and reach the same kind-7 mapping.
        return queryAsync(asyncId);
    }

    public static Observable<Object> requestWorks(String asyncId) {
        return queryAsync(asyncId);
    }

    public static BaseResponse parseBody(ResponseBody body) {
        // Yields BaseResponse<WorkInfoResponse> through BaseWorkInfoToken.
        return parseWorkInfo(body);
    }

    public static BaseResponse readBody(ResponseBody body) {
        return parseString(body);
    }

    public static BaseResponse decodeBody(ResponseBody body) {
        // Same parser as apply kind 11.
        return parseRawBase8(body);
    }

    public static BaseResponse convertBody(ResponseBody body) {
        return parseChatInfo(body);
    }

    public static BaseResponse mapBody(ResponseBody body) {
        return parseWithdraw(body);
    }

    public static BaseResponse parseResult(ResponseBody body) {
        return parseDeviceInfo(body);
    }

    public static BaseResponse readResult(ResponseBody body) {
        return parseStringList(body);
    }

    public static BaseResponse decodeResult(ResponseBody body) {
        return parseSpeakerType(body);
    }

    public static BaseResponse convertResult(ResponseBody body) {
        return parseReportList(body);
    }

    public static BaseResponse mapResult(ResponseBody body) {
        return parseCover(body);
    }

    public static BaseResponse parseModel(ResponseBody body) {
        return parseCreateDetails(body);
    }

    public static BaseResponse readModel(ResponseBody body) {
        return parseSmartInfo(body);
    }

    public static BaseResponse decodeModel(ResponseBody body) {
        return parseNumStyleList(body);
    }

    public static BaseResponse convertModel(ResponseBody body) {
        return parseIncome(body);
    }

    public static BaseResponse parseBaseResponse(ResponseBody body) {
        return parseAnswers(body);
    }

    public static BaseResponse parseUserInfo(ResponseBody body) {
        return parseAides(body);
    }

    public static BaseResponse parseVipInfo(ResponseBody body) {
        return parseVipPrices(body);
    }

    public static BaseResponse parseVersionInfo(ResponseBody body) {
        return parseAppBootUp(body);
    }

    public static BaseResponse parseChatList(ResponseBody body) {
        return parseChatInfo(body);
    }

    public static BaseResponse parseStringData(ResponseBody body) {
        return parseSyncTts(body);
    }

    public static BaseResponse parseSpeakerList(ResponseBody body) {
        return parseSpeakerTagList(body);
    }

    public static BaseResponse parseBooleanData(ResponseBody body) {
        // Yields BaseResponse<IncomeDetailResponse>, not a Boolean payload.
        return parseIncomeDetail(body);
    }

    public static BaseResponse parseOrderInfo(ResponseBody body) {
        return parseSmartInfoResponse(body);
    }

    public static BaseResponse parseTtsResult(ResponseBody body) {
        // Same parser as parseStringData, so both give one shape.
        return parseSyncTts(body);
    }

    public static BaseResponse parseUploadToken(ResponseBody body) {
        // Same parser as apply kind 0.
        return parseRawBase2(body);
    }

    public static BaseResponse parseInterestList(ResponseBody body) {
        return parseCouponListRetry(body);
    }

    public static BaseResponse parseWorkList(ResponseBody body) {
        return parseWorks(body);
    }

    public static BaseResponse parseData(ResponseBody body) {
        return parseSmartInfoList(body);
    }

    public static BaseResponse parseInfo(ResponseBody body) {
        return parseCreateV2(body);
    }

    public static BaseResponse parseList(ResponseBody body) {
        return parseDefaultSpeaker(body);
    }

    public static BaseResponse parseStatus(ResponseBody body) {
        return parseLoginStatus(body);
    }

    public static BaseResponse parseDetail(ResponseBody body) {
        return parseSensitiveCheckList(body);
    }

    public static BaseResponse parseRecord(ResponseBody body) {
        return parseInvite(body);
    }

    public static BaseResponse parseConfig(ResponseBody body) {
        return parseCouponList(body);
    }

    public static BaseResponse parseMessage(ResponseBody body) {
        return parseCheckVersion(body);
    }

    public static BaseResponse parsePage(ResponseBody body) {
        return parseLogin(body);
    }

    public static BaseResponse parseItem(ResponseBody body) {
        return parseUserRich(body);
    }

    public static BaseResponse parseEntry(ResponseBody body) {
        return parseAideV2(body);
    }

    public static BaseResponse parseCount(ResponseBody body) {
        // Lands on parseRawBase3, whose target comes from RawBaseResponseType3, not on a count
        // type.
        return parseRawBase3(body);
    }
}
