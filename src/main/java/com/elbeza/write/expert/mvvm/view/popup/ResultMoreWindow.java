/*
 * Bottom popup offering rename, export as text, export as Word and delete for the record shown in
 * a RecordResultActivity. Each button dismisses the popup first. Then, if a listener is set, it
 * casts the listener to ResultMoreListener to reach that activity's fields. Delete and rename act
 * only when the activity has a non-empty recordId. Both exports first pass a storage-permission
 * check, then set the activity's exportType and call its static exportFile. The dialogs and the
 * fragment it opens report their buttons through callbacks bound to the activity.
 */
package com.elbeza.write.expert.mvvm.view.popup;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import utils.PrefsUtil;
import utils.ClipboardUtils;

import com.elbeza.write.expert.R;
import com.elbeza.write.expert.base.BaseActivity;
import com.elbeza.write.expert.mvvm.view.activity.RecordResultActivity;

import app.base.ActionDispatcher;

import razerdp.basepopup.BasePopupWindow;

import app.listeners.ResultMoreListener;
import app.listeners.RecordResultDialogCallback;

import razerdp.util.animation.AnimationHelper.AnimationBuilder;
import razerdp.util.animation.TranslationConfig;

import app.dialog.ConfirmDialog;
import app.dialog.EditTitleFragment;

public class ResultMoreWindow extends BasePopupWindow implements View.OnClickListener {

    /**
     * Declares no methods; onClick treats any set instance as a ResultMoreListener, so another
     * implementation would make the cast throw ClassCastException.
     */
    public interface MorePopupListener {

    }

    public TextView renameButton;
    public TextView exportTxtButton;
    public TextView exportWordButton;
    public TextView deleteButton;
    /**
     * Null until setOnMorePopupListener is called; while null, every button only dismisses the
     * popup.
     */
    public MorePopupListener morePopupListener;

    public ResultMoreWindow(BaseActivity context) {
        super(context);
        setContentView(createPopupById(R.layout.window_result_more));

        renameButton = (TextView) findViewById(R.id.rename_button);
        exportTxtButton = (TextView) findViewById(R.id.export_txt_button);
        exportWordButton = (TextView) findViewById(R.id.export_word_button);
        deleteButton = (TextView) findViewById(R.id.delete_button);

        renameButton.setOnClickListener(this);
        exportTxtButton.setOnClickListener(this);
        exportWordButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.delete_button:
                // Dismissal comes before the listener check, so the popup closes even when nothing
                // else follows.
                dismiss();
                if (morePopupListener != null) {
                    ResultMoreListener listener = (ResultMoreListener) morePopupListener;
                    // A null or empty recordId skips the confirmation entirely.
                    if (!TextUtils.isEmpty(listener.activity.recordId)) {
                        RecordResultActivity activity = listener.activity;
                        // The dialog's content, cancel and confirm labels come from string
                        // resources, and its bottom buttons go to a RecordResultDialogCallback
                        // holding the activity.
                        ConfirmDialog dialog = new ConfirmDialog(activity.context);
                        dialog.content = activity.getResources().getString(2131755434);
                        dialog.cancelText = activity.getResources().getString(2131755119);
                        dialog.confirmText = activity.getResources().getString(2131755433);
                        dialog.setOnClickBottomListener(new RecordResultDialogCallback(activity));
                        dialog.show();
                    }
                }
                break;
            case R.id.export_txt_button:
                dismiss();
                if (morePopupListener != null) {
                    ResultMoreListener listener = (ResultMoreListener) morePopupListener;
                    BaseActivity activity = listener.activity;
                    // Without storage permission the export does not run on this tap. If the
                    // "refuse_storage" preference is true, a tip from a string resource is shown;
                    // otherwise permission is requested.
                    if (!ClipboardUtils.hasStoragePermission(activity.context)) {
                        if (PrefsUtil.getBoolean(listener.activity.context, "refuse_storage", false)) {
                            String tip = listener.activity.getResources().getString(2131755057);
                            listener.activity.showStorageTip(tip);
                            break;
                        }
                        listener.activity.requestStoragePermission();
                        break;
                    }
                    RecordResultActivity resultActivity = listener.activity;
                    // Both export branches make the same static call and differ only in this
                    // value, which is set beforehand.
                    resultActivity.exportType = "txt";
                    RecordResultActivity.exportFile(resultActivity);
                }
                break;
            case R.id.export_word_button:
                dismiss();
                if (morePopupListener != null) {
                    ResultMoreListener listener = (ResultMoreListener) morePopupListener;
                    BaseActivity activity = listener.activity;
                    if (!ClipboardUtils.hasStoragePermission(activity.context)) {
                        if (PrefsUtil.getBoolean(listener.activity.context, "refuse_storage", false)) {
                            String tip = listener.activity.getResources().getString(2131755057);
                            listener.activity.showStorageTip(tip);
                            break;
                        }
                        listener.activity.requestStoragePermission();
                        break;
                    }
                    RecordResultActivity resultActivity = listener.activity;
                    resultActivity.exportType = "word";
                    RecordResultActivity.exportFile(resultActivity);
                }
                break;
            case R.id.rename_button:
                dismiss();
                if (morePopupListener != null) {
                    ResultMoreListener listener = (ResultMoreListener) morePopupListener;
                    // The current workName is passed to EditTitleFragment as the "title" argument,
                    // and the fragment's bottom clicks go to an ActionDispatcher bound to the
                    // activity.
                    if (!TextUtils.isEmpty(listener.activity.recordId)) {
                        RecordResultActivity activity = listener.activity;
                        String title = activity.workName;
                        EditTitleFragment fragment = new EditTitleFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("title", title);
                        fragment.setArguments(bundle);
                        fragment.setOnClickBottomListener(new ActionDispatcher(8, activity));
                        fragment.show(activity.getSupportFragmentManager(), "RenameDialogFragment");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * The popup slides up from the bottom edge when shown; the dismiss animation below reverses
     * it.
     */
    @Override
    public final Animation onCreateShowAnimation() {
        AnimationBuilder builder = new AnimationBuilder();
        builder.withTranslation(TranslationConfig.FROM_BOTTOM);
        return builder.toShow();
    }

    @Override
    public final Animation onCreateDismissAnimation() {
        AnimationBuilder builder = new AnimationBuilder();
        builder.withTranslation(TranslationConfig.TO_BOTTOM);
        return builder.toDismiss();
    }

    public void setOnMorePopupListener(MorePopupListener listener) {
        morePopupListener = listener;
    }
}
