/*
 * Writes user choices back into SmartCreateActivity's form. Picking a sample from the list
 * requires login, then copies the sample's text, word-count label and tone into the input and
 * labels and scrolls to the top. Choosing an answer from AnswerWindow stores it, takes its word
 * limit and company name, and saves the company type to preferences. If there is already text in
 * the input, it also refreshes the word-count line.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import utils.ClipboardUtils;
import utils.PrefsUtil;
import databinding.SmartCreateBinding;
import com.elbeza.write.expert.R;
import com.elbeza.write.expert.mvvm.model.AnswerResponse;
import com.elbeza.write.expert.mvvm.model.NumStyleResponse;
import com.elbeza.write.expert.mvvm.view.activity.SmartCreateActivity;
import com.elbeza.write.expert.mvvm.view.popup.AnswerWindow;

// 通用智能创作答案监听
public final class SmartCreateAnswerListener implements OnItemClickListener, AnswerWindow.AnswerSelectListener {
    public final SmartCreateActivity activity;

    public SmartCreateAnswerListener(SmartCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        SmartCreateActivity smartCreateActivity = activity;
        // A logged-out user only gets the login prompt, and the form stays unchanged.
        if (!PrefsUtil.isLogin(smartCreateActivity)) {
            smartCreateActivity.showLoginPrompt();
        } else {
            NumStyleResponse listBean = (NumStyleResponse) adapter.getData().get(position);
            String text = listBean.getDesctext();
            String numwords = listBean.getNumwords();
            String tones = listBean.getTones();
            // A blank value and "自动" both become an empty string, which the activity stores while
            // the label shows "自动". For example, numwords "自动" gives defaultLabel "" and label
            // "自动"; "500" gives both "500".
            numwords = (TextUtils.isEmpty(numwords) || "自动".equals(numwords)) ? "" : numwords;
            tones = (TextUtils.isEmpty(tones) || "自动".equals(tones)) ? "" : tones;
            // 修改输入框
            ((SmartCreateBinding) smartCreateActivity.binding).etContent.setText(text);
            EditText editText = ((SmartCreateBinding) smartCreateActivity.binding).etContent;
            // The caret moves to the end so typing continues after the inserted sample.
            editText.setSelection(editText.getText().length());
            // 修改标签
            smartCreateActivity.defaultLabel = numwords;
            ((SmartCreateBinding) smartCreateActivity.binding).tvWordLabel.setText(TextUtils.isEmpty(numwords) ? "自动" : smartCreateActivity.defaultLabel);
            // 修改风格
            smartCreateActivity.selectedTone = tones;
            ((SmartCreateBinding) smartCreateActivity.binding).tvTone.setText(TextUtils.isEmpty(tones) ? "自动" : smartCreateActivity.selectedTone);
            ((SmartCreateBinding) smartCreateActivity.binding).scrollView.fullScroll(View.FOCUS_UP);
        }
    }

    @Override
    public final void onAnswerSelected(AnswerResponse result) {
        // 更新单位信息
        SmartCreateActivity smartCreateActivity = activity;
        smartCreateActivity.selectedAnswer = result;
        // 修改总字数
        smartCreateActivity.maxWords = smartCreateActivity.selectedAnswer.getMaxword();
        // 设置单位文本
        ((SmartCreateBinding) smartCreateActivity.binding).tvCompany.setText(smartCreateActivity.selectedAnswer.getCompanyname());
        // 保存单位类型
        smartCreateActivity.companyType = smartCreateActivity.selectedAnswer.getCompanytype();
        // Storing company_type in preferences keeps the choice after the screen closes.
        PrefsUtil.putString(smartCreateActivity.context, "company_type", smartCreateActivity.companyType);
        // 编辑框
        String trim = ((SmartCreateBinding) smartCreateActivity.binding).etContent.getText().toString();
        // With an empty input the count line keeps its previous text.
        if (!TextUtils.isEmpty(trim)) {
            // 计算源文本
            smartCreateActivity.currentWords = ClipboardUtils.filterText(trim).length();
            // 标签未选、实时统计字数
            ((SmartCreateBinding) smartCreateActivity.binding).tvWordCount.setText(String.format(smartCreateActivity.getResources().getString(R.string.can_create_characters), smartCreateActivity.currentWords, smartCreateActivity.maxWords / 2));
        }
    }
}
