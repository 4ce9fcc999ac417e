/*
 * Acts as several callbacks in one class, with the constructor's mode choosing what each callback
 * does. When a countdown finishes, it posts a coupon timeout event on the EventBus. As an RxJava
 * map function, it turns a ResponseBody into a parsed result through ResponseParser. It also
 * serves as an FFmpegKit log and statistics callback, and as an Observable source that waits five
 * seconds and then emits true. Because mode is final, one instance keeps the same behaviour for
 * its whole life, and each role reacts only to the mode values it handles.
 */
package app.listeners;

import com.elbeza.write.expert.mvvm.model.event.CouponStatusEvent;
import com.elbeza.write.expert.mvvm.view.activity.TtsActivity;
import com.elbeza.write.expert.mvvm.view.adapter.CouponAdapter;

import aide.AudioToTextFragment;
import aide.LocalVideoToTextFragment;
import aide.WorksFragment;
import app.api.ResponseParser;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.functions.Function;
import io.reactivex.ObservableOnSubscribe;
import com.arthenica.ffmpegkit.LogCallback;
import com.arthenica.ffmpegkit.Log;
import com.arthenica.ffmpegkit.StatisticsCallback;
import com.arthenica.ffmpegkit.Statistics;
import io.reactivex.ObservableEmitter;
import app.util.CountDownTimerHelper;

import okhttp3.ResponseBody;

public final class MultiTypeCallback implements LogCallback, StatisticsCallback, CountDownTimerHelper.OnFinishListener, ObservableOnSubscribe, Function {

    /**
     * Chooses the branch in the callback methods. Values 12 to 28 matter to apply(Object), 3 to 5
     * to the statistics callback, 0 to 2 and 6 to the log callback, and 9 to subscribe. Any other
     * value falls to each method's default branch.
     */
    public final int mode;

    public MultiTypeCallback(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onFinish() {
        // Runs whatever the mode is, so subscribers to CouponStatusEvent receive the status string
        // "timeout".
        EventBus.getDefault().post(new CouponStatusEvent("timeout"));
    }

    @Override
    public final Object apply(Object obj) {
        // The input must be a ResponseBody, or the cast throws ClassCastException. Each mode from
        // 12 to 28 picks one ResponseParser method; for example, mode 19 calls parseStatus.
        switch(mode) {
            case 12:
                obj = ResponseParser.parseResult((ResponseBody)obj);
                break;
            case 13:
                obj = ResponseParser.parseData((ResponseBody)obj);
                break;
            case 14:
                obj = ResponseParser.parseInfo((ResponseBody)obj);
                break;
            case 15:
                obj = ResponseParser.parseWorks((ResponseBody)obj);
                break;
            case 16:
                obj = ResponseParser.parseCreateChat((ResponseBody)obj);
                break;
            case 17:
                obj = ResponseParser.parseList((ResponseBody)obj);
                break;
            case 18:
                obj = ResponseParser.parseCreateWorks((ResponseBody)obj);
                break;
            case 19:
                obj = ResponseParser.parseStatus((ResponseBody)obj);
                break;
            case 20:
                obj = ResponseParser.parseBillCash((ResponseBody)obj);
                break;
            case 21:
                obj = ResponseParser.parseDetail((ResponseBody)obj);
                break;
            case 22:
                obj = ResponseParser.parseRecord((ResponseBody)obj);
                break;
            case 23:
                obj = ResponseParser.parseConfig((ResponseBody)obj);
                break;
            case 24:
                obj = ResponseParser.parseMessage((ResponseBody)obj);
                break;
            case 25:
                obj = ResponseParser.parsePage((ResponseBody)obj);
                break;
            case 26:
                obj = ResponseParser.parseItem((ResponseBody)obj);
                break;
            case 27:
                obj = ResponseParser.parseEntry((ResponseBody)obj);
                break;
            case 28:
                obj = ResponseParser.parseCount((ResponseBody)obj);
                break;
            default:
                // Every mode outside 12 to 28, including 0, falls back to the generic parseBody.
                obj = ResponseParser.parseBody((ResponseBody)obj);
        }

        return obj;
    }

    @Override
    public final void apply(Statistics status) {
        // Modes 3, 4 and 5 read TtsActivity.DEFAULT_ID, and every other mode reads
        // LocalVideoToTextFragment.TAG. Each branch then builds the string form of the statistics.
        switch(mode) {
            case 3:
                int defaultId = TtsActivity.DEFAULT_ID;
                status.toString();
                break;
            case 4:
                defaultId = TtsActivity.DEFAULT_ID;
                status.toString();
                break;
            case 5:
                defaultId = TtsActivity.DEFAULT_ID;
                status.toString();
                break;
            default:
                String tag = LocalVideoToTextFragment.TAG;
                status.toString();
        }

    }

    @Override
    public final void apply(Log event) {
        // Modes 0, 1, 2 and 6 and the default branch all take the same steps: they read
        // TtsActivity.DEFAULT_ID and build the string form of the log entry.
        switch(mode) {
            case 0:
                int defaultId = TtsActivity.DEFAULT_ID;
                event.toString();
                break;
            case 1:
                defaultId = TtsActivity.DEFAULT_ID;
                event.toString();
                break;
            case 2:
                defaultId = TtsActivity.DEFAULT_ID;
                event.toString();
                break;
            case 6:
                defaultId = TtsActivity.DEFAULT_ID;
                event.toString();
                break;
            default:
                defaultId = TtsActivity.DEFAULT_ID;
                event.toString();
        }

    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        // Both branches block the subscribing thread for 5000 ms and then emit Boolean.TRUE once,
        // so the source should run on a background scheduler. Mode 9 also reads
        // AudioToTextFragment.TAG. The emitter is not completed here.
        switch(mode) {
            case 9:
                String tag = AudioToTextFragment.TAG;
                try {
                    Thread.sleep(5000L);
                    emitter.onNext(Boolean.TRUE);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                break;
            default:
                try {
                    Thread.sleep(5000L);
                    emitter.onNext(Boolean.TRUE);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
        }

    }
}
