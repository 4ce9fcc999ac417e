/*
 * Handles clicks on the text continuation page: index 0 closes the page, and any other index
 * confirms before clearing the input.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;

import com.elbeza.write.expert.base.BaseActivity;
import com.elbeza.write.expert.mvvm.view.activity.TextContinueActivity;
import app.dialog.TwoButtonDialog;
import databinding.TextContinueBinding;

/***
 * 续写点击事件
 */
public final class TextContinueClickListener implements View.OnClickListener {
	public final int index;
	public final TextContinueActivity host;

	public TextContinueClickListener(TextContinueActivity paramQQAudioActivity, int i)
	{
		this.index = i;
		this.host = paramQQAudioActivity;
	}

	public final void onClick(View view)
	{
		switch (this.index)
		{
			case 0: {
				BaseActivity baseActivity = this.host;
				baseActivity.closePage();

				break;
			}

			default: {
				TextContinueActivity activity = this.host;
				// The input is copied into cachedText before the check, so the field holds the
				// current text, even when empty, before TextContinueCallback is attached to the
				// dialog.
				activity.cachedText = ((TextContinueBinding) activity.binding).inputEdit.getText().toString();
				if (!TextUtils.isEmpty(activity.cachedText)) {

					TwoButtonDialog dialog = new TwoButtonDialog(activity.context);
					dialog.titleText = "提示";
					dialog.messageText = "确定清空内容？";
					dialog.setOnClickBottomListener(new TextContinueCallback(activity));
					dialog.show();
				}
				break;

			}
		}
	}
}
