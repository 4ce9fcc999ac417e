/*
 * Handles two clicks on the sensitive word check page: index 0 pastes clipboard text into the
 * input, and any other index validates the input and opens the result page. The library selection
 * it reads is toggled in SensitiveClickListener.
 */
package app.listeners;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.elbeza.write.expert.base.BaseActivity;
import com.elbeza.write.expert.R;
import databinding.SensitiveCheckBinding;
import com.elbeza.write.expert.mvvm.view.activity.SensitiveCheckActivity;
import com.elbeza.write.expert.mvvm.view.activity.SensitiveResultActivity;
import utils.ClipboardUtils;
import toast.ToastUtil;

public final class SensitiveCheckClickListener implements View.OnClickListener {
	public final int index;
	public final SensitiveCheckActivity host;

	public SensitiveCheckClickListener(SensitiveCheckActivity paramQQAudioActivity, int i)
	{
		this.index = i;
		this.host = paramQQAudioActivity;
	}

	public final void onClick(View view)
	{
		switch (this.index)
		{
		case 0:
		{
			BaseActivity activity = this.host;
			String paste = ClipboardUtils.getClipboardText(activity.context);
			// An empty clipboard leaves the input unchanged; pasted text replaces it and the
			// cursor moves to its end.
			if (!TextUtils.isEmpty(paste)) {
				((SensitiveCheckBinding) activity.binding).inputEdit.setText(paste);
				((SensitiveCheckBinding) activity.binding).inputEdit.setSelection(((SensitiveCheckBinding) activity.binding).inputEdit.getText().length());
			}
			break;
		}
		default: {
			SensitiveCheckActivity activity = this.host;
			activity.inputText = activity.binding.inputEdit.getText().toString();
			// Checks run in order: empty input, cleaned length over 5000, no library selected.
			// textLength is set as a side effect of the second check. The limit counts cleanText's
			// output, while the raw inputText is what gets sent. Example: 5001 cleaned characters
			// show wk_input_length formatted with 5000.
			if (TextUtils.isEmpty(activity.inputText)) {
				ToastUtil.showToast(activity, "请输入需要检测的文案");
			}else if ((activity.textLength = ClipboardUtils.cleanText(activity.inputText).length()) > 5000) {

				String template = activity.getResources().getString(R.string.wk_input_length);
				String text = String.format(template, 5000);
				ToastUtil.showToast(activity, text);
			}else if (!activity.binding.systemLibraryView.isSelected() && !activity.binding.customLibraryView.isSelected()) {
				ToastUtil.showToast(activity, "请选择检测词库");
			}  else {

				// The earlier check ensures at least one library is selected, so one branch always
				// sets lastText: both give 0,1, system alone gives 0, custom alone gives 1.
				if (activity.binding.systemLibraryView.isSelected() && activity.binding.customLibraryView.isSelected()) {
					activity.lastText = "0,1";
				} else if (activity.binding.systemLibraryView.isSelected()) {
					activity.lastText = "0";
				}else if (activity.binding.customLibraryView.isSelected()) {
					activity.lastText = "1";
				}

				Bundle bundle = new Bundle();
				bundle.putString("text", activity.inputText);
				bundle.putString("type", activity.lastText);
				activity.openActivityWithBundle(SensitiveResultActivity.class, bundle);
			}
			break;
		}
		}}
}
