/*
 * Shows a centered coupon dialog that cannot be cancelled, with an amount and a live countdown.
 * onCreate takes the coupon from the fragment arguments under the key "coupon". createBinding
 * inflates the layout and checks a fixed set of child views, failing at once if any is missing.
 * bindContent fills in the amount and starts a CountDownTimerHelper over the day, hour, minute and
 * second text views, and onDestroy cancels that timer. The coupon must be in the arguments before
 * onCreate runs, or the amount and countdown are never filled.
 */
package app.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseBottomFragment;
import app.base.ClickDispatcher;
import util.Analytics;
import app.databinding.CouponBinding;
import app.listeners.ClickHandler;
import app.listeners.MultiListener;
import app.util.CountDownTimerHelper;
import com.elbeza.write.expert.mvvm.model.CouponResponse;

/**
 * 優惠券對話框
 *
 * 顯示優惠券訊息的對話框。
 *
 */
public final class CouponDialogFragment extends BaseBottomFragment {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Null until bindContent runs with a coupon. onDestroy sets it back to null after cancelling,
     * so a second onDestroy skips the cancel.
     */
    public CountDownTimerHelper countDownTimer; // 倒計時器

    /**
     * Set in onCreate. It stays null when there are no arguments or no "coupon" key, and
     * bindContent then leaves every view untouched.
     */
    public CouponResponse coupon; // 優惠券實體
    /**
     * Set only through setOnClickBottomListener. Callback declares no methods, so the field just
     * holds whatever object the caller passes.
     */
    public Callback listener; // 點擊事件監聽器

    // 無需建構函式

    @Override
    public final void onDestroy() {
        // 釋放 CountDownTimer 資源
        if (countDownTimer != null) {
            // The helper is cancelled before super.onDestroy, while the fragment still exists.
            // Clearing the field then drops the reference to the helper and the text views it
            // holds.
            countDownTimer.cancel();
            countDownTimer = null;
        }

        super.onDestroy();
    }

    @Override
    public final androidx.viewbinding.ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the view is handed back inside the binding and is not added to
        // the container here.
        View root = inflater.inflate(2131427466, container, false);
        // i always holds the ID being looked up, so when the chain stops it names the first
        // missing view. For example, if the amount view is absent, i still holds the amount ID
        // when the exception is thrown.
        int i = 2131231089;

