/*
 * Centered dialog with a title, a progress bar and a percent label. progress and message are plain
 * fields that onCreate reads once, so they can be set before the dialog is shown. After that,
 * setProgress pushes new values straight into the bar and the label.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elbeza.write.expert.base.BaseActivity;

/**
 * 進度對話框
 * 
 * 用於顯示進度資訊的對話框。
 */
public final class ProgressDialog extends Dialog {
    /**
     * Starts at 0. No clamping is applied, so a value of 150 shows "150%" on the label.
     */
    public int progress = 0;

    public ProgressBar progressBar;

    public TextView percentView;

    public TextView titleView;

    public String message; // 進度資訊內容

    public ProgressDialog(BaseActivity paramActivity) {
        super(paramActivity, 2131820773);
    }

    /* 設置進度資料 */
    public final void setProgress(int progress2) {
        // Writes directly to the views, so calling this before onCreate has run finds them null
        // and throws NullPointerException. For example, setProgress(45) sets the bar to 45 and the
        // label to "45%".
        progress = progress2;


        progressBar.setProgress(progress);

        percentView.setText(progress + "%");
    }

    /**
     * 創建對話框時的回調，初始化對話框佈局和內容
     * @param savedInstanceState 儲存的狀態
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 設置對話框的內容佈局檔案
        setContentView(2131427492);

        // 設置點擊對話框外部是否取消對話框
        setCanceledOnTouchOutside(false);

        // 初始化進度資訊顯示區域
        titleView = findViewById(2131231712);

        // 初始化進度條
        progressBar = findViewById(2131231329);

        // 初始化進度條顯示百分比的 TextView
        percentView = findViewById(2131231646);

        progressBar.setProgress(progress);
        percentView.setText(progress + "%");

        // A null or empty message leaves the title text from the layout in place.
        if (!TextUtils.isEmpty(message)) {
            titleView.setText(message);
        }

        // 獲取對話框的窗口參數
        WindowManager.LayoutParams _WMLayoutParams = getWindow().getAttributes();
        // 設置對話框在螢幕中間顯示
        _WMLayoutParams.gravity = Gravity.CENTER;
        // 設置對話框寬度為螢幕寬度
        _WMLayoutParams.width = -1;

        getWindow().setAttributes(_WMLayoutParams); // 應用設置
    }

}
