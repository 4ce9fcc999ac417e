/*
 * Centered dialog that shows a message and a single confirm text. message is read once in
 * onCreate, so it must be assigned before the dialog is first shown. A tap on confirm calls
 * listener.onConfirm when a listener is set, then always dismisses.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * 確認對話框
 *
 */
public final class SavedPathDialog extends Dialog implements View.OnClickListener {
    /**
     * Optional; when it is null, confirm only dismisses the dialog.
     */
    public Callback listener; // 確認事件監聽器
    public String message; // 對話框資訊
    public TextView titleView;
    public TextView messageView;

    public SavedPathDialog(Context paramActivity) {
        super(paramActivity, 2131820773);
    }

    @Override
    /**
     * 當點擊了對話框中的按鈕時調用的方法
     * @param paramView 點擊的按鈕的視圖
     */
    public final void onClick(View paramView) {
        // 根據點擊的按鈕的 ID 執行對應的操作
        int id = paramView.getId();
        // The confirm view is the only one registered with this listener. onConfirm runs before
        // dismiss, so the callback sees the dialog still open.
        if (id == 2131231697) { // 如果點擊的是確認的按鈕
            if (this.listener != null) {
                // 呼叫回調方法表示確認的操作
                this.listener.onConfirm();
            }
            // 關閉對話框
            dismiss();
        }
    }

    @Override
    /**
     * 當對話框創建時調用的方法
     * @param paramBundle 保存的實例狀態
     */
    public final void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        // 設置對話框佈局
        setContentView(2131427448);

        // 初始化資訊顯示 TextView
        titleView = findViewById(2131231712);
        messageView = findViewById(2131231556);
        // 初始化確認事件 TextView
        TextView _TextView2 = findViewById(2131231697);
        // 設置點擊事件監聽器
        _TextView2.setOnClickListener(this);
        if (!TextUtils.isEmpty("")){
            // 如果傳入的標題不為空，設置標題
            titleView.setText("");
        }
        // A null or empty message keeps the message view's text from the layout.
        if (!TextUtils.isEmpty(message)) {
            // 如果傳入的資訊不為空，顯示傳入的資訊
            messageView.setText(message);
        }

        // 獲取對話框窗口的參數
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // 設置對話框位置
        attributes.gravity = Gravity.CENTER;
        // 設置對話框寬度
        attributes.width = -1;
        // 設置對話框窗口參數
        getWindow().setAttributes(attributes);
    }

    /**
     * 設置確認事件的監聽器
     * @param listener 要設置的監聽器
     */
    public void setOnClickBottomListener(Callback listener) {
        this.listener = listener;
    }

    /**
     * Unlike the empty Callback interfaces of the other dialogs, this one declares onConfirm, so
     * the confirm tap reaches the caller directly.
     */
    public interface Callback {
        /**
         * 確認事件的回調方法
         */
        void onConfirm();
    }
}
