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
     * Whatever is set here must be a MainActivity.MainActivityCallback. onClick casts it without
     * checking the type.
     */
    public Callback listener;

    /**
     * Read only in onCreate, so set it before the dialog is first shown; later changes do not
     * reload the image. A null or empty url skips loading, and the image view keeps what the
     * layout gives it.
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
            // Confirm button. Nothing happens without a listener, and this case never dismisses
            // the dialog.
            case 2131231697:
                if (this.listener != null) {
                    MainActivity.MainActivityCallback _NoteEditor = (MainActivity.MainActivityCallback) this.listener;
                    BaseActivity activity = _NoteEditor.activity;
                    // The update page opens only once storage permission is held. Without it, this
                    // tap only asks or explains, so the user must tap again after granting.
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
                        // With no updateInfo, the tap has no effect.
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
            // Close button. When the callback's flag is set, the app is closed first. The dialog
            // is dismissed in every case, even with no listener.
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
        // h3.j_2.f() returns true, it uses the application context.
        if (!TextUtils.isEmpty(url)){
            // 依 View 所在的 Fragment 或 Activity 取得 Glide 的請求管理器後載入圖片
            View current = imageView;
            a3.k_2 retriever = com.bumptech.glide.b_2.c(current.getContext());
            com.bumptech.glide.h_2 requestManager;
            if (h3.j_2.f()) {
                requestManager = retriever.f(current.getContext().getApplicationContext());
            } else {
                if (current.getContext() == null) {
                    throw new NullPointerException("Unable to obtain a request manager for a view without a Context");
                }
                Activity activity = a3.k_2.a(current.getContext());
                if (activity != null) {
                    if (activity instanceof FragmentActivity) {
                        FragmentActivity fragmentActivity = (FragmentActivity) activity;
                        // retriever.f is a view-to-fragment map kept on the retriever. It is
                        // cleared before it is filled and again after the walk, so no view or
                        // fragment stays in it between loads.
                        retriever.f.clear();
                        a3.k_2.c(fragmentActivity.A().c.d(), retriever.f);
                        View content = fragmentActivity.findViewById(android.R.id.content);
                        Fragment fragment = null;
                        // The walk stops at the content view, at the first view found in the map,
                        // or at a view whose parent is not a View. In the last two cases without a
                        // match, fragment stays null and the activity is used.
                        for (; !current.equals(content); current = (View) current.getParent()) {
                            fragment = retriever.f.getOrDefault(current, null);
                            if (fragment != null || !(current.getParent() instanceof View)) {
                                break;
                            }
                        }
                        retriever.f.clear();
                        if (fragment != null) {
                            if (fragment.g() == null) {
                                throw new NullPointerException("You cannot start a load on a fragment before it is attached or after it is destroyed");
                            }
                            if (h3.j_2.f()) {
                                requestManager = retriever.f(fragment.g().getApplicationContext());
                            } else {
                                androidx.fragment.app.o_2 childManager = fragment.d();
                                Context context = fragment.g();
                                View fragmentView;
                                boolean visible;
                                // getVisibility() == 0 is View.VISIBLE. A fragment view with no
                                // window token counts as not visible.
                                if (fragment.n() && !fragment.y_3 && (fragmentView = fragment.H) != null
                                        && fragmentView.getWindowToken() != null && fragment.H.getVisibility() == 0) {
                                    visible = true;
                                } else {
                                    visible = false;
                                }
                                requestManager = retriever.k(context, childManager, fragment, visible);
                            }
                        } else {
                            requestManager = retriever.g(fragmentActivity);
                        }
                    } else {
                        // Same walk for platform fragments, using the separate map retriever.g,
                        // which is also cleared on both sides.
                        retriever.g.clear();
                        retriever.b(activity.getFragmentManager(), retriever.g);
                        View content = activity.findViewById(android.R.id.content);
                        android.app.Fragment fragment = null;
                        for (; !current.equals(content); current = (View) current.getParent()) {
                            fragment = retriever.g.getOrDefault(current, null);
                            if (fragment != null || !(current.getParent() instanceof View)) {
                                break;
                            }
                        }
                        retriever.g.clear();
                        if (fragment == null) {
                            requestManager = retriever.e(activity);
                        } else {
                            if (fragment.getActivity() == null) {
                                throw new IllegalArgumentException("You cannot start a load on a fragment before it is attached");
                            }
                            if (!h3.j_2.f()) {
                                FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                                requestManager = retriever.d(fragment.getActivity(), childFragmentManager, fragment, fragment.isVisible());
                            } else {
                                requestManager = retriever.f(fragment.getActivity().getApplicationContext());
                            }
                        }
                    }
                } else {
                    requestManager = retriever.f(current.getContext().getApplicationContext());
                }
            }
            ((com.bumptech.glide.g_2) requestManager.m(url).e(n2.l_2.c)).y(imageView);
        }

        // 設置對話框的外觀參數
        WindowManager.LayoutParams _WMLayoutParams = getWindow().getAttributes();
        _WMLayoutParams.gravity = Gravity.CENTER; // 對話框居中顯示
        // -1 is MATCH_PARENT, so the dialog spans the full screen width.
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
