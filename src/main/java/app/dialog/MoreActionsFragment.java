/*
 * Bottom sheet with two action rows. createBinding inflates the layout and checks three
 * LinearLayouts, keeping the first as the first item and the third as the second item.
 * bindListeners attaches a ClickDispatcher to the first item and a ClickHandler to the second,
 * each bound to this fragment. MoreActionsCallback declares onFirstAction and onSecondAction, and
 * setOnMoreClickListener stores an implementation in listener.
 */
package app.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.base.BaseBindingBottomSheet;
import app.base.ClickDispatcher;
import util.Analytics;
import databinding.MoreActionsBinding;
import app.listeners.ClickHandler;

/**
 * 更多操作彈出視窗
 * 
 */
public final class MoreActionsFragment extends BaseBindingBottomSheet {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Null until setOnMoreClickListener is called.
     */
    public MoreActionsCallback listener; // 更多事件監聽器

    // 無需建構函式

    


    @Override
    public final androidx.viewbinding.ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // 填充佈局
        View root = inflater.inflate(2131427469, container, false);
        // i tracks the ID being checked, so the exception names the first missing view.
        int i = 2131231169;
        // 查找第一個操作的線性佈局
        LinearLayout _LinearLayout = (LinearLayout) Analytics.findChildViewById(2131231169, root);
        if (_LinearLayout != null) {
            // The middle layout is only checked for presence and is not kept in the binding.
            i = 2131231174;
            // 查找必要的線性佈局
            if ((LinearLayout) Analytics.findChildViewById(2131231174, root) != null) {
                i = 2131231185;
                // 查找第二個操作的線性佈局
                LinearLayout _BottomLayout = (LinearLayout) Analytics.findChildViewById(2131231185, root);
                // The root is cast to FrameLayout, and the two kept layouts become firstItemLayout
                // and secondItemLayout.
                if (_BottomLayout != null) {
                    // 返回初始化好的視圖綁定實例
                    return new MoreActionsBinding((FrameLayout) root, _LinearLayout, _BottomLayout);
                }
            }
        }
        // 如果找不到指定 ID 的視圖，抛出異常
        String resourceName = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * 綁定點擊事件監聽器
     */
    @Override
    public final void bindListeners() {
        // 第二個
        ((MoreActionsBinding) binding).secondItemLayout.setOnClickListener(new ClickHandler(22, this));
        // 第一個
        ((MoreActionsBinding) binding).firstItemLayout.setOnClickListener(new ClickDispatcher(19, this));
    }

    /**
     * 設置點擊事件監聽器
     * @param moreActionsCallback 需要設置的監聽器
     */
    public void setOnMoreClickListener(MoreActionsCallback moreActionsCallback) {
        this.listener = moreActionsCallback;
    }

    @Override
    public final void setupViews() {
        
    }

    @Override
    public final void loadData() {

    }

    /**
     * 定義更多事件的回調接口
     */
    public interface MoreActionsCallback {
        /**
         * 第一個事件回調
         */
        public abstract void onFirstAction();

        /**
         * 第二個事件回調
         */
        public abstract void onSecondAction();
    }
}
