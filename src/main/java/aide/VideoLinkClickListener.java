/*
 * A single click listener serves two screens, and mode selects which one. Mode 0 opens TtsActivity
 * from WorksFragment with a source tag and logs an analytics event. Any other mode runs
 * VideoLinkToTextFragment's flow: it checks storage permission, login and input, pulls the first
 * URL out of the pasted text, and sends it with stored credentials to a video-parse service
 * through a Retrofit singleton that is built on first use. The response is mapped on an IO thread,
 * observed on the main thread, disposed with the fragment, and handed to a WatermarkCallback on
 * the fragment's WriteViewModel.
 */
package aide;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.elbeza.write.expert.mvvm.view.activity.TtsActivity;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import utils.ClipboardUtils;
import utils.FileUtils;
import utils.PrefsUtil;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.base.BaseFragment;
import databinding.AudioToText3Binding;
import okhttp3.OkHttpClient;
import com.uber.autodispose.AutoDisposeConverter;
import retrofit2.Retrofit;
import app.viewmodel.WatermarkCallback;
import app.viewmodel.WriteViewModel;
import io.reactivex.schedulers.Schedulers;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import util.Analytics;
import app.api.LifecycleDisposables;
import app.api.VideoParseClient;
import app.api.VideoWatermarkResponseMapper;
import retrofit2.converter.gson.GsonConverterFactory;
import service.VideoParseApi;

public final class VideoLinkClickListener implements View.OnClickListener {
    public final int mode;
    public final BaseFragment owner;

    public VideoLinkClickListener(BaseFragment baseFragment, int mode) {
        this.mode = mode;
        this.owner = baseFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Mode 0 opens text-to-speech from the works screen. Any other mode starts link parsing on
        // VideoLinkToTextFragment.
        switch (this.mode) {
            case 0:
                // In mode 0 the owner must be a WorksFragment, and in any other mode a
                // VideoLinkToTextFragment; otherwise the cast throws ClassCastException.
                WorksFragment worksFragment = (WorksFragment) this.owner;
                worksFragment.getClass();
                Bundle bundle = new Bundle();
                bundle.putString("source", "首页-文字转语音");
                worksFragment.openActivity(TtsActivity.class, bundle);
                Analytics.trackEvent("去创作");
                return;
            default:
                VideoLinkToTextFragment audioToTextFragment3 = (VideoLinkToTextFragment) this.owner;
                String tag = VideoLinkToTextFragment.TAG;
                // Without storage permission, a tip is shown if an earlier refusal was recorded
                // under refuse_storage; otherwise permission is requested. Either way this click
                // ends, and the user must click again once permission is granted.
                if (!ClipboardUtils.hasStoragePermission(audioToTextFragment3.context)) {
                    if (PrefsUtil.getBoolean(audioToTextFragment3.context, "refuse_storage", false)) {
                        audioToTextFragment3.showPermissionTip(audioToTextFragment3.getResources().getString(2131755057));
                        return;
                    } else {
                        audioToTextFragment3.requestStoragePermission();
                        return;
                    }
                }
                // The flow continues when the speech vendor is not "volcano" or the user is logged
                // in. Only a logged-out user with vendor "volcano" is sent to login.
                if (!("volcano".equals(PrefsUtil.getString(audioToTextFragment3.context, "speech_vender", "")) && !audioToTextFragment3.isLogin())) {
                    // Both working directories are created, if absent, before the input is
                    // checked.
                    if (!FileUtils.isFileExists(audioToTextFragment3.workDir)) {
                        FileUtils.createOrExistsDir(audioToTextFragment3.workDir);
                    }
                    if (!FileUtils.isFileExists(audioToTextFragment3.outputDir)) {
                        FileUtils.createOrExistsDir(audioToTextFragment3.outputDir);
                    }
                    String input = ((AudioToText3Binding) audioToTextFragment3.binding).etLink.getText().toString();
                    if (TextUtils.isEmpty(input)) {
                        audioToTextFragment3.showToast(audioToTextFragment3.getResources().getString(2131755506));
                        return;
                    }
                    // Only the first URL in the text is taken, so pasted share text with words
                    // around the link still works. The last character cannot be a dot, comma,
                    // colon, semicolon, question mark or exclamation mark, so trailing punctuation
                    // is left out. Because the scheme group is optional, a match may begin at
                    // "://".
                    Matcher matcher = Pattern.compile("(https|http)?://[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|]").matcher(input);
                    String link = matcher.find() ? matcher.group() : "";
                    if (TextUtils.isEmpty(link)) {
                        audioToTextFragment3.showToast("短视频链接有误");
                        return;
                    }
                    // Credentials come from preferences, and missing ones are sent as empty
                    // strings.
                    String appId = PrefsUtil.getString(audioToTextFragment3.context, "qsy_app_id", "");
                    String appSecret = PrefsUtil.getString(audioToTextFragment3.context, "qsy_app_secret", "");
                    audioToTextFragment3.showLoading(audioToTextFragment3.getResources().getString(2131755248));
                    WriteViewModel writeViewModel = audioToTextFragment3.flashViewModel;
                    writeViewModel.getClass();
                    int configType = VideoParseClient.type;
                    HashMap map = new HashMap(); map.put("appid", appId); map.put("appsecret", appSecret);
                    map.put("url", link);
                    // Double-checked locking builds the shared Retrofit instance once. Later
                    // clicks reuse it, together with its 60-second connect, read and write
                    // timeouts and retry on connection failure.
                    if (VideoParseClient.instance == null) {
                        synchronized (VideoParseClient.class) {
                            if (VideoParseClient.instance == null) {
                                Retrofit.Builder clientBuilder = new Retrofit.Builder();
                                // The base address goes through ApiConfig.url before Retrofit uses
                                // it.
                                clientBuilder.baseUrl(app.api.ApiConfig.url("https://api-sv.videoparse.cn"));
                                clientBuilder.addConverterFactory(GsonConverterFactory.create());
                                clientBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
                                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                                TimeUnit unit = TimeUnit.SECONDS;
                                clientBuilder.client(builder.connectTimeout(60L, unit).readTimeout(60L, unit)
                                        .writeTimeout(60L, unit).retryOnConnectionFailure(true)
                                        .build());
                                VideoParseClient.instance = clientBuilder.build();
                            }
                        }
                    }
                    Observable source = VideoParseClient.instance.create(VideoParseApi.class).parseVideo(map);
                    VideoWatermarkResponseMapper mapper = new VideoWatermarkResponseMapper(4);
                    // The mapper runs before observeOn, so it runs on the IO thread, and only the
                    // callback runs on the main thread.
                    Observable<Object> observable = source.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    // The request is disposed when the fragment is destroyed, so the callback does
                    // not run after that.
                    AutoDisposeConverter<Object> requestContext = LifecycleDisposables.autoDisposeOnDestroy(audioToTextFragment3);
                    WatermarkCallback callback = new WatermarkCallback(writeViewModel, writeViewModel);
                    observable.as(requestContext).subscribe(callback);
                    return;
                }
                // Reached only when the vendor is "volcano" and the user is not logged in.
                audioToTextFragment3.toLogin();
                return;
        }
    }
}
