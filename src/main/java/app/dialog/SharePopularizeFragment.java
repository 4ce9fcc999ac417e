/*
 * A bottom sheet offering two ways to share the user's invitation link on WeChat: as a generated
 * QR-code image or as a webpage message. Both paths dismiss first, cast the listener to
 * PopularizeActivityListener to reach PopularizeActivity and read the stored user. They build the
 * link from the "invitation_url" preference, or from a default resource when that is empty,
 * followed by "?aiwriteid=" and the user id. The QR path runs QrCodeTask on an RxJava io thread
 * and delivers its results to callbacks on the main thread. The webpage path sends a request
 * through the WeChat open SDK directly.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.elbeza.write.expert.R;
import com.elbeza.write.expert.base.BaseActivity;
import com.elbeza.write.expert.base.BaseApplication;
import com.elbeza.write.expert.mvvm.model.LoginResponse;
import com.elbeza.write.expert.mvvm.view.activity.PopularizeActivity;

import common.StringUtils;
import toast.ToastUtil;
import app.util.AppInstallUtils;
import utils.FileUtils;
import utils.PrefsUtil;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.base.ActionDispatcher;
import app.base.BaseBottomFragment;
import io.reactivex.disposables.Disposable;
import androidx.viewbinding.ViewBinding;
import databinding.SharePopularizeBinding;
import app.listeners.MultiListener;
import app.listeners.PopularizeActivityListener;
import app.listeners.QrCodeTask;
import io.reactivex.schedulers.Schedulers;
import util.Analytics;

@SuppressLint("NonConstantResourceId")
public final class SharePopularizeFragment extends BaseBottomFragment implements View.OnClickListener {

    /**
     * Must be a PopularizeActivityListener; any other implementation makes onClick throw
     * ClassCastException.
     */
    public SharePopularizeListener listener;

    @Override
    public final ViewBinding getViewBinding(LayoutInflater inflater, ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.fragment_share_popularize, viewGroup, false);
        // id tracks the child being checked, so the exception names the first missing view.
        int id = R.id.wechat_share_layout;
        LinearLayout wechatShareLayout = (LinearLayout) Analytics.findChildViewById(R.id.wechat_share_layout, view);
        if (wechatShareLayout != null) {
            id = R.id.qr_share_layout;
            LinearLayout qrShareLayout = (LinearLayout) Analytics.findChildViewById(R.id.qr_share_layout, view);
            if (qrShareLayout != null) {
                return new SharePopularizeBinding((FrameLayout) view, wechatShareLayout, qrShareLayout);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
    }

    /**
     * Unlike the other dialogs here, this one is anchored to the bottom edge at full width over a
     * transparent background.
     */
    @Override
    public final void initWindow() {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams); window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(0));
    }

    @Override
    public final void initListener() {
        ((SharePopularizeBinding) binding).qrShareLayout.setOnClickListener(this);
        ((SharePopularizeBinding) binding).wechatShareLayout.setOnClickListener(this);
    }

    @Override
    public final void initDialog() {

    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.qr_share_layout: {
                dismiss();
                if (listener != null) {
                    // the listener is PopularizeActivity's implementation
                    PopularizeActivityListener popularizeListener = (PopularizeActivityListener) listener;
                    // Installation is checked before any other work. If WeChat is not installed,
                    // only a toast is shown.
                    if (!AppInstallUtils.isWeChatInstalled(popularizeListener.activity.mActivity)) {
                        PopularizeActivity activity = popularizeListener.activity;
                        ToastUtil.show(activity, "您还没有安装微信");
                    } else {
                        LoginResponse.UserInfoBean userInfo = PrefsUtil.getUserInfo(popularizeListener.activity.mActivity);
                        // When no user is stored, the tap ends silently with no message.
                        if (userInfo != null) {
                            int userId = userInfo.getId();
                            String invitationUrl = PrefsUtil.getString(popularizeListener.activity.mActivity, "invitation_url", "");
                            // Example: with an empty stored value and user id 42, the link is the
                            // default_invitation_url string followed by "?aiwriteid=42".
                            String shareUrl = (TextUtils.isEmpty(invitationUrl)
                                    ? popularizeListener.activity.getResources().getString(R.string.default_invitation_url)
                                    : invitationUrl) + "?aiwriteid=" + userId;
                            PopularizeActivity activity = popularizeListener.activity;
                            // The output directory is created if needed before the image path
                            // inside it is recorded.
                            if (!FileUtils.isFileExists(activity.dirPath)) {
                                FileUtils.createDir(activity.dirPath);
                            }
                            ToastUtil.showLoading(activity, "分享微信...");
                            // pendingInfo receives dirPath plus a fixed file name. It is set
                            // before the task is subscribed, so it is already in place when the
                            // callbacks run.
                            activity.pendingInfo = StringUtils.concat(new StringBuilder(), activity.dirPath, "/二维码.png");
                            // the QR code image is created in the background, the result is handled on the main thread
                            QrCodeTask qrCodeTask = new QrCodeTask(activity, shareUrl, 2);
                            Observable observable = Observable.create(qrCodeTask)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread());
                            // ActionDispatcher receives the emitted value and MultiListener
                            // receives any error. Both are built with the activity.
                            ActionDispatcher successCallback = new ActionDispatcher(7, activity);
                            MultiListener errorCallback = new MultiListener(6, activity);
                            Disposable observer = observable.subscribe(successCallback, errorCallback);
                            // The subscription is kept on the activity.
                            activity.disposable = observer;
                        }
                    }
                }
                break;
            }
            case R.id.wechat_share_layout: {
                dismiss();
                if (listener != null) {
                    PopularizeActivityListener popularizeListener = (PopularizeActivityListener) listener;
                    // This path has no AppInstallUtils pre-check. Installation is checked later
                    // through api.isWXAppInstalled, after the API is created with
                    // BaseApplication.wxAppId.
                    LoginResponse.UserInfoBean userInfo = PrefsUtil.getUserInfo(popularizeListener.activity.mActivity);
                    if (userInfo != null) {
                        int userId = userInfo.getId();
                        String invitationUrl = PrefsUtil.getString(popularizeListener.activity.mActivity, "invitation_url", "");
                        String shareUrl = (TextUtils.isEmpty(invitationUrl)
                                ? popularizeListener.activity.getResources().getString(R.string.default_invitation_url)
                                : invitationUrl) + "?aiwriteid=" + userId;
                        PopularizeActivity activity = popularizeListener.activity;
                        if (!TextUtils.isEmpty(shareUrl)) {
                            if (!TextUtils.isEmpty(shareUrl)) {
                                // The launcher icon is decoded to serve as the message thumbnail.
                                Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher);
                                BaseActivity baseActivity = activity.mActivity;
                                IWXAPI api = WXAPIFactory.createWXAPI(baseActivity, BaseApplication.wxAppId);
                                if (!api.isWXAppInstalled()) {
                                    ToastUtil.show(baseActivity, "您还没有安装微信");
                                } else {
                                    WXWebpageObject webpage = new WXWebpageObject();
                                    webpage.webpageUrl = shareUrl;
                                    WXMediaMessage message = new WXMediaMessage(webpage);
                                    message.title = "AI写作专家";
                                    message.description = "AI写作专家";
                                    message.setThumbImage(bitmap);
                                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                                    req.transaction = "webpage";
                                    req.message = message;
                                    // WXSceneSession sends the link to a chat conversation rather
                                    // than posting it to the timeline.
                                    req.scene = SendMessageToWX.Req.WXSceneSession;
                                    api.sendReq(req);
                                }
                                // The thumbnail bitmap is recycled in both outcomes, once the
                                // request has been sent or the toast shown. It is not used after
                                // this point.
                                bitmap.recycle();
                            } else {
                                ToastUtil.show(activity, "无效的分享链接");
                            }
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * Stores the callback. onClick casts it to PopularizeActivityListener at tap time.
     */
    public void setOnPopularizeClickListener(SharePopularizeListener l) {
        this.listener = l;
    }

    public interface SharePopularizeListener {
    }
}
