/*
 * Centered dialog that shows an image from url, with a confirm text and a close icon. Both are
 * routed to onClick by view ID. The listener is cast to MainActivity.MainActivityCallback, and its
 * activity and flag decide the outcome. Confirm checks storage permission, then either asks for it
 * or opens UpdateActivity with the activity's update info. Close may end the app before it
 * dismisses. url is read only in onCreate, so it must be set before the dialog is first shown.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.util.PermissionUtils;
import utils.PrefsUtil;

import com.elbeza.write.expert.base.BaseActivity;
import com.elbeza.write.expert.mvvm.view.activity.MainActivity;
import com.elbeza.write.expert.mvvm.view.activity.UpdateActivity;

/**
 * 圖片對話框
 *
 */
public final class ImageDialog extends Dialog implements View.OnClickListener {

    /**
     * Set through setOnClickBottomListener. When it is null, confirm does nothing and close only
     * dismisses.
     */
    public Callback listener;

    /**
     * A null or empty value skips the image load, leaving the ImageView as the layout defines it.
     */
    public String url;

    public ImageView imageView;

    public ImageDialog(BaseActivity paramActivity) {
        super(paramActivity, 2131820773);
    }

    /**
     * 點擊事件處理
     * @param paramView 當前被點擊的 View
     */
    @Override
    public final void onClick(View paramView) {
        // 根據點擊的 View ID 來執行相應操作
        switch (paramView.getId()) {
            // Confirm never calls dismiss, so the dialog stays open after any of its branches.
            case 2131231697:
                if (this.listener != null) {
                    MainActivity.MainActivityCallback _NoteEditor = (MainActivity.MainActivityCallback) this.listener;
                    BaseActivity activity = _NoteEditor.activity;
                    // Without permission, the "refuse_storage" preference (default false) decides
                    // between showing an explanatory permission dialog and making a fresh
                    // permission request.
                    if (!PermissionUtils.hasStoragePermission(activity.context)) {
                        // 未取得儲存權限：曾拒絕過則顯示提示，否則請求權限
                        if (PrefsUtil.getBoolean(_NoteEditor.activity.context, "refuse_storage", false)) {
                            String message = _NoteEditor.activity.getResources().getString(2131755057);
                            _NoteEditor.activity.showPermissionDialog(message);
                        } else {
                            _NoteEditor.activity.requestStoragePermission();
                        }
                    } else {
                        MainActivity mainActivity = _NoteEditor.activity;
                        // With permission but no update info, the tap does nothing. Otherwise the
                        // bundle carries getApkurl under "url", getDespimgurl under "updateInfo",
                        // and isAuto as true.
                        if (mainActivity.updateInfo != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", mainActivity.updateInfo.getApkurl());
                            bundle.putString("updateInfo", mainActivity.updateInfo.getDespimgurl());
                            bundle.putBoolean("isAuto", true);
                            mainActivity.openActivity(UpdateActivity.class, bundle);
                        }
                    }
                }
                break;
            // The close icon always dismisses the dialog. When the callback's flag is true, it
            // first calls closeApp on the activity.
            case 2131231086:
                if (this.listener != null) {
                    MainActivity.MainActivityCallback _NoteEditor = (MainActivity.MainActivityCallback) this.listener;
                    if (_NoteEditor.flag) {
                        // 退出程式
                        _NoteEditor.activity.closeApp();
                    }
                }
                // 關閉當前對話框
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * 對話框創建回調，初始化佈局和點擊事件
     * @param savedInstanceState 儲存的狀態
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 設置對話框內容視圖
        setContentView(2131427491);

        // 初始化圖片顯示的 ImageView
        imageView = findViewById(2131231065);

        // 初始化並設置確認按鈕點擊
        TextView _TextView2 = findViewById(2131231697);
        _TextView2.setOnClickListener(this);

        // 初始化並設置關閉按鈕點擊
        ImageView _ImageView2 = findViewById(2131231086);
        _ImageView2.setOnClickListener(this);


        // Picks the request manager from the nearest fragment that owns a view on the path up to
        // the content view. Failing that, it uses the activity. When there is no activity, or when
        // called off the main thread, it uses the application context.
        if (!TextUtils.isEmpty(url)){
            // 依 View 所在的 Fragment 或 Activity 取得 Glide 的請求管理器後載入圖片
            com.bumptech.glide.Glide.with(imageView).load(url).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).into(imageView);
        }

        // 設置對話框的外觀參數
        WindowManager.LayoutParams _WMLayoutParams = getWindow().getAttributes();
        _WMLayoutParams.gravity = Gravity.CENTER; // 對話框居中顯示
        _WMLayoutParams.width = -1; // 對話框寬度充滿螢幕
        getWindow().setAttributes(_WMLayoutParams); // 應用對話框的屬性設置
    }

    /**
     * 設置點擊事件的監聽器
     * @param paramCallback 要設置的監聽器
     */
    public void setOnClickBottomListener(Callback paramCallback) {
        this.listener = paramCallback;
    }

    /**
     * 點擊事件的回調接口
     */
    public interface Callback {
    }

}
