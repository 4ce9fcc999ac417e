/*
 * Routes View clicks to one of thirty branches, chosen by an integer kind; every branch casts the
 * stored target to the type it expects and acts on it. Most branches read or change public state
 * on an activity, fragment or dialog. They toggle selections, paste clipboard text, check storage
 * permission before opening a picker, or dismiss a dialog and then notify its listener. The
 * listener keeps nothing beyond the kind and target fixed at construction.
 */
package app.dispatch;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.elbeza.write.expert.base.BaseActivity;
import com.elbeza.write.expert.mvvm.model.AudioFileBean;
import com.elbeza.write.expert.mvvm.model.WorksBean;
import com.elbeza.write.expert.mvvm.view.activity.AboutActivity;
import com.elbeza.write.expert.mvvm.view.activity.BatchAideActivity;
import com.elbeza.write.expert.mvvm.view.activity.BatchCreateActivity;
import com.elbeza.write.expert.mvvm.view.activity.BatchDubActivity;
import com.elbeza.write.expert.mvvm.view.activity.BgMusicActivity;
import com.elbeza.write.expert.mvvm.view.activity.CreateAideActivity;
import com.elbeza.write.expert.mvvm.view.activity.CreateDetailsActivity;
import com.elbeza.write.expert.mvvm.view.activity.ImportDocumentActivity;
import com.elbeza.write.expert.mvvm.view.activity.LogOffActivity;
import com.elbeza.write.expert.mvvm.view.activity.OpenVipActivity;
import com.elbeza.write.expert.mvvm.view.activity.SmartCreateActivity;
import com.elbeza.write.expert.mvvm.view.activity.TextAbbrActivity;
import com.elbeza.write.expert.mvvm.view.activity.TextAbstractActivity;
import com.elbeza.write.expert.mvvm.view.activity.TextContinueActivity;
import com.elbeza.write.expert.mvvm.view.activity.TtsActivity;
import com.elbeza.write.expert.mvvm.view.activity.WebViewActivity;

import java.util.ArrayList;

import utils.ClipboardUtils;
import utils.PrefsUtil;

import databinding.AbbrBinding;
import databinding.FragmentAiResultBinding;
import databinding.AudioToTextBinding;
import databinding.BatchDubBinding;
import databinding.CreateDetailsBinding;
import databinding.ToneDialogBinding;
import databinding.TextAbstractBinding;
import databinding.TextContinueBinding;

import widget.ChoiceItemView;
import widget.InputItemView;
import widget.TextItemView;

import app.listeners.BatchAideListener;
import app.listeners.LogOffConfirmListener;
import app.listeners.TtsClickListener;

import app.dialog.AgreeDialog;
import app.dialog.AuditionTimesZeroFragment;
import app.dialog.SimpleConfirmFragment;
import app.dialog.BindPidFragment;
import app.dialog.BottomDialog;
import app.dialog.ConfirmDialog;
import app.dialog.CouponDialog;
import app.dialog.ExportDialog;
import app.dialog.TwoButtonDialog;
import app.dialog.ShareDialog;
import app.dialog.SimpleDialog;
import app.dialog.ToneDialog;
import app.dialog.WheelDialog;

import aide.AiResultFragment;
import aide.AudioToTextFragment;
import aide.LocalVideoToTextFragment;
import aide.RecordAideFragment;
import aide.RecordListFragment;
import aide.TextRecognizeFragment;

import toast.ToastUtil;

import util.Analytics;

/**
 * Click handler whose action is selected by {@code kind}.
 */