        // 查找關閉按鈕
        ImageView closeIcon = (ImageView) Analytics.findChildViewById(2131231089, root);
        // Each lookup is nested inside the previous one, so a later view is searched only after
        // every earlier one was found. Several lookups only prove that a view exists and are not
        // kept in the binding.
        if (closeIcon != null) {
            i = 2131231505;
            if ((TextView) Analytics.findChildViewById(2131231505, root) != null) {
                i = 2131231509;
                if ((TextView) Analytics.findChildViewById(2131231509, root) != null) {
                    i = 2131231510;
                    if ((TextView) Analytics.findChildViewById(2131231510, root) != null) {
                        i = 2131231562;
                        // 查找金額文本
                        TextView amountText = (TextView) Analytics.findChildViewById(2131231562, root);
                        if (amountText != null) {
                            i = 2131231569;
                            // 查找倒計時文本
                            TextView dayText = (TextView) Analytics.findChildViewById(2131231569, root);
                            if (dayText != null) {
                                i = 2131231594;
                                // 查找按鈕文本
                                TextView receiveButton = (TextView) Analytics.findChildViewById(2131231594, root);
                                if (receiveButton != null) {
                                    i = 2131231597;
                                    TextView hourText = (TextView) Analytics.findChildViewById(2131231597, root);
                                    if (hourText != null) {
                                        i = 2131231615;
                                        TextView minuteText = (TextView) Analytics.findChildViewById(2131231615, root);
                                        if (minuteText != null) {
                                            i = 2131231669;
                                            TextView secondText = (TextView) Analytics.findChildViewById(2131231669, root);
                                            if (secondText != null) {
                                                i = 2131231776;
                                                // 查找其餘必要視圖
                                                if (Analytics.findChildViewById(2131231776, root) != null) {
                                                    i = 2131231777;
                                                    if (Analytics.findChildViewById(2131231777, root) != null) {
                                                        i = 2131231778;
                                                        if (Analytics.findChildViewById(2131231778, root) != null) {
                                                            i = 2131231779;
                                                            if (Analytics.findChildViewById(2131231779, root) != null) {
                                                                i = 2131231780;
                                                                if (Analytics.findChildViewById(2131231780, root) != null) {
                                                                    i = 2131231781;
                                                                    if (Analytics.findChildViewById(2131231781, root) != null) {
                                                                        // Only seven of the sixteen checked views go into
                                                                        // CouponBinding. The root is cast to LinearLayout,
                                                                        // so a layout with another root type throws
                                                                        // ClassCastException here.
                                                                        return new CouponBinding((LinearLayout) root, closeIcon, amountText, dayText, receiveButton, hourText, minuteText, secondText);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // 若找不到指定的View，抛出NullPointerException異常
        String resourceName = root.getResources().getResourceName(i);
        // getResourceName turns i into a readable name for the message. A layout that lacks any
        // checked view therefore fails while the binding is built, not later when the view is
        // first used.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The amount string from getRmb is parsed as a double and truncated toward zero: "19.9" shows
     * 19 and "-0.5" shows 0. The getMint string is parsed as a long and multiplied by 1000, so
     * "3600" becomes 3600000 and is passed to the helper. A null or non-numeric string throws
     * before the timer is created.
     */
    @Override
    public final void bindContent() {
        // 綁定優惠券資訊
        if (coupon != null) {
            // 1. 設置優惠券金額
            double d = Double.parseDouble(coupon.getRmb());
            ((CouponBinding) binding).amountText.setText(String.valueOf((int) d));

            // 2. 設置優惠券剩餘時間
            long j = Long.parseLong(coupon.getMint()) * 1000;
            // The helper gets the four text views and the duration j. Its finish listener is set
            // before start, so the listener is in place for the whole countdown.
            countDownTimer = new CountDownTimerHelper(
                    ((CouponBinding) binding).dayText,
                    ((CouponBinding) binding).hourText,
                    ((CouponBinding) binding).minuteText,
                    ((CouponBinding) binding).secondText,
                    j);

            // 3. 設置計時器完成監聽
            countDownTimer.setOnTimerFinishListener(new MultiListener(14, this));

            // 4. 啟動計時器
            countDownTimer.start();
        }
    }


    /**
     * Centers the window, and width -1 (MATCH_PARENT) makes it span the screen. A ColorDrawable of
     * 0 makes the window background fully transparent, so only the layout draws.
     */
    @Override
    public final void setupWindow() {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        attributes.width = -1;
        window.setAttributes(attributes); window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(0));
    }

    /**
     * With cancelable set to false, back presses and outside taps do not dismiss the dialog; it
     * stays until code dismisses it.
     */
    @Override
    public final void setupNothing() {
        // 設置對話框不可取消
        setCancelable(false);
    }

    /**
     * The receive view and the close view each get their own handler, bound to this fragment and
     * given its own integer code.
     */
    @Override
    public final void bindClickListeners() {
        // 按鈕文本
        ((CouponBinding) binding).receiveButton.setOnClickListener(new ClickHandler(21, this));
        // 關閉按鈕
        ((CouponBinding) binding).closeButton.setOnClickListener(new ClickDispatcher(18, this));
    }

    /**
     * super.onCreate runs first, and then the coupon is read. The coupon is therefore set before
     * the view is created and before bindContent reads it.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // 讀取 Bundle 的輸入參數
        if (getArguments() != null) {
            // 1. 優惠券
            coupon = getArguments().getParcelable("coupon");
        }
    }

    /**
     * 設置點擊事件監聽器
     * @param listener 要設置的監聽器
     */
    public void setOnClickBottomListener(Callback listener) {
        this.listener = listener;
    }

    /**
     * 定義點擊事件的回調接口
     */
    public interface Callback {

    }

}
