/*
 * Handles clicks on the sensitive word check page: index 0 asks before clearing the input, and any
 * other index toggles the custom word library selection that SensitiveCheckClickListener reads
 * when building the check type.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;

import com.elbeza.write.expert.base.BaseActivity;
import databinding.SensitiveCheckBinding;
import com.elbeza.write.expert.mvvm.view.activity.SensitiveCheckActivity;
import app.dialog.TwoButtonDialog;

public final class SensitiveClickListener implements View.OnClickListener {
	public final int index;
	public final SensitiveCheckActivity host;

	public SensitiveClickListener(SensitiveCheckActivity paramQQAudioActivity, int i)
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
			SensitiveCheckActivity activity = this.host;
			// An empty input opens no dialog; otherwise SensitiveCheckCallback handles the
			// confirmation's buttons.
			if (!TextUtils.isEmpty(activity.binding.inputEdit.getText().toString())) {

				TwoButtonDialog dialog = new TwoButtonDialog(activity.context);
				dialog.titleText = "提示";
				dialog.messageText = "确定清空内容？";
				dialog.setOnClickBottomListener(new SensitiveCheckCallback(activity));
				dialog.show();
			}
			break;
		}
		default: {
			BaseActivity activity = this.host;
			// Each click flips the selected state, from selected to unselected and back.
			if (((SensitiveCheckBinding) activity.binding).customLibraryView.isSelected())
				((SensitiveCheckBinding) activity.binding).customLibraryView.setSelected(false);
			else {
				((SensitiveCheckBinding) activity.binding).customLibraryView.setSelected(true);
			}
			break;
		}
		}}
}
