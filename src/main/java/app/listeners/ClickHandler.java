/*
 * Routes clicks from many screens and dialogs through one listener class. Each instance pairs an
 * action number with a target object. onClick switches on that number, casts the target to the
 * activity, fragment or dialog the branch expects, and then works directly on its public fields,
 * bindings, adapters and view models. Most dialog branches dismiss first and then forward to the
 * dialog's stored listener; some cast that listener back to a concrete callback to reach the
 * owning screen. Several branches also send MobclickAgent events or write preference flags, and
 * any action outside 0 to 28 falls into the audio-import branch.
 */
package app.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.umeng.analytics.MobclickAgent;
import com.elbeza.write.expert.base.BaseActivity;
import com.elbeza.write.expert.base.BaseApplication;
import com.elbeza.write.expert.mvvm.model.CreateWorksBean;
import com.elbeza.write.expert.mvvm.view.activity.BatchAideActivity;
import com.elbeza.write.expert.mvvm.view.activity.BatchCreateActivity;
import com.elbeza.write.expert.mvvm.view.activity.BatchDubActivity;
import com.elbeza.write.expert.mvvm.view.activity.CounterfeitResultActivity;
import com.elbeza.write.expert.mvvm.view.activity.CreateAideActivity;
import com.elbeza.write.expert.mvvm.view.activity.CreateDetailsActivity;
import com.elbeza.write.expert.mvvm.view.activity.CreateResultActivity;
import com.elbeza.write.expert.mvvm.view.activity.ImportAudioActivity;
import com.elbeza.write.expert.mvvm.view.activity.InterestActivity;
import com.elbeza.write.expert.mvvm.view.activity.MainActivity;
import com.elbeza.write.expert.mvvm.view.activity.OpenVipActivity;
import com.elbeza.write.expert.mvvm.view.activity.OpinionActivity;
import com.elbeza.write.expert.mvvm.view.activity.RecordResultActivity;
import com.elbeza.write.expert.mvvm.view.activity.SensitiveCheckActivity;
import com.elbeza.write.expert.mvvm.view.activity.SensitiveResultActivity;
import com.elbeza.write.expert.mvvm.view.activity.SettingsActivity;
import com.elbeza.write.expert.mvvm.view.activity.SmartCreateActivity;
import com.elbeza.write.expert.mvvm.view.activity.TextCompareActivity;
import com.elbeza.write.expert.mvvm.view.activity.TextExpandActivity;
import com.elbeza.write.expert.mvvm.view.activity.TextKeywordActivity;
import com.elbeza.write.expert.mvvm.view.activity.WebViewActivity;
import com.elbeza.write.expert.mvvm.view.popup.AnswerWindow;

import aide.AudioToTextFragment;
import aide.CreateListFragment;
import aide.WorksExportCallback;
import aide.WorksFragment;
import app.base.ActionDispatcher;
import app.dialog.AgreeDialog;
import app.dialog.AuditionNumFragment;
import app.dialog.AuditionTimesZeroFragment;
import app.dialog.BindPidFragment;
import app.dialog.ConfirmDialog;
import app.dialog.CouponDialog;
import app.dialog.CouponDialogFragment;
import app.dialog.ExportDialog;
import app.dialog.ExportFormatDialog;
import app.dialog.MoreActionsFragment;
import app.dialog.NumWordsDialog;
import app.dialog.PolicyDialog;
import app.dialog.ShareDialog;
import app.dialog.TextDialog;
import app.dialog.ToneDialog;
import app.dialog.TwoButtonDialog;
import app.dialog.WithdrawStatusFragment;
import databinding.BatchAideBinding;
import databinding.BindPidDialogBinding;
import databinding.CreateAideBinding;
import databinding.CreateDetailsBinding;
import databinding.NumWordsBinding;
import databinding.SensitiveCheckBinding;
import databinding.SensitiveResultBinding;
import databinding.SmartCreateBinding;
import databinding.TextCompareBinding;
import databinding.TextExpandBinding;
import databinding.TextKeywordBinding;
import toast.ToastUtil;
import utils.ClipboardUtils;
import utils.PrefsUtil;

