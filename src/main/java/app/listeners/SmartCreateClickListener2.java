/*
 * Opens one of two pickers on the smart-create screen, chosen by the mode fixed at construction.
 * Mode 0 shows an answer-source popup under the toolbar, and any other value shows a word-count
 * dialog. Each opens only when its option list on the activity is non-null and non-empty, and each
 * logs its analytics event whether or not it opens.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import app.base.ActionDispatcher;
import app.dialog.NumWordsDialog;
import com.elbeza.write.expert.mvvm.view.activity.SmartCreateActivity;
import com.elbeza.write.expert.mvvm.view.popup.AnswerWindow;
import databinding.SmartCreateBinding;
import util.Analytics;

public final class SmartCreateClickListener2 implements View.OnClickListener {

    /**
     * 0 selects the answer popup; every other value selects the word-count dialog.
     */
    public final int mode;
    public final SmartCreateActivity activity;

    public SmartCreateClickListener2(SmartCreateActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                SmartCreateActivity activity = this.activity;
                if (activity.answerList != null && activity.answerList.size() > 0) {
                    Toolbar toolbar = ((SmartCreateBinding)activity.binding).toolbar;
                    // Each click builds a new window that replaces the one in
                    // activity.answerWindow; answer taps go to SmartCreateAnswerListener.
                    activity.answerWindow = new AnswerWindow(activity.context, activity.companyType);
                    activity.answerWindow.setOnAnswerClickListener(new SmartCreateAnswerListener(activity));
                    activity.answerWindow.showPopupWindow(toolbar);
                }

                Analytics.trackEvent("回答源");
                return;
            }
            default: {
                SmartCreateActivity activity = this.activity;
                if (activity.numWordOptions != null && activity.numWordOptions.size() > 0) {
                    String selectedNum = activity.defaultLabel;
                    int maxWords = activity.maxWords;
                    NumWordsDialog dialog = new NumWordsDialog();
                    Bundle bundle = new Bundle();
                    // The dialog gets the current label and limit through its arguments bundle
                    // under the keys selectedNum and maxWords, and its selection callback is an
                    // ActionDispatcher bound to this activity.
                    bundle.putString("selectedNum", selectedNum);
                    bundle.putInt("maxWords", maxWords);
                    dialog.setArguments(bundle);
                    dialog.setOnNumWordsClickListener(new ActionDispatcher(9, activity));
                    dialog.show(activity.getSupportFragmentManager(), "NumWordsFragment");
                }

                Analytics.trackEvent("字数");
            }
        }
    }
}
