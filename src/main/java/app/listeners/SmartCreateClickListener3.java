/*
 * Handles two SmartCreateActivity buttons chosen by mode. Mode 0 pastes clipboard text into the
 * input, and any other mode opens the tone dialog. Both modes log their click event even when
 * nothing else happens.
 */
package app.listeners;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import utils.ClipboardUtils;
import util.Analytics;
import databinding.SmartCreateBinding;
import com.elbeza.write.expert.base.BaseActivity;
import com.elbeza.write.expert.mvvm.view.activity.SmartCreateActivity;
import app.dialog.ToneDialog;

// 通用智能创作点击监听3
public final class SmartCreateClickListener3 implements View.OnClickListener {
    public final int mode;
    public final SmartCreateActivity activity;

    public SmartCreateClickListener3(SmartCreateActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                BaseActivity baseActivity = activity;
                String clipboardText = ClipboardUtils.getClipboardText(baseActivity.context);
                // An empty clipboard leaves the input as it is. Otherwise the input is replaced,
                // not appended to, and the caret goes to the end.
                if (!TextUtils.isEmpty(clipboardText)) {
                    ((SmartCreateBinding) baseActivity.binding).etContent.setText(clipboardText);
                    EditText editText = ((SmartCreateBinding) baseActivity.binding).etContent;
                    editText.setSelection(editText.getText().length());
                }
                Analytics.onClickEvent("粘贴");
                break;
            default:
                SmartCreateActivity smartCreateActivity = activity;
                // 1、风格数据加载完成后再弹窗
                if (smartCreateActivity.toneOptions != null && smartCreateActivity.toneOptions.size() > 0) {
                    // 2、弹窗
                    String selectedTone = smartCreateActivity.selectedTone;
                    ToneDialog toneDialog = new ToneDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("selectedTone", selectedTone);
                    toneDialog.setArguments(bundle);
                    // The chosen tone comes back through ViewEventDispatcher in mode 5 on the same
                    // activity.
                    toneDialog.setOnTonesClickListener(new ViewEventDispatcher(5, smartCreateActivity));
                    toneDialog.show(smartCreateActivity.getSupportFragmentManager(), "TonesDialogFragment");
                }
                Analytics.onClickEvent("风格");
                break;
        }
    }
}
