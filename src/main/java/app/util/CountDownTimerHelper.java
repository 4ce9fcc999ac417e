package app.util;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.util.Locale;

/**
 * A coupon's remaining time shown live in four text views: hours, minutes, seconds and tenths
 * of a second. When it runs out the views show zeros and the listener is told.
 */
public final class CountDownTimerHelper extends CountDownTimer {

    /** Told once the time is up. */
    public interface OnFinishListener {
        void onFinish();
    }

    /** The same listener as some callers implement it, with the call named onDismiss. */
    public interface CountDownListener extends OnFinishListener {
        void onDismiss();

        @Override
        default void onFinish() {
            onDismiss();
        }
    }

    /** The views are redrawn every tenth of a second. */
    public static final long INTERVAL = 100;

    public final TextView hourView;
    public final TextView minuteView;
    public final TextView secondView;
    public final TextView tenthView;
    public OnFinishListener listener;

    public CountDownTimerHelper(TextView hourView, TextView minuteView, TextView secondView,
                                TextView tenthView, long millisInFuture) {
        super(millisInFuture, INTERVAL);
        this.hourView = hourView;
        this.minuteView = minuteView;
        this.secondView = secondView;
        this.tenthView = tenthView;
        show(millisInFuture);
    }

    public void setOnTimerFinishListener(OnFinishListener listener) {
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        show(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        show(0);
        if (listener != null) {
            listener.onFinish();
        }
    }

    /** Hours count on past a day, e.g. 26 h 5 min 9.4 s shows 26, 05, 09, 4. */
    private void show(long millis) {
        long hours = millis / 3_600_000;
        long minutes = millis % 3_600_000 / 60_000;
        long seconds = millis % 60_000 / 1000;
        long tenths = millis % 1000 / 100;
        hourView.setText(String.format(Locale.ROOT, "%02d", hours));
        minuteView.setText(String.format(Locale.ROOT, "%02d", minutes));
        secondView.setText(String.format(Locale.ROOT, "%02d", seconds));
        tenthView.setText(String.valueOf(tenths));
    }
}
