/*
 * Downloads an update APK and hands it to the system installer. initData reads the url, updateInfo
 * and isAuto extras and shows updateInfo as a banner image through Glide. It also fixes apkPath as
 * a timestamped file under saveDir, and starts the download at once when isAuto is set.
 * startDownload fetches the URL as a ResponseBody off the main thread, and initViewModel observes
 * the view model's fileBody LiveData. downloadTask streams responseBody into apkPath and reports
 * to UpdateHandler with message codes 100 (progress), 200 (done) and 300 (failure), which switch
 * the button and progress views and launch the install.
 */
package com.elbeza.write.expert.mvvm.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;

import app.api.ApiClients;
import app.api.LifecycleDisposables;

import databinding.UpdateBinding;

import app.base.ClickDispatcher;

import com.elbeza.write.expert.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

import app.listeners.LiveDataObserver;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import okhttp3.ResponseBody;

import com.uber.autodispose.AutoDisposeConverter;

import toast.ToastUtil;

import app.util.AudioTimeUtil;
import utils.FileUtils;

import app.viewmodel.DownloadCallback;
import app.viewmodel.WriteViewModel;
import androidx.viewbinding.ViewBinding;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.bumptech.glide.Glide;

public class UpdateActivity extends BaseActivity {

    public String           downloadUrl;
    public String           saveDir    = FileUtils.downloadDir;
    public String           apkPath;
    public boolean          isAuto;
    public WriteViewModel   viewModel;
    /**
     * Must be set before downloadTask runs, since the task reads its stream and length; when it is
     * null the task fails into message 300.
     */
    public ResponseBody     responseBody;
    /**
     * Created during construction, so the Handler binds to the main thread's looper and its
     * messages update views there.
     */
    public UpdateHandler    handler    = new UpdateHandler(this);
    public String           updateInfo;
    public static final int defaultCode = 0;

