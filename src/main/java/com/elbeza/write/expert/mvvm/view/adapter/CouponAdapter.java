/*
 * Binds coupons with their description, whole-number discount, usage threshold, a live countdown
 * and a check mark. The countdown is the coupon's getMint() value in seconds minus the time passed
 * since startTime, which the caller must set before binding. One CountDownTimerHelper per row is
 * kept in timers, keyed by the hour TextView, so a recycled row cancels its old timer.
 * cancelTimers stops every stored timer.
 */
package com.elbeza.write.expert.mvvm.view.adapter;

import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.util.CountDownTimerHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elbeza.write.expert.R;
import com.elbeza.write.expert.mvvm.model.CouponResponse;
import com.elbeza.write.expert.mvvm.model.event.CouponStatusEvent;

import org.greenrobot.eventbus.EventBus;

import app.listeners.MultiTypeCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class CouponAdapter extends BaseQuickAdapter<CouponResponse, BaseViewHolder> {
    public static final int DEFAULT_INDEX = 0;
    public HashMap timers = new HashMap();
    public long startTime;

    public CouponAdapter() {
        super(R.layout.item_coupon);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder baseViewHolder, CouponResponse bean) {
        baseViewHolder.setText(R.id.tv_desp, bean.getDesp());
        // The amount string is parsed as a double and truncated, so "9.9" shows 9. A null or
        // non-numeric value throws.
        baseViewHolder.setText(R.id.tv_discount, String.valueOf((int) Double.parseDouble(bean.getRmb())));
        double rmbtj = Double.parseDouble(bean.getRmbtj());
        if (rmbtj > 0) {
            baseViewHolder.setText(R.id.tv_discount_rule,
                    new StringBuilder("(满").append((int) rmbtj).append("可用)").toString());
        } else {
            baseViewHolder.setText(R.id.tv_discount_rule, "(全场可用)");
        }
        TextView tv_time_hour = baseViewHolder.getView(R.id.tv_time_hour);
        TextView tv_time_min = baseViewHolder.getView(R.id.tv_time_min);
        TextView tv_time_sec = baseViewHolder.getView(R.id.tv_time_sec);
        TextView tv_time_mil = baseViewHolder.getView(R.id.tv_type);
        // Example: a getMint() of "600" with 120000 ms passed since startTime leaves 600000 -
        // 120000 = 480000 ms.
        long countdown = Long.parseLong(bean.getMint()) * 1000 - (System.currentTimeMillis() - startTime);
        // a recycled view may still be driven by the timer of its previous item
        CountDownTimer previousTimer = (CountDownTimer) timers.get(tv_time_hour);
        if (previousTimer != null) {
            previousTimer.cancel();
        }
        if (countdown > 0) {
            CountDownTimerHelper countDownTimer = new CountDownTimerHelper(tv_time_hour, tv_time_min, tv_time_sec, tv_time_mil, countdown);
            countDownTimer.setOnTimerFinishListener(new MultiTypeCallback(8));
            countDownTimer.start();
            timers.put(tv_time_hour, countDownTimer);
        } else {
            // An expired coupon posts a timeout CouponStatusEvent on every bind instead of
            // starting a timer.
            EventBus.getDefault().post(new CouponStatusEvent("timeout"));
        }
        if (bean.isSelected()) {
            baseViewHolder.getView(R.id.iv_check).setSelected(true);
        } else {
            baseViewHolder.getView(R.id.iv_check).setSelected(false);
        }
    }

    /**
     * Cancels each timer in the map; the entries stay in it afterwards.
     */
    public final void cancelTimers() {
        if (timers == null) return;
        for(Object o : timers.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            Objects.toString(entry.getKey());
            Objects.toString(entry.getValue());
            ((CountDownTimer) entry.getValue()).cancel();
        }
    }
}