public final class ClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick; each value expects one concrete target type, and a mismatched
     * pair fails with ClassCastException only when the view is clicked.
     */
    public final int kind;
    public final Object target;

    /**
     * Callers must pair each kind with a target of the type its branch casts to, since nothing is
     * checked here.
     */
    public ClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // Kinds 0 to 28 have their own branch; 29 and any other value fall to default, which
        // treats the target as a RecordListFragment.
        switch (kind) {
            case 0:
                BaseLoadMoreModule loadMoreModule = (BaseLoadMoreModule) target;
                // A tap on the load-more row retries after a failure, loads on after a completed
                // page, and at the end only when end clicks are enabled.
                LoadMoreStatus loadMoreStatus = loadMoreModule.getLoadMoreStatus();
                if (loadMoreStatus == LoadMoreStatus.Fail || loadMoreStatus == LoadMoreStatus.Complete
                        || (loadMoreModule.getEnableLoadMoreEndClick() && loadMoreStatus == LoadMoreStatus.End)) {
                    loadMoreModule.loadMoreToLoading();
                }
                break;
            case 1:
                BaseActivity activity_2 = (BaseActivity) target;
                activity_2.finishPage();
                break;
            case 2:
                AboutActivity activity_3 = (AboutActivity) target;
                // The page title and address both come from string resources and are handed to the
                // web view screen together.
                String tit_3 = activity_3.getResources().getString(2131755394);
                String url_3 = activity_3.getResources().getString(2131755396);
                WebViewActivity.start(activity_3.context, tit_3, url_3);
                break;
            case 3:
                BatchAideActivity activity_4 = (BatchAideActivity) target;
                ArrayList list_4 = activity_4.loadedChats;
                // A null list and an empty list both show the toast, so the confirmation dialog
                // only opens when there is something to delete.
                if (list_4 == null || list_4.size() <= 0) {
                    ToastUtil.show(activity_4, "请选择需要删除的记录");
                } else {
                    ConfirmDialog dialog_4 = new ConfirmDialog(activity_4.context);
                    dialog_4.content = activity_4.getResources().getString(2131755434);
                    dialog_4.cancelText = activity_4.getResources().getString(2131755119);
                    dialog_4.confirmText = activity_4.getResources().getString(2131755433);
                    // The confirm and cancel choices are handled by BatchAideListener, which is
                    // built on the same activity.
                    dialog_4.setOnClickBottomListener(new BatchAideListener(activity_4));
                    dialog_4.show();
                }
                break;
            case 4:
                BatchCreateActivity activity_5 = (BatchCreateActivity) target;
                activity_5.refreshList();
                break;
            case 5:
                BatchDubActivity activity_6 = (BatchDubActivity) target;
                // The select-all view's selected state is the current mode, so each tap flips it.
                // For example, with three works all selected, a tap clears every flag and empties
                // selectedList.
                if (((BatchDubBinding) activity_6.binding).selectAllView.isSelected()) {
                    ((BatchDubBinding) activity_6.binding).selectAllView.setSelected(false);
                    // selectedList is cleared in both branches so the later addAll cannot
                    // duplicate entries. With three works, two of them already listed, clearing
                    // first leaves exactly three after addAll.
                    activity_6.selectedList.clear();
                    for (WorksBean bean : (ArrayList<WorksBean>) activity_6.dataList) {
                        bean.setSelected(false);
                    }
                } else {
                    ((BatchDubBinding) activity_6.binding).selectAllView.setSelected(true);
                    activity_6.selectedList.clear();
                    for (WorksBean bean : (ArrayList<WorksBean>) activity_6.dataList) {
                        bean.setSelected(true);
                    }
                    activity_6.selectedList.addAll(activity_6.dataList);
                }
                // One full refresh after all flags change redraws every row's checkbox.
                activity_6.adapter.notifyDataSetChanged();
                break;
            case 6:
                BgMusicActivity activity_7 = (BgMusicActivity) target;
                SimpleConfirmFragment fragment_7 = new SimpleConfirmFragment();
                // An empty Bundle is set as the arguments; the tag string identifies the fragment
                // in the activity's fragment manager.
                fragment_7.setArguments(new Bundle());
                fragment_7.show(activity_7.getSupportFragmentManager(), "BgStatementFragment");
                break;
            case 7:
                CreateAideActivity activity_8 = (CreateAideActivity) target;
                // There are three outcomes. Without permission, a stored earlier refusal shows a
                // tip instead of asking again, otherwise permission is requested. With permission,
                // the image picker opens.
                if (!ClipboardUtils.hasStoragePermission(activity_8.context)) {
                    if (PrefsUtil.getBoolean(activity_8.context, "refuse_storage", false)) {
                        activity_8.showStorageTip(activity_8.getResources().getString(2131755057));
                    } else {
                        activity_8.requestStoragePermission();
                    }
                } else {
                    Intent intentImage = new Intent(Intent.ACTION_PICK, null);
                    intentImage.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            "image/*");
                    // Request code 100 marks the picked image when the result returns to this
                    // activity.
                    activity_8.startActivityForResult(intentImage, 100);
                }
                break;
            case 8:
                CreateDetailsActivity activity_9 = (CreateDetailsActivity) target;
                // Walks every child of the form container and puts each known item type back to
                // its saved value; children of other types are left untouched.
                for (int i = 0; i < ((CreateDetailsBinding) activity_9.binding).container.getChildCount(); i++) {
                    View child = ((CreateDetailsBinding) activity_9.binding).container.getChildAt(i);
                    if (child instanceof ChoiceItemView) {
                        ChoiceItemView view = ((ChoiceItemView) child);
                        // pending is copied into both the view and its adapter so the highlighted
                        // choice in the list matches the view's own state.
                        view.selected = view.pending;
                        view.adapter.selectedChoice = view.selected;
                        view.adapter.notifyDataSetChanged();
                    } else if (child instanceof InputItemView) {
                        InputItemView view = ((InputItemView) child);
                        view.editText.setText(view.text);
                        // Moves the cursor to the end of the restored text; for example, text of
                        // length 12 puts the selection at index 12.
                        view.editText.setSelection(((InputItemView) child).editText.getText().length());
                    } else if (child instanceof TextItemView) {
                        TextItemView view = ((TextItemView) child);
                        view.editText.setText(view.text);
                        view.editText.setSelection(((TextItemView) child).editText.getText().length());
                    }
                }
                break;
            case 9:
                ImportDocumentActivity activity_10 = (ImportDocumentActivity) target;
                Intent intent_10 = new Intent("android.intent.action.OPEN_DOCUMENT");
                intent_10.addCategory("android.intent.category.OPENABLE");
                intent_10.setType("*/*");
                intent_10.putExtra("android.intent.extra.MIME_TYPES",
                        new String[]{"text/plain", "application/msword",
                        "application/vnd.openxmlformats-officedocument.wordprocessingml.document"});
                activity_10.startActivityForResult(intent_10, 100);
                break;
            case 10:
                LogOffActivity activity_11 = (LogOffActivity) target;
                // The confirm and cancel taps on this two-button dialog go to
                // LogOffConfirmListener, built on the activity.
                TwoButtonDialog dialog_11 = new TwoButtonDialog(activity_11.context);
                dialog_11.title = activity_11.getResources().getString(2131755262);
                dialog_11.message = activity_11.getResources().getString(2131755263);
                dialog_11.cancelText = activity_11.getResources().getString(2131755119);
                dialog_11.confirmText = activity_11.getResources().getString(2131755431);
                dialog_11.setOnClickBottomListener(new LogOffConfirmListener(activity_11));
                dialog_11.show();
                break;
            case 11:
                TextAbbrActivity activity_12 = (TextAbbrActivity) target;
                // Cases 11 to 13 share this paste logic: non-empty clipboard text replaces the
                // field's content with the cursor placed at its end, while null or empty clipboard
                // text leaves the field unchanged.
                String string_12 = ClipboardUtils.getClipboardText(activity_12.context);
                if (!TextUtils.isEmpty(string_12)) {
                    ((AbbrBinding) activity_12.binding).editText.setText(string_12);
                    ((AbbrBinding) activity_12.binding).editText.setSelection(((AbbrBinding) activity_12.binding).editText.getText().length());
                }
                break;
            case 12:
                TextAbstractActivity activity_13 = (TextAbstractActivity) target;
                String string_13 = ClipboardUtils.getClipboardText(activity_13.context);
                if (!TextUtils.isEmpty(string_13)) {
                    ((TextAbstractBinding) activity_13.binding).editText.setText(string_13);
                    ((TextAbstractBinding) activity_13.binding).editText.setSelection(((TextAbstractBinding) activity_13.binding).editText.getText().length());
                }
                break;
            case 13:
                TextContinueActivity activity_14 = (TextContinueActivity) target;
                String string_14 = ClipboardUtils.getClipboardText(activity_14.context);
                if (!TextUtils.isEmpty(string_14)) {
                    ((TextContinueBinding) activity_14.binding).editText.setText(string_14);
                    ((TextContinueBinding) activity_14.binding).editText.setSelection(((TextContinueBinding) activity_14.binding).editText.getText().length());
                }
                break;
            case 14:
                AgreeDialog dialog_15 = (AgreeDialog) target;
                dialog_15.dismiss();
                break;
            case 15:
                // The fragment is dismissed first. A set listener is assumed to be a
                // TtsClickListener, so any other listener type throws here, and its host activity
                // opens the VIP screen with an analytics source extra.
                AuditionTimesZeroFragment fragment_18 = (AuditionTimesZeroFragment) target;
                fragment_18.dismiss();
                if (fragment_18.listener != null) {
                    BaseActivity host_18 = ((TtsClickListener) fragment_18.listener).host;
                    Bundle bundle_18 = new Bundle();
                    bundle_18.putString("analytics_source", "配音");
                    host_18.openActivity(OpenVipActivity.class, bundle_18);
                }
                break;
            case 16:
                BindPidFragment fragment_19 = (BindPidFragment) target;
                fragment_19.dismiss();
                break;
            case 17:
                SimpleDialog dialog_20 = (SimpleDialog) target;
                dialog_20.dismiss();
                break;
            case 18:
                ExportDialog dialog_21 = (ExportDialog) target;
                // The dialog is dismissed before the primary-click callback.
                dialog_21.dismiss();
                // A null listener means the tap only closes the dialog.
                if (dialog_21.exportListener != null) {
                    dialog_21.exportListener.onPrimaryClick();
                }
                break;
            case 19:
                CouponDialog dialog_22 = (CouponDialog) target;
                dialog_22.dismiss();
                // Cases 19 to 21 follow the same dismiss-then-callback order as case 18, each
                // calling a different listener method.
                if (dialog_22.bottomClickListener != null) {
                    dialog_22.bottomClickListener.onConfirmClick();
                }
                break;
            case 20:
                ShareDialog dialog_23 = (ShareDialog) target;
                dialog_23.dismiss();
                if (dialog_23.shareListener != null) {
                    dialog_23.shareListener.onSecondaryClick();
                }
                break;
            case 21:
                BottomDialog dialog_24 = (BottomDialog) target;
                dialog_24.dismiss();
                if (dialog_24.clickListener != null) {
                    dialog_24.clickListener.onCancel();
                }
                break;
            case 22:
                ToneDialog dialog_25 = (ToneDialog) target;
                // Trimmed input overrides the chosen tone only when it is non-empty; input of only
                // spaces trims to an empty string and keeps the earlier selection.
                String text_25 = ((ToneDialogBinding) dialog_25.binding).inputText.getText().toString().trim();
                if (!TextUtils.isEmpty(text_25)) {
                    dialog_25.selectedTone = text_25;
                }
                dialog_25.dismiss();
                // The listener receives selectedTone after the typed text has possibly replaced
                // it.
                if (dialog_25.tonesListener != null) {
                    dialog_25.tonesListener.onTonesClick(dialog_25.selectedTone);
                }
                break;
            case 23:
                WheelDialog dialog_26 = (WheelDialog) target;
                // With nothing selected, the dialog stays open and shows a toast; only a non-empty
                // selection dismisses it and reports the value.
                if (TextUtils.isEmpty(dialog_26.selectedValue)) {
                    dialog_26.showToast("请先选择需要翻译的语言");
                } else {
                    dialog_26.dismiss();
                    if (dialog_26.bottomListener != null) {
                        dialog_26.bottomListener.onConfirmClick(dialog_26.selectedValue);
                    }
                }
                break;
            case 24:
                AiResultFragment fragment_31 = (AiResultFragment) target;
                // The text is stored on the fragment before the empty check, so copyText holds the
                // latest input on both paths.
                fragment_31.copyText = ((FragmentAiResultBinding) fragment_31.binding).inputView.getText().toString();
                if (TextUtils.isEmpty(fragment_31.copyText)) {
                    fragment_31.showTip("创作结果为空");
                } else {
                    fragment_31.worksViewModel.rewrite(fragment_31, fragment_31.domainId, fragment_31.template, fragment_31.copyText, "1", fragment_31.companyType);
                }
                break;
            case 25:
                AudioToTextFragment fragment_32 = (AudioToTextFragment) target;
                String tag_32 = fragment_32.TAG;
                // Checks run in order. A login is required first when the stored speech_vender
                // value equals the literal here and no user is logged in. Next, a visible progress
                // view or a missing audio file shows a tip. Then local mode handles the file on
                // the fragment's handler, and otherwise the file is uploaded.
                if ("volcano".equals(PrefsUtil.getString(fragment_32.context, "speech_vender", ""))
                        && !fragment_32.isLoggedIn()) {
                    fragment_32.goLogin();
                } else if (((AudioToTextBinding) fragment_32.binding).progressView.getVisibility() == View.VISIBLE
                        || fragment_32.audioFile == null) {
                    fragment_32.showTip("请先选择音频");
                } else if (PrefsUtil.isLocalMode(fragment_32.context)) {
                    AudioFileBean audioFile_32 = fragment_32.audioFile;
                    fragment_32.showProgress("文案识别中...");
                    // The flag is raised before the post, so it is already true when the queued
                    // runnable runs.
                    fragment_32.isTransferring = true;
                    // ResultDispatchRunnable kind 4 carries the fragment and the audio file
                    // captured just above.
                    fragment_32.processHandler.post(new ResultDispatchRunnable(4, fragment_32, audioFile_32));
                } else {
                    // The page index is reset to 0 before a new upload starts.
                    fragment_32.pageIndex = 0;
                    String audioPath = fragment_32.audioFile.getFilePath();
                    fragment_32.showProgress("音频上传中...");
                    fragment_32.transferViewModel.upload(fragment_32, audioPath);
                }
                break;
            case 26:
                TextRecognizeFragment fragment_33 = (TextRecognizeFragment) target;
                // Cases 26 and 27 follow the same permission steps as case 7 but report an earlier
                // refusal with a toast; with permission, case 26 opens the document import screen
                // under request code 500.
                if (!ClipboardUtils.hasStoragePermission(fragment_33.context)) {
                    if (PrefsUtil.getBoolean(fragment_33.context, "refuse_storage", false)) {
                        fragment_33.showToast(
                                fragment_33.getResources().getString(2131755057));
                    } else {
                        fragment_33.requestStoragePermission();
                    }
                } else {
                    fragment_33.openActivityForResult(500, ImportDocumentActivity.class);
                }
                break;
            case 27:
                LocalVideoToTextFragment fragment_34 = (LocalVideoToTextFragment) target;
                String tag_34 = fragment_34.TAG;
                if (!ClipboardUtils.hasStoragePermission(fragment_34.context)) {
                    if (PrefsUtil.getBoolean(fragment_34.context, "refuse_storage",
                            false)) {
                        fragment_34.showToast(
                                fragment_34.getResources().getString(2131755057));
                    } else {
                        fragment_34.requestStoragePermission();
                    }
                } else {
                    fragment_34.pickVideo();
                }
                break;
            case 28:
                RecordAideFragment fragment_27 = (RecordAideFragment) target;
                // A tap from a logged-in user does nothing here.
                if (!fragment_27.isLoggedIn()) {
                    fragment_27.goLogin();
                }
                break;
            default:
                RecordListFragment fragment_28 = (RecordListFragment) target;
                fragment_28.openActivity(SmartCreateActivity.class);
                // The analytics event is recorded after the create screen has been asked to open.
                Analytics.onEvent("去创作");
                break;
        }
    }
}