    /**
     * Inflates the layout and checks each required child in turn, storing the ID about to be
     * checked in i so the exception names the first one missing. Two lookups are only checked for
     * presence and are not handed to UpdateBinding.
     */
    @Override
    public final ViewBinding inflateBinding() {
        View view = getLayoutInflater().inflate(2131427406, null, false);
        int i = 2131230860;
        Button button = (Button) util.Analytics.findChildViewById(2131230860, view);
        if (button != null) {
            i = 2131231068;
            if ((ImageView) util.Analytics.findChildViewById(2131231068, view) != null) {
                i = 2131231139;
                ImageView bannerImage = (ImageView) util.Analytics.findChildViewById(2131231139, view);
                if (bannerImage != null) {
                    i = 2131231329;
                    ProgressBar progressBar = (ProgressBar) util.Analytics.findChildViewById(2131231329, view);
                    if (progressBar != null) {
                        i = 2131231732;
                        TextView progressText = (TextView) util.Analytics.findChildViewById(2131231732, view);
                        if (progressText != null) {
                            i = 2131231738;
                            if ((TextView) util.Analytics.findChildViewById(2131231738, view) != null) {
                                return new UpdateBinding((LinearLayout) view, button, bannerImage, progressBar,
                                        progressText);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        setTitleText(getResources().getString(2131755505));

        // Without an intent the fields keep their defaults: downloadUrl stays null, so
        // startDownload later shows the error toast, and isAuto stays false.
        Intent intent = getIntent();
        if (intent != null) {
            downloadUrl = intent.getStringExtra("url");
            updateInfo = intent.getStringExtra("updateInfo");
            isAuto = intent.getBooleanExtra("isAuto", false);
        }
        // updateInfo is the image source for Glide; placeholder and error share one drawable, so a
        // slow or failed load shows the same image.
        if (!TextUtils.isEmpty(updateInfo)) {
            Glide.with(this)
                    .load(updateInfo).centerCrop().placeholder(2131558500).error(2131558500).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(((UpdateBinding) binding).bannerImage);
        }
        String timeStamp = AudioTimeUtil.currentTime(AudioTimeUtil.TimeFormat.ALL_TIME_HMS);
        // For a timestamp T the path is saveDir/T_pysq_pro.apk; it is fixed here so downloadTask
        // and the 200 handler both use the same file.
        apkPath = saveDir + "/" + timeStamp + "_pysq_pro" + ".apk";

        // 自动更新
        if (isAuto) {
            // The directory must exist before downloadTask opens its FileOutputStream, which
            // otherwise throws and turns into message 300.
            if (!FileUtils.exists(saveDir)) {
                FileUtils.createDir(saveDir);
            }
            startDownload();
        }
    }

    @Override
    public final void setListeners() {
        ((UpdateBinding) binding).updateButton.setOnClickListener(new ClickDispatcher(10, this));
    }

    @Override
    public final void initViewModel() {
        viewModel = new ViewModelProvider(getViewModelStore(), new ViewModelProvider.NewInstanceFactory())
                .get(WriteViewModel.class);
        // The observer is bound to this activity's lifecycle, so fileBody updates stop reaching it
        // once the activity is destroyed.
        viewModel.fileBody.observe(this, new LiveDataObserver(22, this));
    }

    public final void startDownload() {
        // An empty or null URL ends here with a toast and no request.
        if (TextUtils.isEmpty(downloadUrl)) {
            ToastUtil.show(this, getResources().getString(2131755229));
            return;
        }
        // The request runs on the IO scheduler and its results are delivered on the main thread;
        // AutoDispose ends the subscription with this activity's lifecycle so no result arrives
        // after it is gone.
        Observable<ResponseBody> observable = ApiClients.getService().download(downloadUrl).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter<ResponseBody> scope = LifecycleDisposables.from(this);
        DownloadCallback callback = new DownloadCallback(viewModel, viewModel);
        observable.as(scope).subscribe(callback);
    }

    /**
     * Static with a weak reference so queued messages do not keep a finished activity alive; once
     * it is collected, messages are ignored.
     */
    public static final class UpdateHandler extends Handler {
        public WeakReference<UpdateActivity> activityRef;

        public UpdateHandler(UpdateActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            UpdateActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // 100 下载进度，200 下载完成，300 下载失败
            switch (msg.what) {
                case 100:
                    ((UpdateBinding) activity.binding).updateButton.setVisibility(View.GONE);
                    ((UpdateBinding) activity.binding).progressBar.setVisibility(View.VISIBLE);
                    ((UpdateBinding) activity.binding).progressText.setVisibility(View.VISIBLE);
                    // msg.obj is a boxed Integer from downloadTask: 0 to 100, or -1 when the
                    // length is unknown, which switches the bar to indeterminate.
                    int process = (int) msg.obj;
                    ((UpdateBinding) activity.binding).progressBar.setIndeterminate(process < 0);
                    ((UpdateBinding) activity.binding).progressBar.setProgress(process);
                    break;
                case 200:
                    // 下载完成
                    String apkPath = activity.apkPath;
                    if (!TextUtils.isEmpty(apkPath)) {
                        File file = new File(apkPath);
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // From Android N on, file URIs passed to other apps throw
                        // FileUriExposedException, so a FileProvider content URI with a read grant
                        // is used; older versions take the plain file URI.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            // The authority must match a provider declared in the manifest, or
                            // getUriForFile throws IllegalArgumentException.
                            Uri contentUri = FileProvider.getUriForFile(activity,
                                    "com.elbeza.write.expert.fileProvider", file);
                            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                        } else {
                            intent.setDataAndType(Uri.fromFile(
                                    file), "application/vnd.android.package-archive");
                        }
                        activity.startActivity(intent);
                    }
                    break;
                case 300:
                    // Failure restores the update button and resets the bar to 0 so a retry starts
                    // from empty.
                    ToastUtil.show(activity, activity.getResources().getString(2131755451));
                    ((UpdateBinding) activity.binding).updateButton.setVisibility(View.VISIBLE);
                    ((UpdateBinding) activity.binding).progressBar.setVisibility(View.GONE);
                    ((UpdateBinding) activity.binding).progressText.setVisibility(View.GONE);
                    ((UpdateBinding) activity.binding).progressBar.setProgress(0);
                    break;
            }
        }
    }

    /**
     * Copies responseBody into apkPath in 2048-byte chunks on whatever thread runs it, posting one
     * progress message per chunk and then 200 with the absolute path. Any exception, including a
     * null responseBody, posts 300 instead; the finally block closes both streams.
     */
    public Runnable downloadTask = new Runnable() {
        @Override
        public void run() {
            InputStream is     = null;
            byte[]      buf    = new byte[2048];
            int         len    = 0;
            FileOutputStream fos = null;
            try {
                is = responseBody.byteStream();
                long total = responseBody.contentLength();
                File file = new File(apkPath);
                fos = new FileOutputStream(file);
                long sum = 0;
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                    sum += len;
                    // Example: total 10000 and sum 2048 give 2048 / 10000 * 100 = 20.48, truncated
                    // to 20; a length of 0 or -1 gives -1.
                    int progress = total > 0 ? (int) (sum * 1.0f / total * 100) : -1;
                    Message message = Message.obtain();
                    message.what = 100;
                    message.obj = progress;
                    handler.sendMessage(message);
                }
                fos.flush();
                Message message = Message.obtain();
                message.what = 200;
                message.obj = file.getAbsolutePath();
                handler.sendMessage(message);
                responseBody.close();
            } catch (Exception e) {
                Message message = Message.obtain();
                message.what = 300;
                handler.sendMessage(message);
                e.getMessage();
            } finally {
                // Each stream is closed in its own try so a failure closing one still closes the
                // other.
                try {
                    if (is != null) {
                        is.close();
                    }
                } catch (IOException e) {
                    e.getMessage();
                }
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                    e.getMessage();
                }
            }
        }
    };

    @Override
    public final void onDestroy() {
        // A null token removes every pending message and callback, so queued progress or install
        // messages are not handled during teardown.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
