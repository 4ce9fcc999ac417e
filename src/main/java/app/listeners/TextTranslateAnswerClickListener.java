/*
 * Click handler for the translation screen. Type 0 shows a popup of earlier answers, anchored to
 * the toolbar, when any exist, and wires it to MultiListener with 12 and the activity. Any other
 * type opens a WheelDialog fragment that carries commonParam and routes its buttons through
 * ActionDispatcher with 12.
 */
package app.listeners;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import app.base.ActionDispatcher;
import databinding.TextTranslateBinding;
import app.dialog.WheelDialog;
import com.elbeza.write.expert.mvvm.model.AnswerResponse;
import com.elbeza.write.expert.mvvm.view.activity.TextTranslateActivity;
import com.elbeza.write.expert.mvvm.view.popup.AnswerWindow;

import java.util.List;

public final class TextTranslateAnswerClickListener implements View.OnClickListener {

    public final int type;
    public final TextTranslateActivity activity;

    public TextTranslateAnswerClickListener(TextTranslateActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                TextTranslateActivity activity = this.activity;
                List<AnswerResponse> list = activity.answers;
                // A null or empty answers list shows nothing; with answers, each click builds a
                // new AnswerWindow and stores it on the activity, replacing any earlier one.
                if (list != null && list.size() > 0) {
                    Toolbar toolbar = ((TextTranslateBinding) activity.binding).toolbar;
                    activity.answerWindow = new AnswerWindow(activity.context, activity.companyType);
                    activity.answerWindow.setOnAnswerClickListener(new MultiListener(12, activity));
                    activity.answerWindow.showPopupWindow(toolbar);
                }
                return;
            }
            default: {
                TextTranslateActivity activity = this.activity;
                // A null or empty commonParam does nothing. Otherwise the text reaches the
                // dialog under the "params" key.
                if (!TextUtils.isEmpty(activity.commonParam)) {
                    String text = activity.commonParam;
                    WheelDialog dialogFragment = new WheelDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("params", text);
                    dialogFragment.setArguments(bundle);
                    dialogFragment.setOnClickBottomListener(new ActionDispatcher(12, activity));
                    // The fragment is added through the activity's support fragment manager under
                    // the tag "TranslateDialogFragment", so the manager can find it again by that
                    // tag.
                    dialogFragment.show(activity.getSupportFragmentManager(), "TranslateDialogFragment");
                }
                return;
            }
        }
    }

}
