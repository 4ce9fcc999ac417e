/*
 * Bottom popup that lets the user pick one AnswerResponse from a list cached as JSON in
 * preferences under "answers". The constructor inflates the layout and parses the cached list. It
 * then flags as selected the entries whose company type equals the one passed in. Reset moves the
 * selection to the first entry. Confirm dismisses the popup and hands selectedAnswer to the
 * registered AnswerSelectListener. Both buttons share the answers list and selectedAnswer, and the
 * adapter shows the selection through each entry's selected flag.
 */
package com.elbeza.write.expert.mvvm.view.popup;

import toast.ToastUtil;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import utils.PrefsUtil;

import com.google.gson.Gson;
import com.elbeza.write.expert.R;
import com.elbeza.write.expert.base.BaseActivity;
import com.elbeza.write.expert.mvvm.model.AnswerResponse;
import com.elbeza.write.expert.mvvm.view.adapter.AnswerAdapter;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

import app.listeners.ViewEventDispatcher;

import razerdp.util.animation.AnimationHelper.AnimationBuilder;
import razerdp.util.animation.TranslationConfig;

public class AnswerWindow extends BasePopupWindow implements View.OnClickListener {

    public Context context;
    public String companyType;
    public TextView resetButton;
    public TextView confirmButton;
    public RecyclerView answerList;
    public AnswerAdapter answerAdapter;
    /**
     * Hears only about confirmed choices; while null, a valid confirm just dismisses the popup.
     */
    public AnswerSelectListener answerListener;

    public List<AnswerResponse> answers = new ArrayList<>();
    /**
     * Answer handed to the listener; it stays null when no cached entry matches, and then confirm
     * is blocked.
     */
    public AnswerResponse selectedAnswer;

    public AnswerWindow(BaseActivity activity, String companyType) {
        super(activity);
        this.context = activity;
        this.companyType = companyType;
        setContentView(createPopupById(R.layout.window_answer));

        resetButton = (TextView) findViewById(R.id.reset_button);
        confirmButton = (TextView) findViewById(R.id.confirm_button);
        answerList = (RecyclerView) findViewById(R.id.answer_list);
        answerList.setLayoutManager(new LinearLayoutManager(context));
        answerAdapter = new AnswerAdapter();
        answerList.setAdapter(answerAdapter);

        // An absent or empty cache leaves answers as the empty list and the adapter without data.
        String response = PrefsUtil.getString(context, "answers", "");
        if (!TextUtils.isEmpty(response)) {
            answers = new Gson().fromJson(response, new AnswerListTypeToken().type);
            if (null != answers && answers.size() > 0) {
                for (AnswerResponse answer : answers) {
                    // companyType must be non-null here. Every matching entry is flagged selected,
                    // and the last match becomes selectedAnswer; for types a, b, c and companyType
                    // b the flags end false, true, false.
                    if (companyType.equals(answer.getCompanytype())) {
                        selectedAnswer = answer;
                        answer.setSelected(true);
                    } else {
                        answer.setSelected(false);
                    }
                }
                answerAdapter.setNewInstance(answers);
            }
        }

        resetButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        answerAdapter.setOnItemClickListener(new ViewEventDispatcher(18, this));
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm_button:
                // Without a selection the toast is shown and the popup stays open.
                if (null == selectedAnswer) {
                    ToastUtil.showToast(context, "请先选择回答源");
                    return;
                }
                dismiss();
                if (null != answerListener) {
                    answerListener.onAnswerSelected(selectedAnswer);
                }
                break;
            case R.id.reset_button:
                // Reset selects the first entry and clears the rest, so flags false, true, false
                // become true, false, false; the listener hears nothing until confirm.
                if (null != answers && answers.size() > 0) {
                    for (int i = 0; i < answers.size(); i++) {
                        if (i == 0) {
                            selectedAnswer = answers.get(i);
                            answers.get(i).setSelected(true);
                        } else {
                            answers.get(i).setSelected(false);
                        }
                    }
                    answerAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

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

    public void setOnAnswerClickListener(AnswerSelectListener listener) {
        answerListener = listener;
    }

    public interface AnswerSelectListener {
        void onAnswerSelected(AnswerResponse answer);
    }
}
