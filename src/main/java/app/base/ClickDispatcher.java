/*
 * Routes view clicks to one of 30 handlers (cases 0 to 28 plus a default), chosen by the action
 * number given at construction. Each handler casts target to the screen, dialog or fragment it
 * expects, so an action and target that don't match fail with ClassCastException at click time.
 * Some handlers act locally, by toggling selection, dismissing a dialog and forwarding to its
 * listener, or clearing a search. Others first pass a storage-permission check and then open a
 * picker or export dialog. The rest validate input, show a loading indicator and send an
 * ApiClients request, whose response is mapped on the io scheduler, delivered on the main thread
 * and passed through an AutoDispose converter bound to the activity.
 */
package app.base;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import com.uber.autodispose.AutoDisposeConverter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.elbeza.write.expert.base.BaseActivity;
import com.elbeza.write.expert.base.BaseApplication;
import com.elbeza.write.expert.mvvm.view.activity.BatchDubActivity;
import com.elbeza.write.expert.mvvm.view.activity.BgMusicActivity;
import com.elbeza.write.expert.mvvm.view.activity.CounterfeitResultActivity;
import com.elbeza.write.expert.mvvm.view.activity.ImportAudioActivity;
import com.elbeza.write.expert.mvvm.view.activity.ImportDocumentActivity;
import com.elbeza.write.expert.mvvm.view.activity.OpenVipActivity;
import com.elbeza.write.expert.mvvm.view.activity.RecordResultActivity;
import com.elbeza.write.expert.mvvm.view.activity.SensitiveResultActivity;
import com.elbeza.write.expert.mvvm.view.activity.WebViewActivity;

import com.arthenica.ffmpegkit.FFmpegKit;
import java.io.File;
import java.util.HashMap;

import app.listeners.BatchCreateDialogCallback;
import app.listeners.MultiListener;
import app.listeners.MultiTypeCallback;
import app.listeners.CouponItemClickListener;
import app.listeners.RecordResultMenuCallback;

import app.dialog.AgreeDialog;
import app.dialog.AuditionNumFragment;
import app.dialog.BottomDialog;
import app.dialog.ConfirmDialog;
import app.dialog.CouponDialogFragment;
import app.dialog.ExportDialog;
import app.dialog.MoreActionsFragment;
import app.dialog.NumWordsDialog;
import app.dialog.PolicyDialog;
import app.dialog.ShareDialog;
import app.dialog.SimpleConfirmFragment;
import app.dialog.TipDialog;
import app.dialog.WheelDialog;
import app.dialog.WithdrawOrderFragment;

import aide.AiResultFragment;
import aide.AudioToTextFragment;
import aide.LocalVideoToTextFragment;
import aide.LocalMusicFragment;
import aide.ShareMenuListener;
import aide.TextRecognizeFragment;

import app.viewmodel.InterestSubmitObserver;
import app.viewmodel.InterestViewModel;
import app.viewmodel.TextCompareObserver;
import app.viewmodel.ChatWorkViewModel;

import app.api.ApiClients;
import app.api.LifecycleDisposables;
import app.api.XiaomiResponseMapper;

import common.StringUtils;
import toast.ToastUtil;

import utils.ClipboardUtils;
import utils.FileUtils;
import utils.PrefsUtil;

import util.Analytics;
import databinding.AudioToTextBinding;
import databinding.FragmentAiResultBinding;
import databinding.OfflineMusicBinding;

/**
 * 按 action 编号分发点击事件，target 为对应的页面、弹窗或 Fragment。
 */
