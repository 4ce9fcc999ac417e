/*
 * Routes callbacks from many UI, permission, Rx, FFmpeg and OkHttp interfaces through one object
 * that holds a kind code and a target. Each interface method casts target to the screen class its
 * kind expects, then updates that screen's fields, views or view model. Several methods ignore
 * kind and assume a single target type. Others send every kind they do not list to their default
 * branch, so kind and target must be paired correctly or the cast throws ClassCastException. The
 * FFmpeg-completion and OAID callbacks pass their result back to the UI thread by wrapping it in a
 * further dispatch runnable and calling runOnUiThread.
 */
package app.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import utils.ClipboardUtils;
import utils.FileUtils;
import utils.PrefsUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.listener.OnGetOaidListener;
import com.elbeza.write.expert.R;
import com.elbeza.write.expert.base.BaseActivity;
import com.elbeza.write.expert.base.BaseApplication;
import com.elbeza.write.expert.mvvm.model.AnswerResponse;
import com.elbeza.write.expert.mvvm.model.ChatListBean;
import com.elbeza.write.expert.mvvm.model.CreateTypeResponse;
import com.elbeza.write.expert.mvvm.model.CreateWorksBean;
import com.elbeza.write.expert.mvvm.model.InterestResponse;
import com.elbeza.write.expert.mvvm.model.SmartInfoResponse;
import com.elbeza.write.expert.mvvm.model.SpeakerBean;
import com.elbeza.write.expert.mvvm.model.WorksBean;
import com.elbeza.write.expert.mvvm.view.activity.BatchDubActivity;
import com.elbeza.write.expert.mvvm.view.activity.ChatActivity;
import com.elbeza.write.expert.mvvm.view.activity.CounterfeitActivity;
import com.elbeza.write.expert.mvvm.view.activity.CreateDetailsActivity;
import com.elbeza.write.expert.mvvm.view.activity.InterestActivity;
import com.elbeza.write.expert.mvvm.view.activity.PopularizeActivity;
import com.elbeza.write.expert.mvvm.view.activity.RecordResultActivity;
import com.elbeza.write.expert.mvvm.view.activity.SpeakerActivity;
import com.elbeza.write.expert.mvvm.view.activity.SplashActivity;
import com.elbeza.write.expert.mvvm.view.activity.TtsActivity;
import com.elbeza.write.expert.mvvm.view.adapter.ChoiceAdapter;
import com.elbeza.write.expert.mvvm.view.popup.AnswerWindow;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;
import java.util.Objects;

import databinding.AudioImportBinding;
import com.elbeza.write.expert.mvvm.view.activity.TextTranslateActivity;
import databinding.BatchDubBinding;
import databinding.CounterfeitBinding;
import databinding.InterestBinding;

import okhttp3.Call;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import okhttp3.EventListener;
import okhttp3.ResponseBody;

import app.dispatch.ExportDispatchRunnable;
import app.listeners.DispatchRunnable;

import app.dialog.EditTitleFragment;
import app.dialog.MoreActionsFragment;
import app.dialog.NumWordsDialog;
import app.dialog.TitleInputFragment;
import app.dialog.ToneDialog;
import app.dialog.VipDialog;
import app.dialog.WheelDialog;

import aide.AudioImportFragment;
import aide.LocalVideoToTextFragment;
import aide.VideoLinkToTextFragment;
import aide.BatchAideNavigator;
import aide.CreateListFragment;
import aide.ImportAudioFragment;
import aide.LocalMusicFragment;
import aide.RecordAideFragment;
import aide.RecordListFragment;

import app.api.ResponseParser;
import util.Analytics;
import toast.ToastUtil;
import popup.ChoicePopup;

// 声明统一事件分发接口
public final class ActionDispatcher implements Action, OnItemClickListener, AnswerWindow.AnswerSelectListener, VipDialog.OpenSucceedListener, Consumer, EditTitleFragment.EditTitleListener, NumWordsDialog.NumWordsClickListener, OnItemChildClickListener, OnGetOaidListener, WheelDialog.WheelListener, TitleInputFragment.TitleListener, ObservableOnSubscribe, FFmpegSessionCompleteCallback, Function<ResponseBody, Object>, EventListener.Factory {
    // 所有接口方法通过 kind 分发不同行为
    public final int kind;
    /**
     * The type of this receiver depends on kind, and no method checks it before casting, so a
     * wrong pairing fails only when the first callback fires.
     */
    public final Object target; // 回调作用的目标对象

