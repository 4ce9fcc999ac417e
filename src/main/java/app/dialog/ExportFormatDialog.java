/*
 * Bottom sheet that offers export formats. createBinding inflates the layout and requires a close
 * icon, four option rows and a title view, throwing if any is absent. bindClickListeners then
 * gives each row a listener keyed by an action code. The close icon and the MP4 plus SRT row use
 * ExportOptionClickListener with actions 0 and 1. The MP3 and SRT rows use
 * ExportFormatClickListener with actions 0 and 1, and the remaining row uses ClickHandler. Those
 * listeners reach the works screen through the listener field; when it is null, a tap only
 * dismisses the sheet.
 */
package app.dialog;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseBottomFragment;
import util.Analytics;
import databinding.ExportFormatBinding;
import app.listeners.ClickHandler;

/**
 * 匯出格式彈出視窗
 * 
 * 用於選擇匯出格式的底部彈出視窗。
 * 
 */
public final class ExportFormatDialog extends BaseBottomFragment {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Read by the option click listeners. It is declared as the empty Callback type, but those
     * listeners cast it to WorksExportCallback to reach its owner.
     */
    public Callback listener; // 匯出格式點擊監聽器

    // 無需建構函式



    @Override
    public final androidx.viewbinding.ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // 填充佈局
        View root = inflater.inflate(2131427465, container, false);

        // i tracks the ID being looked up, so the exception names the first missing view. For
        // example, if only the SRT row is absent, the message names the SRT row's ID.
        int i = 2131231089;
        // 查找關閉按鈕
        ImageView closeIcon = (ImageView) Analytics.findChildViewById(2131231089, root);
        if (closeIcon != null) {
            i = 2131231212;
            // 查找 MP3 格式選項
            LinearLayout firstLayout = (LinearLayout) Analytics.findChildViewById(2131231212, root);
            if (firstLayout != null) {
                i = 2131231213;
                // 查找第三個選項
                LinearLayout secondLayout = (LinearLayout) Analytics.findChildViewById(2131231213, root);
                if (secondLayout != null) {
                    i = 2131231214;
                    // 查找 MP4 + SRT 格式選項
                    LinearLayout thirdLayout = (LinearLayout) Analytics.findChildViewById(2131231214, root);
                    if (thirdLayout != null) {
                        i = 2131231229;
                        // 查找 SRT 格式選項
                        LinearLayout fourthLayout = (LinearLayout) Analytics.findChildViewById(2131231229, root);
                        if (fourthLayout != null) {
                            i = 2131231712;
                            // 查找彈出窗口標題
                            TextView popupTitle = (TextView) Analytics.findChildViewById(2131231712, root);
                            // The title is only checked for presence. The binding keeps the close
                            // icon and the four rows, and the root is cast to FrameLayout.
                            if (popupTitle != null) {
                                // 返回初始化好的視圖綁定實例
                                return new ExportFormatBinding((FrameLayout) root, closeIcon, firstLayout, secondLayout, thirdLayout, fourthLayout);
                            }
                        }
                    }
                }
            }
        }
        // 如果找不到指定 ID 的視圖，抛出異常
        String resourceName = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * 設置彈出視窗的佈局參數
     */
    @Override
    public final void setupWindow() {
        // 獲取對話框的 Window 對象
        Window window = dialog.getWindow();
        // 獲取 Window 對象的屬性
        WindowManager.LayoutParams attributes = window.getAttributes();
        // 設置重力為底部
        attributes.gravity = Gravity.BOTTOM;
        // 設置寬度為螢幕寬度
        attributes.width = -1;
        // 將屬性應用到 Window 對象
        window.setAttributes(attributes); window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(0));
    }

    /**
     * Left empty, so unlike the coupon dialog this sheet never calls setCancelable(false).
     */
    @Override
    public final void setupNothing() {

    }

    /**
     * 綁定點擊事件監聽器
     */
    @Override
    public final void bindClickListeners() {
        // 關閉按鈕
        ((ExportFormatBinding) binding).closeButton.setOnClickListener(new ExportOptionClickListener(this, 0));
        // MP3 格式選項
        ((ExportFormatBinding) binding).mp3Layout.setOnClickListener(new ExportFormatClickListener(this, 0));
        // 第三個選項
        ((ExportFormatBinding) binding).extraFormatLayout.setOnClickListener(new ClickHandler(20, this));
        // MP4 + SRT 格式選項
        ((ExportFormatBinding) binding).mp4SrtLayout.setOnClickListener(new ExportOptionClickListener(this, 1));
        // SRT 格式選項
        ((ExportFormatBinding) binding).srtLayout.setOnClickListener(new ExportFormatClickListener(this, 1));
    }

    /**
     * Nothing is bound here; the sheet shows only what the inflated layout provides.
     */
    @Override
    public final void bindContent() {

    }

    /**
     * 設置點擊事件監聽器
     * @param callback 需要設置的監聽器
     */
    public void setOnExportFormatClickListener(Callback callback) {
        this.listener = callback;
    }

    /**
     * 定義匯出格式點擊事件的回調接口
     */
    public interface Callback {

    }

}
