package utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * The wait after an SMS code was sent: the send button is disabled and counts down 60 seconds,
 * then offers to send again.
 */
public final class CodeCountDownTimer extends CountDownTimer {

    public static final long WAIT_MILLIS = 60_000;

    public final Context context;
    public final TextView sendView;

    public CodeCountDownTimer(Context context, TextView sendView) {
        super(WAIT_MILLIS, 1000);
        this.context = context;
        this.sendView = sendView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        sendView.setEnabled(false);
        sendView.setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
    }

    @Override
    public void onFinish() {
        sendView.setEnabled(true);
        sendView.setText("重新获取");
    }
}