    /**
     * Both values are stored as given and kind is not checked against target here; because the
     * fields are final, one instance serves one receiver for its whole life.
     */
    public ActionDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 8 renames a work on the result screen, and every other kind treats target as a
     * TtsActivity.
     */
    @Override
    public final void onTitleSubmitted(String title) {
        switch (kind) {
            case 8: // 处理 kind = 8 的标题提交事件(修改标题)
                RecordResultActivity activity = (RecordResultActivity) target;
                activity.workName = title; // 保存用户输入的标题
                String workId = activity.workId;
                // The new name is stored on the activity before the view model is asked to persist
                // it with the current workId and an empty final argument.
                activity.viewModel.updateWorkName(activity, workId, title, "");
                break;

            // The submitted text is written into worksId before prepareMix runs, so the mix
            // preparation reads the new value rather than the old one.
            default:
                TtsActivity activity11 = (TtsActivity) target;
                activity11.worksId = title; // 更新 worksId
                activity11.prepareMix();
                break;
        }
    }

    /**
     * Receives the Boolean produced by an Rx stream: kind 7 shares an image, kind 17 ends an audio
     * file scan, and any other kind is treated as a LocalVideoToTextFragment.
     */
    @Override
    public final void accept(Object object) {
        switch (kind) {
            case 7: // 处理 kind = 7：分享图片到微信
                PopularizeActivity activity7 = (PopularizeActivity) target;
                Boolean bo = (Boolean) object;


                // The loading indicator is hidden before the install check, so it also disappears
                // on the early return below.
                ToastUtil.hideLoading();
                BaseActivity host = activity7.context;
                String wxAppId = BaseApplication.wxAppId;
                String pendingInfo = activity7.pendingInfo;
                IWXAPI iwxapi = WXAPIFactory.createWXAPI(host, wxAppId);
                // Without WeChat installed the user only gets a toast and the method returns
                // without opening pendingInfo.
                if (!iwxapi.isWXAppInstalled()) {
                    ToastUtil.showToast(host, "您还没有安装微信");
                    return;
                }

                // pendingInfo is read as a file path; try-with-resources closes the stream, and an
                // IOException such as a missing file is printed, so nothing is sent.
                try (FileInputStream inputStream = new FileInputStream(pendingInfo)) {
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream); // 从文件中读取图片并解码为 Bitmap
                    WXImageObject object2 = new WXImageObject(bitmap); // 设置微信分享的媒体内容
                    WXMediaMessage message = new WXMediaMessage();
                    message.mediaObject = object2;
                    // The 150×150 scaled copy must be taken before recycle, because a recycled
                    // bitmap can no longer be read.
                    Bitmap bitmap2 = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
                    bitmap.recycle();
                    message.setThumbImage(bitmap2);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = "img";
                    req.message = message;
                    // 分享到微信会话
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    iwxapi.sendReq(req);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;

            case 17: // 处理 kind = 17：文件扫描结束
                AudioImportFragment fragment17 = (AudioImportFragment) target;
                Boolean ab = (Boolean) object;

                int index = AudioImportFragment.BASE_INDEX;
                ((AudioImportBinding) fragment17.binding).loading.setVisibility(View.GONE); // 隐藏加载
                // The loading view is hidden for both outcomes, but fileList reaches the adapter
                // only when the flag is true; on false the adapter keeps whatever data it already
                // shows.
                if (ab) { // 适配器更新数据，通知RecyclerView刷新列表
                    fragment17.adapter.setNewInstance(fragment17.fileList);
                }
                break;

            default:
                LocalVideoToTextFragment fragment18 = (LocalVideoToTextFragment) target;
                Boolean bo18 = (Boolean) object;

                String tag = LocalVideoToTextFragment.TAG;

                // The download starts only on true, and the fragment's current shareChannel is
                // passed to downloadFile.
                if (bo18) {
                    String shareChannel = fragment18.shareChannel;
                    fragment18.fileViewModel.downloadFile(fragment18, shareChannel);
                }
                break;
        }
    }