public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Any value without its own case, including negatives and numbers above 28, runs the default
     * branch, which casts target to LocalMusicFragment.
     */
    public final int action;
    /**
     * Held as Object and cast inside each branch, so its required type depends entirely on action.
     */
    public final Object target;
    public ClickDispatcher(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            // Actions 0, 3 and 4 simply forward to a method on the activity.
            case 0: ((BaseActivity) target).onLeftButtonClick(); break;
            // The selected state of tvSelectAll decides the direction of the toggle. loadedChats
            // is cleared in both directions, so toggling select-all repeatedly never adds the same
            // chats twice.
            case 1: {
                com.elbeza.write.expert.mvvm.view.activity.BatchAideActivity activity =
                        (com.elbeza.write.expert.mvvm.view.activity.BatchAideActivity) target;
                if (activity.binding.tvSelectAll.isSelected()) {
                    activity.binding.tvSelectAll.setSelected(false);
                    activity.loadedChats.clear();
                    for (com.elbeza.write.expert.mvvm.model.ChatListBean bean : activity.chatList) {
                        bean.setSelected(false);
                    }
                } else {
                    activity.binding.tvSelectAll.setSelected(true);
                    activity.loadedChats.clear();
                    for (com.elbeza.write.expert.mvvm.model.ChatListBean bean : activity.chatList) {
                        bean.setSelected(true);
                    }
                    activity.loadedChats.addAll(activity.chatList);
                }
                // One full refresh after the loop, because every row's selection may have changed.
                activity.batchAdapter.notifyDataSetChanged();
                break;
            }
            case 2: {
                com.elbeza.write.expert.mvvm.view.activity.BatchCreateActivity activity =
                        (com.elbeza.write.expert.mvvm.view.activity.BatchCreateActivity) target;
                // A null or empty selectedList only shows a toast. Otherwise a confirm dialog
                // opens, and what happens on its buttons is left to BatchCreateDialogCallback.
                if (activity.selectedList != null && activity.selectedList.size() > 0) {
                    ConfirmDialog dialog = new ConfirmDialog(activity.context);
                    dialog.content = activity.getResources().getString(2131755434);
                    dialog.cancelText = activity.getResources().getString(2131755119);
                    dialog.confirmText = activity.getResources().getString(2131755433);
                    dialog.setOnClickBottomListener(new BatchCreateDialogCallback(activity));
                    dialog.show();
                } else {
                    ToastUtil.showToast(activity, "请选择需要删除的记录");
                }
                break;
            }
            case 3: ((BatchDubActivity) target).closePage(); break;
            case 4: ((BgMusicActivity) target).closePage(); break;
            case 5: {
                // A null afterFragment makes this click do nothing.
                AiResultFragment fragment = ((CounterfeitResultActivity) target).afterFragment;
                if (fragment != null) {
                    fragment.copyText = ((FragmentAiResultBinding) fragment.binding).etContent.getText().toString();
                    if (TextUtils.isEmpty(fragment.copyText)) {
                        fragment.showToast("创作结果为空");
                        return;
                    }
                    // With no work name set, a title is taken from the text and cut to at most 12
                    // characters. For example, a 20-character title keeps characters 0 to 11.
                    if (TextUtils.isEmpty(fragment.workName)) {
                        fragment.workName = ClipboardUtils.extractTitle(fragment.copyText);
                        if (fragment.workName.length() > 12) fragment.workName = fragment.workName.substring(0, 12);
                    }
                    // The export dialog is shown through the fragment's child fragment manager, so
                    // it is attached to the fragment rather than to the activity.
                    ExportDialog exportDialog = new ExportDialog();
                    exportDialog.setArguments(new Bundle());
                    exportDialog.setOnExportClickListener(new ShareMenuListener(fragment));
                    exportDialog.show(fragment.getChildFragmentManager(), "ExportDialogFragment");
                }
                break;
            }
            case 6: {
                com.elbeza.write.expert.mvvm.view.activity.InterestActivity activity = (com.elbeza.write.expert.mvvm.view.activity.InterestActivity) target;
                // An empty selection is rejected before any request is built.
                if (activity.list.size() == 0) {
                    ToastUtil.showToast(activity, "请至少选择一个感兴趣的写作类型");
                } else {
                    java.util.ArrayList<String> labelIds = new java.util.ArrayList<>();
                    if (activity.list != null && activity.list.size() > 0) {
                        for (int i = 0; i < activity.list.size(); i++) {
                            labelIds.add(activity.list.get(i).getLabelid());
                        }
                    }
                    // The selected label ids are joined by ClipboardUtils.listToString and sent as
                    // the single labelid field. The loading indicator is shown before the request
                    // starts.
                    String labelid = ClipboardUtils.listToString(labelIds);
                    ToastUtil.showLoading(activity, activity.getResources().getString(2131755248));
                    InterestViewModel viewModel = activity.viewModel;
                    HashMap map = new HashMap<>();
                    map.put("labelid", labelid);
                    Observable observable = ApiClients.service().submitInterest(map);
                    // The mapping runs on the io scheduler and results arrive on the main thread,
                    // so InterestSubmitObserver receives them on the UI thread.
                    XiaomiResponseMapper mapper = new XiaomiResponseMapper(5);
                    Observable<Object> request = observable.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    // The subscription goes through the converter from LifecycleDisposables.bind,
                    // which ties it to this activity.
                    AutoDisposeConverter<Object> lifecycle = LifecycleDisposables.bind(activity);
                    InterestSubmitObserver observer = new InterestSubmitObserver(viewModel, viewModel);
                    request.as(lifecycle).subscribe(observer);
                }
                break;
            }
            case 7: {
                // Storage-permission gate, also used by actions 11, 26 and 27. If permission is
                // missing and the saved refuse_storage flag is true, an explanation dialog is
                // shown instead of asking again; otherwise permission is requested. In neither
                // case does this click go on to export, so the user must click again once
                // permission is granted.
                RecordResultActivity activity = (RecordResultActivity) target;
                if (!ClipboardUtils.hasStoragePermission(activity.context)) {
                    if (PrefsUtil.getBoolean(activity.context, "refuse_storage", false)) {
                        activity.showPermissionRefusedDialog(activity.getResources().getString(2131755057));
                    } else {
                        activity.requestStoragePermission();
                    }
                } else {
                    // With permission granted but afterText empty, the click does nothing.
                    if (!TextUtils.isEmpty(activity.afterText)) {
                        ExportDialog exportDialog = new ExportDialog();
                        exportDialog.setArguments(new Bundle());
                        exportDialog.setOnExportClickListener(new RecordResultMenuCallback(activity));
                        exportDialog.show(activity.getSupportFragmentManager(), "ExportDialogFragment");
                    }
                }
                break;
            }
            case 8: {
                SensitiveResultActivity activity = (SensitiveResultActivity) target;
                String text = activity.binding.tvResult.getText().toString();
                // Empty result text is ignored without a toast. Otherwise the toast reports
                // whether ClipboardUtils.copyText returned true.
                if (!TextUtils.isEmpty(text)) {
                    if (ClipboardUtils.copyText(activity.context, text)) {
                        ToastUtil.showToast(activity, "复制文案成功");
                    } else {
                        ToastUtil.showToast(activity, "复制文案失败");
                    }
                }
                break;
            }
            case 9: {
                com.elbeza.write.expert.mvvm.view.activity.TextCompareActivity activity =
                        (com.elbeza.write.expert.mvvm.view.activity.TextCompareActivity) target;
                // The original text is checked before the modified one: first for emptiness, then
                // by its length after ClipboardUtils.filterText against maxWords. The first
                // failure shows a toast and stops, so the modified text is not checked while the
                // original is invalid. For example, if maxWords were 5000, a filtered original of
                // 5001 characters would stop here.
                String yuanWenString = activity.binding.etOriginal.getText().toString();
                if (TextUtils.isEmpty(yuanWenString)) {
                    ToastUtil.showToast(activity, activity.getResources().getString(2131755320));
                } else if (ClipboardUtils.filterText(yuanWenString).length() > activity.maxWords) {
                    ToastUtil.showToast(activity, String.format(activity.getResources().getString(2131755135), activity.maxWords));
                } else {
                    String modifyString = activity.binding.etModified.getText().toString();
                    if (TextUtils.isEmpty(modifyString)) {
                        ToastUtil.showToast(activity, activity.getResources().getString(2131755320));
                    } else if (ClipboardUtils.filterText(modifyString).length() > activity.maxWords) {
                        ToastUtil.showToast(activity, String.format(activity.getResources().getString(2131755134), activity.maxWords));
                    } else {
                        ToastUtil.showLoading(activity, activity.getResources().getString(2131755241));
                        ChatWorkViewModel viewModel = activity.viewModel;
                        HashMap map = new HashMap<>();
                        // The raw, unfiltered strings are sent; filterText only feeds the length
                        // checks.
                        map.put("altbe", yuanWenString);
                        map.put("altaf", modifyString);
                        Observable observable = ApiClients.service().compareText(map);
                        app.api.VideoWatermarkResponseMapper mapper = new app.api.VideoWatermarkResponseMapper(2);
                        Observable<Object> request = observable.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                        AutoDisposeConverter<Object> lifecycle = LifecycleDisposables.bind(activity);
                        TextCompareObserver observer = new TextCompareObserver(viewModel, viewModel);
                        request.as(lifecycle).subscribe(observer);
                    }
                }
                break;
            }
            case 10: {
                com.elbeza.write.expert.mvvm.view.activity.UpdateActivity activity =
                        (com.elbeza.write.expert.mvvm.view.activity.UpdateActivity) target;
                // The save directory is created if it is missing before startDownload runs.
                if (!FileUtils.exists(activity.saveDir)) {
                    FileUtils.createDir(activity.saveDir);
                }
                activity.startDownload();
                break;
            }
            case 11: {
                com.elbeza.write.expert.mvvm.view.activity.VersionActivity activity =
                        (com.elbeza.write.expert.mvvm.view.activity.VersionActivity) target;
                // Same permission gate as action 7. Once permission is granted, UpdateActivity
                // opens only if versionInfo is loaded, with isAuto set to false; a null
                // versionInfo makes the click do nothing.
                if (!ClipboardUtils.hasStoragePermission(activity.context)) {
                    if (PrefsUtil.getBoolean(activity.context, "refuse_storage", false)) {
                        activity.showPermissionRefusedDialog(activity.getResources().getString(2131755057));
                    } else {
                        activity.requestStoragePermission();
                    }
                } else if (activity.versionInfo != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", activity.versionInfo.getApkurl());
                    bundle.putString("updateInfo", activity.versionInfo.getDespimgurl());
                    bundle.putBoolean("isAuto", false);
                    activity.openActivity(com.elbeza.write.expert.mvvm.view.activity.UpdateActivity.class, bundle);
                }
                break;
            }
            case 12: {
                // Dismisses before anything else. The listener is then cast to
                // CouponItemClickListener to reach OpenVipActivity, so any other AgreeListener
                // implementation fails here.
                AgreeDialog agreeDialog = (AgreeDialog) target;
                agreeDialog.dismiss();
                AgreeDialog.AgreeListener agreeListener = agreeDialog.agreeListener;
                if (agreeListener != null) {
                    OpenVipActivity vipActivity = ((CouponItemClickListener) agreeListener).activity;
                    vipActivity.binding.cbAgreement.setChecked(true);
                    // The agreement box is ticked first. An order is submitted unless
                    // currentVipType equals "4", in which case only a toast appears. The analytics
                    // click is reported in both cases.
                    if (!"4".equals(vipActivity.currentVipType)) {
                        vipActivity.submitOrder(vipActivity.vipType, vipActivity.time);
                    } else {
                        ToastUtil.showToast(vipActivity, "您已是永久VIP");
                    }
                    Analytics.reportClick("立即开通");
                }
                break;
            }
            case 13: {
                // Opens a WebViewActivity with its title and url taken from string resources. The
                // dialog itself is not dismissed.
                PolicyDialog dialog = (PolicyDialog) target;
                String title = dialog.getResources().getString(2131755358);
                String url = dialog.getResources().getString(2131755356);
                WebViewActivity.start(dialog.context, title, url);
                break;
            }
            case 14: {
                AuditionNumFragment fragment = (AuditionNumFragment) target;
                // Dismisses first, then logs the cancel button to the Umeng event with btnName.
                fragment.dismiss();
                HashMap<String, Object> map = new HashMap<>();
                map.put("btnName", "取消");
                MobclickAgent.onEventObject(BaseApplication.instance, "tts_play_open_vip_click", map);
                break;
            }
            case 15: {
                SimpleConfirmFragment fragment = (SimpleConfirmFragment) target;
                fragment.dismiss();
                // After dismissing, bg_statement is stored as true.
                PrefsUtil.putBoolean(fragment.context, "bg_statement", true);
                break;
            }
            case 16: ((TipDialog) target).dismiss(); break;
            case 17: {
                // Actions 17, 19, 21 and 22 follow the same order: dismiss, then call the listener
                // if one is set. A null listener turns the click into a plain close.
                ExportDialog dialog = (ExportDialog) target;
                dialog.dismiss();
                if (dialog.exportListener != null) {
                    dialog.exportListener.onTertiaryClick();
                }
                break;
            }
            case 18: {
                CouponDialogFragment fragment = (CouponDialogFragment) target;
                fragment.dismiss();
                // The cancel event is logged only when a coupon is attached to the dialog.
                if (fragment.coupon != null) {
                    HashMap map = new HashMap<>();
                    map.put("btnName", "取消");
                    MobclickAgent.onEventObject(BaseApplication.instance, "vip_center_coupon_dialog_click", map);
                }
                break;
            }
            case 19: {
                MoreActionsFragment fragment = (MoreActionsFragment) target;
                fragment.dismiss();
                if (fragment.listener != null) {
                    fragment.listener.onSecondAction();
                }
                break;
            }
            case 20: ((NumWordsDialog) target).dismiss(); break;
            case 21: {
                ShareDialog dialog = (ShareDialog) target;
                dialog.dismiss();
                if (dialog.shareListener != null) {
                    dialog.shareListener.onPrimaryClick();
                }
                break;
            }
            case 22: {
                BottomDialog dialog = (BottomDialog) target;
                dialog.dismiss();
                if (dialog.clickListener != null) {
                    dialog.clickListener.onConfirm();
                }
                break;
            }
            case 23: ((WheelDialog) target).dismiss(); break;
            case 24: ((WithdrawOrderFragment) target).dismiss(); break;
            case 25: {
                AiResultFragment fragment = (AiResultFragment) target;
                // Re-read from the editor so the current text is what gets sent; empty text is
                // rejected with a toast.
                fragment.copyText = ((FragmentAiResultBinding) fragment.binding).etContent.getText().toString();
                if (TextUtils.isEmpty(fragment.copyText)) {
                    fragment.showToast("创作结果为空");
                } else {
                    // The rewrite goes through worksViewModel with the fragment's own domainId,
                    // template and companyType, plus the fixed "0" argument.
                    fragment.worksViewModel.rewrite(fragment, fragment.domainId, fragment.template, fragment.copyText, "0", fragment.companyType);
                }
                break;
            }
            case 26: {
                AudioToTextFragment fragment = (AudioToTextFragment) target;
                // Same permission gate as action 7. Once permission is granted,
                // ImportAudioActivity starts with request code 400, which identifies this request
                // when its result comes back.
                if (!ClipboardUtils.hasStoragePermission(fragment.context)) {
                    if (PrefsUtil.getBoolean(fragment.context, "refuse_storage", false)) {
                        fragment.showPermissionRefusedDialog(fragment.getResources().getString(2131755057));
                    } else {
                        fragment.requestStoragePermission();
                    }
                } else {
                    fragment.startForResult(400, ImportAudioActivity.class);
                }
                break;
            }
            case 27: {
                TextRecognizeFragment fragment = (TextRecognizeFragment) target;
                if (!ClipboardUtils.hasStoragePermission(fragment.context)) {
                    if (PrefsUtil.getBoolean(fragment.context, "refuse_storage", false)) {
                        fragment.showPermissionRefusedDialog(fragment.getResources().getString(2131755057));
                    } else {
                        fragment.requestStoragePermission();
                    }
                } else {
                    // Request code 500 marks the document import, separate from the audio import's
                    // 400.
                    fragment.startForResult(500, ImportDocumentActivity.class);
                }
                break;
            }
            case 28: {
                LocalVideoToTextFragment fragment = (LocalVideoToTextFragment) target;
                // When the vendor is "volcano" and the user is not logged in, this click only
                // opens the login, and extraction needs another click.
                if ("volcano".equals(PrefsUtil.getString(fragment.context, "speech_vender", "")) && !fragment.isLoggedIn()) {
                    fragment.goLogin();
                } else if (((AudioToTextBinding) fragment.binding).layoutProgress.getVisibility() != 0 && !TextUtils.isEmpty(fragment.selectedPath)) {
                    if (!FileUtils.exists(fragment.saveDir)) {
                        FileUtils.createDir(fragment.saveDir);
                    }
                    String videoPath = fragment.selectedPath;
                    // getName keeps the video's extension. For example, /x/a.mp4 gives a.mp4, and
                    // StringUtils.concat then builds pendingPath from saveDir, "/", that name and
                    // ".mp3".
                    fragment.pendingName = new File(videoPath).getName();
                    fragment.pendingPath = StringUtils.concat(new StringBuilder().append(fragment.saveDir).append("/"), fragment.pendingName, ".mp3");
                    // Loading is shown before the conversion starts. FFmpegKit.executeAsync
                    // returns at once, and -y overwrites any existing output while -vn drops the
                    // video stream. Completion goes to MultiListener(18, fragment), and log and
                    // statistics callbacks are passed alongside.
                    fragment.showLoading(fragment.getResources().getString(2131755248));
                    // 用 ffmpeg 从视频中提取 mp3 音轨
                    FFmpegKit.executeAsync(String.format(" -y -i \"%s\" -f mp3 -acodec libmp3lame -vn \"%s\"", videoPath, fragment.pendingPath),
                            new MultiListener(18, fragment), new LogDispatcher(10), new MultiTypeCallback(10));
                } else {
                    fragment.showToast("请先选择视频");
                }
                break;
            }
            default: {
                LocalMusicFragment fragment = (LocalMusicFragment) target;
                // Resets the search: hides the keyboard, empties the field, hides the clear icon
                // (8 is View.GONE) and puts the full musicList back into the adapter.
                fragment.hideKeyboard();
                ((OfflineMusicBinding) fragment.binding).etSearch.setText("");
                ((OfflineMusicBinding) fragment.binding).ivClear.setVisibility(8);
                fragment.adapter.setNewInstance(fragment.musicList);
                break;
            }
        }
    }
}
