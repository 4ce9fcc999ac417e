/*
 * Delivers chat information to a ChatWorkViewModel. On code "0" the model is cast to
 * ChatInfoResponse and posted to chatInfoResult. Other codes post an ErrorBean of code and getRd()
 * to error.
 */
package app.viewmodel;

import app.api.ApiObserver;
import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.ChatInfoResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;

/**
 * 聊天信息回调
 */
public final class ChatInfoCallback extends ApiObserver {
    public final ChatWorkViewModel viewModel;

    public ChatInfoCallback(ChatWorkViewModel viewModel, ChatWorkViewModel base) {
        super(base);
        this.viewModel = viewModel;
    }

    @Override
    public final void onResponse(Object o) {
        BaseResponse br = (BaseResponse) o;
        String rc = br.getRc();
        if ("0".equals(rc)) {
            ChatInfoResponse model = (ChatInfoResponse) br.getModel();
            // A successful response with a null model posts nothing, so chatInfoResult keeps its
            // previous value and no error is raised.
            if (model != null) {
                viewModel.chatInfoResult.postValue(model);
                return;
            }
            return;
        }
        viewModel.error.postValue(new ErrorBean(rc, br.getRd()));
    }
}