    // 将响应体写入 target 指定的路径
    @Override
    public final Object apply(ResponseBody value) {
        // This method ignores kind: target must be the destination path String, not a screen, and
        // the value returned is whatever FileUtils.writeToFile reports for the body's stream.
        String path = (String) target;
        ResponseBody body = (ResponseBody) value;


        Objects.toString(body.byteStream());
        return FileUtils.writeToFile(body.byteStream(), path);
    }

    /**
     * This method ignores kind and assumes a CounterfeitActivity target; the chosen answer sets
     * the word limit, the company label and the company type, then stores the type in preferences
     * under company_type.
     */
    @Override
    public final void onAnswerSelected(AnswerResponse response) {
        CounterfeitActivity activity = (CounterfeitActivity) target;

        activity.currentAnswer = response; // 保存当前选中项
        activity.maxWords = response.getMaxword();
        ((CounterfeitBinding) activity.binding).tvCompanyName.setText(activity.currentAnswer.getCompanyname());
        activity.companyType = activity.currentAnswer.getCompanytype();
        PrefsUtil.putString(activity.context, "company_type", activity.companyType);

        String str2 = ((CounterfeitBinding) activity.binding).etContent.getText().toString(); // 重新计算字数
        // The count is refreshed only when the editor holds text, so with an empty editor the
        // word-count label keeps its previous value.
        if (!TextUtils.isEmpty(str2)) {
            String s3 = ClipboardUtils.stripText(str2);
            // The count is the length after ClipboardUtils.stripText, and the limit shown is
            // maxWords / 2 using integer division, e.g. maxWords 1001 displays 500.
            activity.wordCount = s3.length();
            ((CounterfeitBinding) activity.binding).tvWordCount.setText(String.format(activity.getResources().getString(R.string.f_words_result), activity.wordCount, activity.maxWords / 2));
        }
    }

