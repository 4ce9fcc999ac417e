/*
 * Turns a confirmed batch-send dialog into one submit request. The chat IDs loaded in
 * BatchAideActivity are joined into a comma-separated string, a loading toast is shown, and the
 * activity's view model submits that string. Cancelling leaves everything unchanged.
 */
package app.listeners;

import android.text.TextUtils;

import app.dialog.ConfirmDialog;
import toast.ToastUtil;
import com.elbeza.write.expert.mvvm.model.ChatListBean;
import com.elbeza.write.expert.mvvm.view.activity.BatchAideActivity;

import java.util.ArrayList;

/**
 * 批量助手页确认弹窗的监听器，实现ConfirmListener接口
 * 用于处理确认和取消操作
 */
public final class BatchAideListener implements ConfirmDialog.ConfirmListener {
    /**
     * This is the owning screen. Its loadedChats list and its viewModel are both read when the
     * user confirms.
     */
    public final BatchAideActivity activity;

    public BatchAideListener(BatchAideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // 创建临时变量存储数据
        final ArrayList<ChatListBean> chatsToSend = activity.loadedChats;

        // 早期返回：空列表检查
        if (chatsToSend == null || chatsToSend.isEmpty()) {
            return;
        }

        // Entries with a null or empty chat ID are skipped, and a comma goes only between kept
        // IDs. For example, ["a", "", "b"] gives "a,b", with no doubled or leading comma.
        final StringBuilder paramsBuilder = new StringBuilder();

        int loop = chatsToSend.size();
        for (int i = 0; i < loop; i++) {
            final ChatListBean chat = chatsToSend.get(i);
            // 结果未被使用
            "1".equals(chat.getIsmzsmart());

            final String chatId = chat.getChatid();
            if (TextUtils.isEmpty(chatId)) {
                continue;
            }

            // 不是第一项时先添加逗号
            if (paramsBuilder.length() > 0) {
                paramsBuilder.append(",");
            }

            paramsBuilder.append(chatId);

        }
        final String chatIds = paramsBuilder.toString();
        // The loading toast is shown before the request starts. If every ID was empty, an empty
        // string is still submitted.
        ToastUtil.showLoading(activity, activity.getResources().getString(2131755248));
        activity.viewModel.submitChats(activity, chatIds);
    }

    @Override
    public void onCancel() {

    }
}
