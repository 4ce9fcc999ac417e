/*
 * Applies LiveData values to an AiResultFragment, and the constructor's int selects the branch.
 * Type 0 streams generated text into the content view chunk by chunk. Type 2 confirms feedback and
 * hides the feedback row. Every other type only dismisses the loading toast. The streaming state
 * is kept in the fragment's resultBuilder, buttonsVisible and isProcessing fields, which this
 * observer sets and resets.
 */
package aide;

import org.greenrobot.eventbus.EventBus;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.StreamResponse;
import com.elbeza.write.expert.mvvm.model.event.RefreshButtonEvent;

import app.base.BaseFragment;
import databinding.FragmentAiResultBinding;
import toast.ToastUtil;

public final class StreamResponseObserver implements Observer {

    public final int type;
    public final AiResultFragment fragment;

    public StreamResponseObserver(AiResultFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 1:
                ToastUtil.dismissLoading();
                return;
            case 2:
                BaseFragment baseFragment = this.fragment;
                baseFragment.showToast("反馈成功");
                ((FragmentAiResultBinding) baseFragment.binding).layoutFeedback.setVisibility(8);
                ((FragmentAiResultBinding) baseFragment.binding).tvFeedback.setVisibility(8);
                return;
            default:
                ToastUtil.dismissLoading();
                return;
            // case 0 is listed after default, but Java dispatches on labels, so its position has
            // no effect.
            case 0:
                AiResultFragment aiResultFragment = this.fragment;
                BaseResponse baseResponse = (BaseResponse) obj;
                String rc = baseResponse.getRc();
                if ("0".equals(rc)) {
                    StreamResponse streamResponse = (StreamResponse) baseResponse.getModel();
                    if (streamResponse != null) {
                        // Each chunk's end flag is copied into buttonsVisible, and isProcessing
                        // stays true until a chunk carries that flag.
                        aiResultFragment.buttonsVisible = streamResponse.getIs_end();
                        aiResultFragment.isProcessing = true;
                        String text = streamResponse.getText();
                        if (!TextUtils.isEmpty(text)) {
                            aiResultFragment.resultBuilder.append(text);
                        }
                        // The whole accumulated text, not just the new chunk, is redrawn. For
                        // example, chunks Hel and then lo, with the end flag on the second, show
                        // Hel and then Hello.
                        String content = aiResultFragment.resultBuilder.toString();
                        if (!TextUtils.isEmpty(content)) {
                            ((FragmentAiResultBinding) aiResultFragment.binding).contentView.updateText(content);
                        }
                        if (aiResultFragment.buttonsVisible) {
                            aiResultFragment.isProcessing = false;
                            // Clearing the builder once the end flag arrives keeps the next stream
                            // from continuing the previous text.
                            aiResultFragment.resultBuilder = new StringBuilder();
                            return;
                        }
                        return;
                    }
                    return;
                }
                if ("1901".equals(rc)) {
                    ((FragmentAiResultBinding) aiResultFragment.binding).contentView.setVisibility(8);
                    ((FragmentAiResultBinding) aiResultFragment.binding).tvNotice.setVisibility(0);
                    ((FragmentAiResultBinding) aiResultFragment.binding).ivNotice.setVisibility(0);
                    return;
                }
                // Other failures show the server's rd message and post RefreshButtonEvent.
                aiResultFragment.showToast(baseResponse.getRd());
                EventBus.getDefault().post(new RefreshButtonEvent(true));
                return;
        }
    }
}