    /**
     * Runs a storage scan as an Rx source and reports the result as a Boolean through onNext only;
     * neither onComplete nor onError is ever called here.
     */
    @Override
    public final void subscribe(ObservableEmitter emitter) {
        switch (kind) {
            case 16: // 扫描微信、QQ 目录或整个外部存储
                ImportAudioFragment fragment16 = (ImportAudioFragment) target;
                try {
                    // When external storage is not mounted, audioFiles is neither cleared nor
                    // rescanned, so the result reflects whatever the list already held.
                    if (Environment.getExternalStorageState().equals("mounted")) {
                        fragment16.audioFiles.clear();
                        // The tab picks the scope: the two named tabs each pass one directory to
                        // collectFiles, and any other tab walks all of external storage with
                        // collectFilesRecursive.
                        if ("微信".equals(fragment16.defaultTab)) {
                            fragment16.collectFiles(new File(fragment16.wechatDirPath).listFiles());
                        } else if ("QQ".equals(fragment16.defaultTab)) {
                            fragment16.collectFiles(new File(fragment16.qqDirPath).listFiles());
                        } else {
                            fragment16.collectFilesRecursive(Environment.getExternalStorageDirectory().listFiles());
                        }
                    }
                    if (fragment16.audioFiles.size() > 0) {
                        emitter.onNext(Boolean.TRUE);
                    } else {
                        emitter.onNext(Boolean.FALSE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onNext(Boolean.FALSE);
                }
                return;

            default: // 扫描两个指定目录及整个外部存储
                // The music scan always covers wechatDir, then qqDir, then the whole external
                // storage, and the list is cleared first so results from earlier runs do not
                // accumulate.
                LocalMusicFragment musicFragment = (LocalMusicFragment) target;
                try {
                    if (Environment.getExternalStorageState().equals("mounted")) {
                        musicFragment.musicList.clear();
                        musicFragment.scanMusicFiles(new File(musicFragment.wechatDir).listFiles());
                        musicFragment.scanMusicFiles(new File(musicFragment.qqDir).listFiles());
                        musicFragment.scanRecursively(Environment.getExternalStorageDirectory().listFiles());
                    }
                    // Emptiness is judged after the scan as with the audio branch, e.g. three
                    // found files emit true and zero emit false.
                    if (musicFragment.musicList.size() > 0) {
                        emitter.onNext(Boolean.TRUE);
                    } else {
                        emitter.onNext(Boolean.FALSE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onNext(Boolean.FALSE);
                }
                return;
        }
    }

    /**
     * Records a permission denial: both branches may set refuse_storage to true, and neither ever
     * sets it back to false.
     */
    @Override
    public final void onAction(Object object) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                BaseActivity.PermissionCallback listener = (BaseActivity.PermissionCallback) target;
                List list = (List) object;


                boolean isDenied1 = false;

                BaseActivity host = listener.owner.context;
                String[] shouldAccess1 = listener.owner.permissions;
                // Kind 0 does not use the passed list and instead re-checks each permission the
                // owner declares, through AndPermission.
                for (String permission : shouldAccess1) {
                    if (!AndPermission.hasPermissions(host, permission)) {
                        isDenied1 = true;
                        break; // 只要有一个权限检查未通过即可标记
                    }
                }
                if (isDenied1) {
                    PrefsUtil.putBoolean(listener.owner.context, "refuse_storage", true); // 设置被拒绝标记
                }
                break;

            default:
                BaseFragment.PermissionCallback listener1 = (BaseFragment.PermissionCallback) target;
                List list13 = (List) object;


                boolean isDenied13 = false;
                BaseFragment fragment13 = listener1.owner;
                // Kind 0 uses listener.owner.context, while this branch uses the fragment's
                // activity both for the rationale check and for writing the preference.
                Activity activity13 = fragment13.activity;
                // 遍历权限，检查是否被“不再询问”
                for (String permission : (List<String>) list13) {
                    boolean shouldShowRationale;
                    int version = Build.VERSION.SDK_INT;
                    if (version < Build.VERSION_CODES.M) {
                        // Android 6.0 以下视为不再询问
                        shouldShowRationale = false;
                    } else {
                        shouldShowRationale = activity13.shouldShowRequestPermissionRationale(permission);
                    }
                    // The first permission with no rationale ends the loop. Below API 23 that is
                    // always the first entry, so any non-empty list sets the flag there, while an
                    // empty list never does.
                    if (!shouldShowRationale) {
                        isDenied13 = true;
                        break;
                    }
                }
                if (isDenied13) {
                    // 设置被拒绝标记
                    PrefsUtil.putBoolean(listener1.owner.activity, "refuse_storage", true);
                }
                break;
        }
    }

    /**
     * Kind 10 handles the speaker list and every other kind handles a record list; each branch
     * drops a click when its backing list is empty or the position falls outside it.
     */
    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (kind) {
            case 10: // 处理SpeakerActivity列表子项点击
                SpeakerActivity activity10 = (SpeakerActivity) target;

                if (activity10.speakers.size() == 0 || position < 0 || position >= activity10.speakers.size()) {
                    return;
                }

                // The tapped speaker becomes selectedSpeaker on any child click, even when the
                // child is not the use button.
                activity10.selectedSpeaker = ((SpeakerBean) activity10.speakers.get(position));
                if (view.getId() == R.id.tv_use) { // 点击选择按钮
                    // On the use button, playback stops and the speaker is returned to the caller
                    // as Gson JSON under the speaker extra with RESULT_OK, then the screen closes.
                    activity10.stopPlayback();
                    Intent intent = new Intent();
                    intent.putExtra("speaker", new Gson().toJson(activity10.selectedSpeaker));
                    activity10.setResult(Activity.RESULT_OK, intent);
                    activity10.finish();
                }
                break;

            default:
                RecordAideFragment fragment15 = (RecordAideFragment) target;

                // Bounds are checked against records, but the item is read from adapter.getData(),
                // so the two lists must stay the same length for position to be valid in both.
                if (fragment15.records.size() == 0 || position < 0 || position >= fragment15.records.size()) {
                    return;
                }
                ChatListBean record = (ChatListBean) adapter.getData().get(position);
                // chatType is taken from the tapped item on any child click, before the clicked
                // view is identified.
                fragment15.chatType = record.getChatid();
                record.getIsmzsmart();
                if (view.getId() == R.id.iv_more) { // 点击更多按钮
                    // The more button opens MoreActionsFragment with an empty argument Bundle,
                    // routes its choices to a BatchAideNavigator built on this fragment, and logs
                    // a click event.
                    MoreActionsFragment fragment = new MoreActionsFragment();
                    // 传递数据
                    Bundle args = new Bundle();
                    fragment.setArguments(args);
                    // 设置点击监听
                    fragment.setOnMoreClickListener(new BatchAideNavigator(fragment15));
                    // 显示弹窗
                    fragment.show(fragment15.getChildFragmentManager(), "MoreDialogFragment");
                    Analytics.trackClick("更多");
                }
                break;
        }
    }

    /**
     * Dispatches list taps for seven cases by kind, and any kind not listed is treated as a
     * ChoicePopup.
     */
    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        switch (kind) {
            case 5: // 处理kind=5的项点击事件（兴趣标签选择）
                InterestActivity activity5 = (InterestActivity) target;

                if (activity5.interests.size() == 0 || position < 0 || position >= activity5.interests.size()) {
                    return;
                }
                //2.获取当前点击的item对象
                InterestResponse b5 = (InterestResponse) adapter.getData().get(position);

                //3.根据对象的选中状态设置item的选中状态
                if (b5.isSelected()) {
                    // Tapping toggles the item: a selected one is cleared and removed, and an
                    // unselected one is marked and appended. add has no contains check, so the
                    // list stays free of duplicates only while isSelected matches membership.
                    b5.setSelected(false);
                    if (activity5.list.contains(b5)) {
                        activity5.list.remove(b5);
                    }
                } else {
                    b5.setSelected(true);
                    //兴趣列表中添加选中数据
                    activity5.list.add(b5);
                }
                //4.刷新适配器
                activity5.interestAdapter.notifyDataSetChanged();
                // The next button gets the selected background whenever at least one interest is
                // chosen; deselecting the last one switches it back to the normal drawable.
                if (activity5.list.size() > 0) {
                    ((InterestBinding) activity5.binding).btnNext.setBackgroundResource(R.drawable.selector_button_bg_selected);
                } else {
                    ((InterestBinding) activity5.binding).btnNext.setBackgroundResource(R.drawable.btn_next_normal);
                }
                break;

            case 2: // 处理Kind = 2的项点击事件
                // 1.判断列表是否有数据 以及 点击位置是否有效
                BatchDubActivity activity2 = (BatchDubActivity) target;

                if (activity2.dataList.size() == 0 || position < 0 || position >= activity2.dataList.size()) {
                    return;
                }

                //2.获取当前点击的item对象
                WorksBean b = (WorksBean) adapter.getData().get(position);

                //3.根据对象的选中状态设置item的选中状态
                if (b.isSelected()) {
                    // The toggle mirrors the interest case, keeping selectedList in step with each
                    // item's isSelected flag.
                    b.setSelected(false);
                    if (activity2.selectedList.contains(b)) {
                        activity2.selectedList.remove(b);
                    }
                } else {
                    b.setSelected(true);
                    //列表中添加选中数据
                    activity2.selectedList.add(b);
                }

                //判断全选按钮的状态
                if (activity2.selectedList.size() == activity2.dataList.size()) {
                    ((BatchDubBinding) activity2.binding).selectAll.setSelected(true);
                } else {
                    ((BatchDubBinding) activity2.binding).selectAll.setSelected(false);
                }

                //4.刷新适配器
                activity2.adapter.notifyDataSetChanged();
                // Select-all follows the counts checked above, e.g. with 5 items, 5 selected sets
                // it and deselecting one clears it. The adapter then redraws every row so the
                // toggled checkbox shows.
                break;

            case 3: // 处理 kind = 3 的项点击事件
                ChatActivity activity3 = (ChatActivity) target;
                // While a request is running the tap is refused with a toast, so the assistant
                // cannot be switched in the middle of an answer.
                if (activity3.isRequesting) {
                    ToastUtil.showToast(activity3, "AI回答中，回答完毕后更换");
                    return; // 拦截点击事件
                }
                SmartInfoResponse response = (SmartInfoResponse) adapter.getData().get(position);
                String smartId = response.getSmartid();
                // A loading overlay is shown, then switchSmart receives the tapped item's smart id
                // together with the activity's smartTypeCode.
                ToastUtil.showLoading(activity3, activity3.getResources().getString(R.string.f_changing));
                activity3.chatViewModel.switchSmart(activity3, smartId, activity3.smartTypeCode);
                break;

            case 14: // 处理kind=14的项点击事件
                ToneDialog toneDialog = (ToneDialog) target;
                if (toneDialog.tones.size() == 0 || position < 0 || position >= toneDialog.tones.size()) {
                    return;
                }
                // The tapped tone is stored on the dialog, and toneAdapter.select updates which
                // row is highlighted.
                toneDialog.selectedTone = (String) adapter.getData().get(position);
                toneDialog.toneAdapter.select(toneDialog.selectedTone);
                break;

            case 15: // 处理kind=15的项点击事件（打开创作详情页）
                CreateListFragment fragment15 = (CreateListFragment) target;

                CreateTypeResponse detailsModel = (CreateTypeResponse) adapter.getData().get(position);
                // A null item skips navigation. Otherwise the category name is sent as both
                // catName and source, together with the icon and domain id, and the same name is
                // tracked.
                if (detailsModel != null) {
                    String content = detailsModel.getCname();
                    Bundle bundle = new Bundle();
                    bundle.putString("catName", content);
                    bundle.putString("catIcon", detailsModel.getIcon());
                    bundle.putString("doMainId", detailsModel.getDomainid());
                    bundle.putString("source", detailsModel.getCname());
                    fragment15.openActivity(CreateDetailsActivity.class, bundle);
                    Analytics.trackCategory(content);
                }
                break;

            case 21: // 处理kind=21的项点击事件（打开记录结果页）
                RecordListFragment fragment21 = (RecordListFragment) target;

                if (fragment21.records.size() == 0 || position < 0 || position >= fragment21.records.size()) {
                    return;
                }
                // The tapped work's id, name and physiid are kept on the fragment and sent as
                // wkId, wkName and doMainId, so physiid travels under the doMainId key.
                fragment21.worksBean = (CreateWorksBean) adapter.getData().get(position);
                fragment21.recordKey = fragment21.worksBean.getWkid();
                fragment21.recordName = fragment21.worksBean.getWkname();
                fragment21.physiId = fragment21.worksBean.getPhysiid();
                Bundle bundle = new Bundle();
                bundle.putString("wkId", fragment21.recordKey);
                bundle.putString("wkName", fragment21.recordName);
                bundle.putString("doMainId", fragment21.physiId);
                fragment21.openActivity(RecordResultActivity.class, bundle);
                break;

            default: // 选中一项并刷新列表
                ChoicePopup holder = (ChoicePopup) target;

                // The tapped string becomes both the popup's choice and the adapter's
                // selectedChoice, and the full refresh clears the previous highlight.
                holder.choice = (String) adapter.getData().get(position);
                ChoiceAdapter choiceAdapter = holder.adapter;
                choiceAdapter.selectedChoice = holder.choice;
                choiceAdapter.notifyDataSetChanged();
                break;

        }
    }

