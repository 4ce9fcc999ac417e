/*
 * Routes a click to one of two fragment actions depending on type. Type 0 opens ChatActivity when
 * the user is logged in and otherwise starts the login flow. Any other type asks for confirmation
 * before clearing the video-link fragment's content box.
 */
package aide;

import android.text.TextUtils;
import android.view.View;

import app.base.BaseFragment;
import databinding.AudioToText3Binding;
import app.dialog.TwoButtonDialog;

import com.elbeza.write.expert.mvvm.view.activity.ChatActivity;

/**
 * One click listener class serving two fragments, chosen by type. Type 0 casts to
 * RecordAideFragment and any other value casts to VideoLinkToTextFragment. A mismatched fragment
 * throws ClassCastException.
 */
public final class ViewClickListener implements View.OnClickListener
{
    public final int type;
    public final BaseFragment fragment;

    public ViewClickListener(BaseFragment baseFragment, int type)
    {
        this.type = type;
        this.fragment = baseFragment;
    }

    @Override
    public final void onClick(View v)
    {
        switch (type)
        {
            case 0:
                // The cast runs on every click, so a mismatched fragment fails only when clicked,
                // not when the listener is constructed.
                BaseFragment recordAideFragment = (RecordAideFragment) fragment;
                if (!recordAideFragment.isLogin())
                {
                    recordAideFragment.toLogin();
                } else
                {
                    recordAideFragment.openActivity(ChatActivity.class);
                }
                break;
            default:
                VideoLinkToTextFragment audioToTextFragment3 = (VideoLinkToTextFragment) fragment;
                String tag = VideoLinkToTextFragment.TAG;
                // An empty box shows no dialog. A non-empty one opens a TwoButtonDialog whose
                // confirm button empties the box through ClearConfirmCallback.
                if (!TextUtils.isEmpty(((AudioToText3Binding) audioToTextFragment3.binding).contentEdit.getText().toString())) {
                    TwoButtonDialog twoButtonDialog = new TwoButtonDialog(audioToTextFragment3.activity);
                    // Title, message and listener are set before show() so the dialog appears with
                    // them already in place.
                    twoButtonDialog.titleText = "提示";
                    twoButtonDialog.messageText = "确定清空内容？";
                    twoButtonDialog.setOnClickBottomListener(new ClearConfirmCallback(audioToTextFragment3));
                    twoButtonDialog.show();
                }
                break;
        }
    }
}
