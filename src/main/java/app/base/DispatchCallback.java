/*
 * Combines several callback interfaces behind a kind fixed at construction. It has no target, so
 * it touches no screen state. The ResponseBody function picks one ResponseParser method for each
 * kind from 16 to 28 and uses convertModel for any other kind. In the Rx source, kind 9 waits five
 * seconds and then emits true, while every other kind completes at once unless the subscriber has
 * already disposed. The error consumer prints the stack trace for kind 8.
 */
package app.base;

import android.content.Context;

import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.elbeza.write.expert.base.BaseActivity;
import com.elbeza.write.expert.mvvm.view.activity.LoginActivity;
import com.elbeza.write.expert.mvvm.view.activity.TtsActivity;
import com.elbeza.write.expert.mvvm.view.activity.TtsWorkActivity;

import java.util.List;

import okhttp3.ResponseBody;

import com.arthenica.ffmpegkit.Log;
import com.arthenica.ffmpegkit.LogCallback;
import com.arthenica.ffmpegkit.Statistics;
import com.arthenica.ffmpegkit.StatisticsCallback;
import com.yanzhenjie.permission.Action;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import aide.LocalVideoToTextFragment;
import aide.VideoLinkToTextFragment;
import aide.LocalMusicFragment;
import aide.WorksFragment;
import app.api.ResponseParser;

// 按 kind 分发多种回调
public final class DispatchCallback implements Action, AuthUIControlClickListener, LogCallback, StatisticsCallback, Consumer, ObservableOnSubscribe, Function<ResponseBody, Object> {
    /**
     * Each method except onClick switches on this value, and any value without its own case takes
     * that method's default branch.
     */
    public final int kind; // 用于分发不同行为的标识

    @Override
    public final void apply(Statistics event) {
        switch (kind) {
            // 处理 kind = 6 或 7 的事件
            case 6: case 7:
                event.toString();
                break;

            // 处理 kind = 12 或 13 的事件
            case 12: case 13:
                event.toString();
                break;

            default:
                String tag = VideoLinkToTextFragment.TAG;
                event.toString();
                break;
        }
    }

    @Override
    public final void apply(Log event) {
        switch (kind) {
            // 处理 kind = 3,4,5 的事件
            case 3: case 4: case 5:
                event.toString();
                break;

            default:
                String tag = LocalVideoToTextFragment.TAG;
                event.toString();
                break;
        }
    }

    @Override
    public final void subscribe(ObservableEmitter callback) {
        switch (kind) {
            // 处理 kind = 9：等待 5 秒后发出 true
            case 9:
                String tag = LocalVideoToTextFragment.TAG;
                try {
                    Thread.sleep(5000L);
                    callback.onNext(Boolean.TRUE);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return;

            default:
                // The default branch completes without emitting anything, and only while the
                // downstream has not disposed.
                if (!callback.isDisposed()) {
                    try {
                        // 调用下游回调
                        callback.onComplete();
                    } finally {
                        // 释放资源
                    }
                }
                return;

        }
    }

    @Override
    public final void onAction(Object value) {
        switch (kind) {
            case 0:
                {
                    List list = (List) value;
                }
                break;

            default:
                List list = (List) value;

                break;
        }
    }

    public DispatchCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(String text, Context context, String extra) {
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            // Both branches cast the value to Throwable, so a non-Throwable value throws
            // ClassCastException; only kind 8 prints the stack.
            case 8: // 处理 kind = 8 的异常回调
                ((Throwable) value).printStackTrace(); // 打印堆栈
                break;

            default:
                Throwable e = (Throwable) value;
                break;
        }
    }

    @Override
    public final Object apply(ResponseBody value) {
        // 根据 kind 选择解析方法
        return switch (kind) {
            case 16 -> ResponseParser.parseBody((ResponseBody) value);
            case 17 -> ResponseParser.readBody((ResponseBody) value);
            case 18 -> ResponseParser.decodeBody((ResponseBody) value);
            case 19 -> ResponseParser.convertBody((ResponseBody) value);
            case 20 -> ResponseParser.mapBody((ResponseBody) value);
            case 21 -> ResponseParser.parseResult((ResponseBody) value);
            case 22 -> ResponseParser.readResult((ResponseBody) value);
            case 23 -> ResponseParser.decodeResult((ResponseBody) value);
            case 24 -> ResponseParser.convertResult((ResponseBody) value);
            case 25 -> ResponseParser.mapResult((ResponseBody) value);
            case 26 -> ResponseParser.parseModel((ResponseBody) value);
            case 27 -> ResponseParser.readModel((ResponseBody) value);
            case 28 -> ResponseParser.decodeModel((ResponseBody) value);
            default -> ResponseParser.convertModel((ResponseBody) value);
        };

    }
}