import java.util.ArrayList;
import java.util.HashMap;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick. It is fixed at construction, so one instance always
     * performs the same action.
     */
    public final int action;
    /**
     * Each branch casts this to the type its action needs, so pairing an action with a target of
     * another type throws ClassCastException when the view is clicked.
     */
    public final Object target;

    public ClickHandler(int action, Object target) { this.action = action; this.target = target; }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: ((BatchAideActivity) target).closeActivity(); break;
            case 1: {
                BatchCreateActivity activity = (BatchCreateActivity) target;
                // Toggles select-all based on the current state of the select-all view. When it is
                // already selected, every item is unflagged and the selection is emptied;
                // otherwise every item is flagged and the whole dataList becomes the selection.
                if (((BatchAideBinding) activity.binding).selectAllView.isSelected()) {
                    ((BatchAideBinding) activity.binding).selectAllView.setSelected(false);
                    // selectedList is cleared in both branches before any addAll, so the selection
                    // holds each item once. With 4 items in dataList, an earlier partial selection
                    // of 2 is replaced by exactly those 4.
                    activity.selectedList.clear();
                    for (CreateWorksBean bean : (ArrayList<CreateWorksBean>) activity.dataList) bean.setSelected(false);
                } else {
                    ((BatchAideBinding) activity.binding).selectAllView.setSelected(true);
                    activity.selectedList.clear();
                    for (CreateWorksBean bean : (ArrayList<CreateWorksBean>) activity.dataList) bean.setSelected(true);
                    activity.selectedList.addAll(activity.dataList);
                }
                // One full adapter refresh repaints every row's selected flag after the bulk
                // change.
                activity.adapter.notifyDataSetChanged();
                break;
            }
            case 2: {
                BatchDubActivity activity = (BatchDubActivity) target;
                // The delete confirmation opens only when at least one record is selected. A null
                // or empty selection shows a toast asking the user to choose records instead.
                if (null != activity.selectedList && activity.selectedList.size() > 0) {
                    ConfirmDialog dialog = new ConfirmDialog(activity.context);
                    dialog.content = activity.getResources().getString(2131755434);
                    dialog.cancelText = activity.getResources().getString(2131755119);
                    dialog.confirmText = activity.getResources().getString(2131755433);
                    // BatchDubIdsListener, given this activity, receives the confirmation dialog's
                    // button clicks.
                    dialog.setOnClickBottomListener(new BatchDubIdsListener(activity));
                    dialog.show();
                } else ToastUtil.showToast(activity, "请选择需要删除的记录");
                break;
            }
            case 3: {
                CreateAideActivity activity = (CreateAideActivity) target;
                ((CreateAideBinding) activity.binding).hintLayout.setVisibility(8);
                ((CreateAideBinding) activity.binding).coverLayout.setVisibility(0);
                // Swaps the hint for the cover picker and preselects the first cover, storing its
                // curl as avatarUrl before the user picks anything. covers must be non-empty,
                // since get(0) throws on an empty list.
                activity.covers.get(0).setSelected(true);
                activity.avatarUrl = activity.covers.get(0).getCurl();
                activity.coverAdapter.notifyDataSetChanged();
                break;
            }
            case 4: {
                CreateDetailsActivity activity = (CreateDetailsActivity) target;
                // The answer popup opens only when answers holds at least one entry. Each click
                // builds a new AnswerWindow, replaces activity.answerWindow with it and anchors it
                // to the toolbar.
                if (null != activity.answers && activity.answers.size() > 0) {
                    Toolbar toolbar = ((CreateDetailsBinding) activity.binding).toolbar;
                    activity.answerWindow = new AnswerWindow(activity.context, activity.companyType);
                    // Taps on an answer go to MultiListener with action 3 and this activity.
                    activity.answerWindow.setOnAnswerClickListener(new MultiListener(3, activity));
                    activity.answerWindow.showPopupWindow(toolbar);
                }
                break;
            }
            case 5: {
                ImportAudioActivity activity = (ImportAudioActivity) target;
                Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                intent.addCategory("android.intent.category.OPENABLE");
                intent.setType("*/*");
                intent.putExtra("android.intent.extra.MIME_TYPES", new String[]{"audio/mpeg", "audio/x-wav"});
                // The chosen document comes back to this activity's onActivityResult under request
                // code 100.
                activity.startActivityForResult(intent, 100);
                break;
            }
            case 6: {
                InterestActivity activity = (InterestActivity) target;
                // The "config_interest" flag is saved before MainActivity starts and this screen
                // closes, so it is already stored when the next screen opens.
                PrefsUtil.putBoolean(activity.context, "config_interest", true);
                activity.startActivity(MainActivity.class);
                activity.closeActivity();
                break;
            }
            case 7: {
                RecordResultActivity activity = (RecordResultActivity) target;
                // Does nothing when afterText is null or empty.
                if (!TextUtils.isEmpty(activity.afterText)) {
                    // The bundle carries beforeText as "template" and afterText as "article", plus
                    // the domain id, work id and work name; "title" and "source" both hold the
                    // fixed edit label.
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "编辑");
                    bundle.putString("template", activity.beforeText);
                    bundle.putString("doMainId", activity.domainId);
                    bundle.putString("wkId", activity.workId);
                    bundle.putString("wkName", activity.workName);
                    bundle.putString("article", activity.afterText);
                    bundle.putString("source", "编辑");
                    // Only the domain id "000002" opens CounterfeitResultActivity. Any other
                    // value, including null, opens CreateResultActivity with the same bundle; for
                    // example "000001" goes to CreateResultActivity.
                    if ("000002".equals(activity.domainId)) activity.startActivity(CounterfeitResultActivity.class, bundle);
                    else activity.startActivity(CreateResultActivity.class, bundle);
                }
                break;
            }
            case 8: {
                SensitiveCheckActivity activity = (SensitiveCheckActivity) target;
                // Flips checkView's selected state on each click, and changes nothing else.
                if (((SensitiveCheckBinding) activity.binding).checkView.isSelected()) {
                    ((SensitiveCheckBinding) activity.binding).checkView.setSelected(false);
                } else {
                    ((SensitiveCheckBinding) activity.binding).checkView.setSelected(true);
                }
                break;
            }
            case 9: {
                SensitiveResultActivity activity = (SensitiveResultActivity) target;
                // The text is read untrimmed, so the emptiness test sees the raw text, while the
                // length limit below is measured on ClipboardUtils.trimText of it.
                String text = ((SensitiveResultBinding) activity.binding).contentEdit.getText().toString();
                // wordCount is assigned inside the else-if condition, so it is updated even when
                // the check fails. A 5200-character text stores 5200 and shows the limit message
                // formatted with 5000, while a 4800-character text goes on to the check. checkText
                // is set only on that passing path, just before the view model request that uses
                // it.
                if (TextUtils.isEmpty(text)) {
                    ToastUtil.showToast(activity, "检测文案文案不能为空");
                } else if ((activity.wordCount = ClipboardUtils.trimText(text).length()) > 5000) {
                    ToastUtil.showToast(activity, String.format(activity.getResources().getString(2131755141), Integer.valueOf(5000)));
                } else {
                    activity.checkText = text;
                    ToastUtil.showLoading(activity, "正在检测...");
                    activity.viewModel.checkSensitive(activity, activity.checkText, activity.checkType);
                }
                break;
            }
            case 10: {
                TextCompareActivity activity = (TextCompareActivity) target;
                // The clear confirmation opens only when the field has text. TextCompareListener
                // with action 2 receives the dialog's button clicks.
                if (!TextUtils.isEmpty(((TextCompareBinding) activity.binding).contentEdit.getText().toString())) {
                    TwoButtonDialog dialog = new TwoButtonDialog(activity.context);
                    dialog.title = "提示";
                    dialog.message = "确定清空内容？";
                    dialog.setOnClickBottomListener(new TextCompareListener(activity, 2));
                    dialog.show();
                }
                break;
            }
            case 11: {
                TextExpandActivity activity = (TextExpandActivity) target;
                // Pastes the clipboard into the editor and moves the cursor to the end of the new
                // text; pasting 120 characters leaves the cursor at 120. An empty or null
                // clipboard leaves the field untouched.
                String content = ClipboardUtils.getClipboardText(activity.context);
                if (!TextUtils.isEmpty(content)) {
                    ((TextExpandBinding) activity.binding).contentEdit.setText(content);
                    EditText editText = ((TextExpandBinding) activity.binding).contentEdit;
                    editText.setSelection(editText.getText().length());
                }
                break;
            }
            case 12: {
                TextKeywordActivity activity = (TextKeywordActivity) target;
                // Same paste-and-move-cursor behaviour as action 11, applied to the keyword
                // screen's editor.
                String content = ClipboardUtils.getClipboardText(activity.context);
                if (!TextUtils.isEmpty(content)) {
                    ((TextKeywordBinding) activity.binding).contentEdit.setText(content);
                    EditText editText = ((TextKeywordBinding) activity.binding).contentEdit;
                    editText.setSelection(editText.getText().length());
                }
                break;
            }
            case 13: {
                AgreeDialog dialog = (AgreeDialog) target;
                // Opens the membership service agreement in WebViewActivity, taking the URL from a
                // string resource.
                String url = dialog.requireContext().getString(2131755513);
                WebViewActivity.start(dialog.context, "会员服务协议", url);
                break;
            }
            case 14: {
                PolicyDialog dialog = (PolicyDialog) target;
                // Both the page URL and its title come from string resources.
                String url = dialog.requireContext().getString(2131755495);
                String title = dialog.requireContext().getString(2131755498);
                WebViewActivity.start(dialog.context, url, title);
                break;
            }
            case 15: {
                AuditionNumFragment dialog = (AuditionNumFragment) target;
                // The dialog is dismissed before its listener runs, so with no listener the click
                // only closes it.
                dialog.dismiss();
                AuditionNumFragment.AuditionNumListener listener = dialog.listener;
                if (null != listener) {
                    // The listener is taken as a TtsDownloadCallback. Its activity opens
                    // OpenVipActivity with an "analytics_source" extra, and then a
                    // "tts_play_open_vip_click" event is logged.
                    BaseActivity activity = ((TtsDownloadCallback) listener).activity;
                    Bundle bundle = new Bundle();
                    bundle.putString("analytics_source", "配音");
                    activity.startActivity(OpenVipActivity.class, bundle);
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("btnName", "去开通");
                    MobclickAgent.onEventObject(BaseApplication.appContext, "tts_play_open_vip_click", map);
                }
                break;
            }
            case 16:
                ((AuditionTimesZeroFragment) target).dismiss();
                break;
            case 17: {
                BindPidFragment dialog = (BindPidFragment) target;
                // The invite code is trimmed, so input made only of spaces counts as empty; the
                // dialog then stays open and shows a prompt.
                String pid = ((BindPidDialogBinding) dialog.binding).codeEdit.getText().toString().trim();
                if (TextUtils.isEmpty(pid)) dialog.showToast("请输入邀请码");
                else {
                    // A non-empty code closes the dialog first. The listener is then treated as a
                    // MultiListener whose target is the SettingsActivity, which shows a loading
                    // toast and asks its view model to bind the code.
                    dialog.dismiss();
                    BindPidFragment.BindPidListener listener = dialog.listener;
                    if (null != listener) {
                        SettingsActivity settings = (SettingsActivity) ((MultiListener) listener).target;
                        ToastUtil.showLoading(settings, "绑定上级...");
                        settings.viewModel.bindInviteCode(settings, pid);
                    }
                }
                break;
            }
            case 18:
                ((TextDialog) target).dismiss();
                break;
            case 19: {
                ExportDialog dialog = (ExportDialog) target;
                // Dismisses first, then runs the export listener's primary action; with no
                // listener set, the click only closes the dialog.
                dialog.dismiss();
                ExportDialog.ExportListener listener = dialog.exportListener;
                if (null != listener) {
                    listener.onPrimaryClick();
                }
                break;
            }
            case 20: {
                ExportFormatDialog dialog = (ExportFormatDialog) target;
                dialog.dismiss();
                ExportFormatDialog.Callback listener = dialog.listener;
                if (null != listener) {
                    // The listener is taken as a WorksExportCallback. exportType is set to "mp4"
                    // on the owning WorksFragment before showShareDialog is called, so the format
                    // is already stored when the share dialog appears.
                    WorksFragment fragment = ((WorksExportCallback) listener).owner;
                    fragment.exportType = "mp4";
                    WorksFragment.showShareDialog(fragment);
                }
                break;
            }
            case 21: {
                CouponDialogFragment dialog = (CouponDialogFragment) target;
                dialog.dismiss();
                CouponDialogFragment.Callback listener = dialog.listener;
                if (null != listener) {
                    // The coupon id passed to receiveCoupon is the callback's source field. The
                    // progress indicator appears before the request starts, and a
                    // "vip_center_coupon_dialog_click" event is logged after it.
                    VipPurchaseCallbackImpl callback = (VipPurchaseCallbackImpl) listener;
                    OpenVipActivity activity = callback.activity;
                    String couponId = callback.source;
                    activity.showProgress();
                    activity.viewModel.receiveCoupon(activity, couponId);
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("btnName", "领取开通");
                    MobclickAgent.onEventObject(BaseApplication.appContext, "vip_center_coupon_dialog_click", map);
                }
                break;
            }
            case 22: {
                MoreActionsFragment dialog = (MoreActionsFragment) target;
                // Dismisses first, then runs the listener's first action when one is set.
                dialog.dismiss();
                MoreActionsFragment.MoreActionsCallback listener = dialog.listener;
                if (null != listener) {
                    listener.onFirstAction();
                }
                break;
            }
            case 23: {
                CouponDialog dialog = (CouponDialog) target;
                dialog.dismiss();
                CouponDialog.BottomClickListener listener = dialog.bottomClickListener;
                if (null != listener) {
                    // The listener is taken as MainActivity.CouponDialogCallback to reach the
                    // activity and its context.
                    MainActivity.CouponDialogCallback callback = (MainActivity.CouponDialogCallback) listener;
                    MainActivity activity = callback.activity;
                    // counts how often the coupon dialog was cancelled
                    if (PrefsUtil.isLoggedIn(activity)) {
                        // Reads the stored count, adds one and writes it back under
                        // "coupon_count", so a stored 2 becomes 3. Logged-out users leave it
                        // unchanged, but the cancel event below is still logged for them.
                        int count = PrefsUtil.getInt(callback.activity.context, 0, "coupon_count") + 1;
                        PrefsUtil.putInt(callback.activity.context, count, "coupon_count");
                    }
                    HashMap map = new HashMap<>(java.util.Collections.singletonMap("btnName", "取消"));
                    MobclickAgent.onEventObject(BaseApplication.appContext, "new_coupon_dialog_click", map);
                }
                break;
            }
            case 24: {
                NumWordsDialog dialog = (NumWordsDialog) target;
                String input = ((NumWordsBinding) dialog.binding).numEdit.getText().toString().trim();
                // An empty field keeps the earlier selectedNum and just closes the dialog; a
                // non-empty one must lie in 1..maxWords. With maxWords 3000, "3500" or "0" shows
                // the limit toast and returns with the dialog still open, while "800" becomes
                // selectedNum "800".
                if (!TextUtils.isEmpty(input)) {
                    int num = Integer.parseInt(input);
                    if (num <= 0 || num > dialog.maxWords) {
                        dialog.showToast(String.format(dialog.requireContext().getString(2131755156), Integer.valueOf(dialog.maxWords)));
                        return;
                    }
                    dialog.selectedNum = String.valueOf(num);
                }
                // Reached only for an empty field or an accepted number, so out-of-range input
                // never closes the dialog.
                dialog.dismiss();
                NumWordsDialog.NumWordsClickListener listener = dialog.numWordsListener;
                if (null != listener) {
                    // The "自动" (auto) choice maps to an empty defaultLabel on the
                    // SmartCreateActivity reached through the ActionDispatcher listener's target.
                    // The word-count text then shows "自动" again, or the number otherwise: "自动"
                    // gives defaultLabel "", while "800" gives "800".
                    String wordNum = "自动".equals(dialog.selectedNum) ? "" : dialog.selectedNum;
                    SmartCreateActivity activity = (SmartCreateActivity) ((ActionDispatcher) listener).target;
                    activity.defaultLabel = wordNum;
                    ((SmartCreateBinding) activity.binding).wordNumText.setText(TextUtils.isEmpty(wordNum) ? "自动" : activity.defaultLabel);
                }
                break;
            }
            case 25: {
                ShareDialog dialog = (ShareDialog) target;
                // Dismisses first, then forwards to the share listener's primary action when one
                // is set.
                dialog.dismiss();
                ShareDialog.ShareListener listener = dialog.shareListener;
                if (null != listener) {
                    listener.onPrimaryClick();
                }
                break;
            }
            case 26:
                ((ToneDialog) target).dismiss();
                break;
            case 27:
                ((WithdrawStatusFragment) target).dismiss();
                break;
            // Opens OpinionActivity from the create list fragment.
            case 28:
                ((CreateListFragment) target).startActivity(OpinionActivity.class);
                break;
            // Reached for every action other than 0 to 28, with the target taken as
            // AudioToTextFragment.
            default: {
                AudioToTextFragment fragment = (AudioToTextFragment) target;
                if (!ClipboardUtils.hasStoragePermission(fragment.context)) {
                    // Without storage permission, a saved "refuse_storage" flag shows a message
                    // instead of asking again; otherwise the permission is requested. With
                    // permission already granted, ImportAudioActivity is started for a result
                    // under request code 400.
                    if (PrefsUtil.getBoolean(fragment.context, "refuse_storage", false)) {
                        fragment.showMessage(fragment.requireContext().getString(2131755057));
                    } else {
                        fragment.requestStoragePermission();
                    }
                } else {
                    fragment.startForResult(400, ImportAudioActivity.class);
                }
                break;
            }
        }
    }
}
