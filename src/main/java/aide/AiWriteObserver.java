/*
 * Handles LiveData results for the writing screen of an AiResultFragment, and the constructor's
 * int picks the branch. Errors become a toast plus a RefreshButtonEvent. A save result opens
 * MainActivity and posts refresh events. A true flag triggers extractViewModel.refresh while the
 * fragment is attached. Any other type reads a BaseResponse whose rc decides between showing the
 * generated text, a VIP dialog, a notice view or a failure toast.
 */
package aide;

import org.greenrobot.eventbus.EventBus;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.elbeza.write.expert.mvvm.model.AiWriteResponse;
import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;
import com.elbeza.write.expert.mvvm.model.event.KeyboardEvent;
import com.elbeza.write.expert.mvvm.model.event.RefreshButtonEvent;
import com.elbeza.write.expert.mvvm.model.event.RefreshRecordEvent;
import com.elbeza.write.expert.mvvm.view.activity.MainActivity;

import app.base.BaseFragment;
import databinding.FragmentAiResultBinding;

public final class AiWriteObserver implements Observer {

    public final int type;
    public final AiResultFragment fragment;

    public AiWriteObserver(AiResultFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {

        switch (this.type) {
            case 0:
                BaseFragment baseFragment = this.fragment;
                ErrorBean errorBean = (ErrorBean) obj;
                baseFragment.showToast(errorBean.getErrorMsg());
                EventBus.getDefault().post(new RefreshButtonEvent(true));
                return;
            case 1:
                BaseFragment baseFragment2 = this.fragment;

                // obj is ignored here, so every value emitted on this branch is treated as a
                // successful save.
                baseFragment2.showToast("保存成功");
                baseFragment2.openActivity(MainActivity.class, new Bundle());
                EventBus.getDefault().post(new RefreshRecordEvent("create"));
                EventBus.getDefault().post(new KeyboardEvent("show"));
                return;
            case 2:
                AiResultFragment aiResultFragment = this.fragment;
                Boolean bool = (Boolean) obj;
                // The isAdded check means a value delivered after the fragment has detached does
                // nothing.
                if (bool.booleanValue() && aiResultFragment.isAdded()) {
                    aiResultFragment.extractViewModel.refresh(aiResultFragment);
                    return;
                }
                return;
            default:
                AiResultFragment aiResultFragment2 = this.fragment;
                BaseResponse baseResponse = (BaseResponse) obj;
                // The button event is posted before rc is examined, so it goes out on success and
                // on every failure path alike.
                EventBus.getDefault().post(new RefreshButtonEvent(true));
                String rc = baseResponse.getRc();
                // rc is compared as a string. 0 means success, 1301 opens the VIP dialog, and 1901
                // hides the content view and shows the notice text and icon. Any other value, null
                // included, shows the generation-failed toast.
                if (!"0".equals(rc)) {
                    if ("1301".equals(rc)) {
                        aiResultFragment2.showOpenVipDialog();
                        return;
                    } else {
                        if ("1901".equals(rc)) {
                            ((FragmentAiResultBinding) aiResultFragment2.binding).contentView.setVisibility(8);
                            ((FragmentAiResultBinding) aiResultFragment2.binding).tvNotice.setVisibility(0);
                            ((FragmentAiResultBinding) aiResultFragment2.binding).ivNotice.setVisibility(0);
                            return;
                        }
                        aiResultFragment2.showToast("生成内容失败");
                        return;
                    }
                }
                // A null model shows the failure toast, while a present model whose text is empty
                // shows the separate empty-result toast.
                AiWriteResponse aiWriteResponse = (AiWriteResponse) baseResponse.getModel();
                if (aiWriteResponse != null) {
                    String text = aiWriteResponse.getText();
                    // The feedback row and its label become visible only together with non-empty
                    // generated text.
                    if (!TextUtils.isEmpty(text)) {
                        ((FragmentAiResultBinding) aiResultFragment2.binding).layoutFeedback.setVisibility(0);
                        ((FragmentAiResultBinding) aiResultFragment2.binding).tvFeedback.setVisibility(0);
                        ((FragmentAiResultBinding) aiResultFragment2.binding).contentView.showText(text);
                        return;
                    }
                    aiResultFragment2.showToast("生成内容为空");
                    return;
                }
                aiResultFragment2.showToast("生成内容失败");
                return;
        }
    }
}