    /**
     * When the session completes, it is wrapped in an ExportDispatchRunnable of kind 6 with the
     * fragment as target; fragment.activity must still be set at that moment.
     */
    @Override
    public final void apply(FFmpegSession event) {
        // 切换到主线程处理事件
        VideoLinkToTextFragment fragment = (VideoLinkToTextFragment) target;

        String tag = VideoLinkToTextFragment.TAG;
        Activity activity = fragment.activity;
        activity.runOnUiThread(new ExportDispatchRunnable(6, fragment, event));
    }

    /**
     * The Call is ignored and the same EventListener target is returned for every request, so all
     * calls share one listener instance and any state it keeps.
     */
    @Override
    public final EventListener create(Call call) {
        // 创建网络请求事件监听器
        EventListener listener = (EventListener) target;
        return listener;
    }

    /** Kind 12: the language chosen in the WheelDialog becomes the translation's target language. */
    @Override
    public final void onConfirmClick(String value) {
        TextTranslateActivity activity = (TextTranslateActivity) target;
        activity.targetLanguage = value;
        // The stored language and the visible label are set together, so what the screen shows
        // matches what the translation will use.
        activity.binding.targetLanguageTv.setText(value);
    }

    /**
     * The OAID is passed on exactly as received, wrapped in a DispatchRunnable of kind 2 with the
     * splash activity as target.
     */
    @Override
    public final void onGetOaid(String s) {
        // 处理 OAID 获取回调，切换到主线程
        SplashActivity activity = (SplashActivity) target;

        activity.runOnUiThread(new DispatchRunnable(2, activity, s));
    }
}
