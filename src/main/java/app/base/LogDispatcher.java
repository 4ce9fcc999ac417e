package app.base;

import com.arthenica.ffmpegkit.Log;
import com.arthenica.ffmpegkit.LogCallback;

/**
 * The log callback of an ffmpeg run; every kind only reads the line, like the log callbacks of
 * CallbackDispatcher and DispatchCallback.
 */
public final class LogDispatcher implements LogCallback {
    public final int kind;

    public LogDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final void apply(Log log) {
        log.toString();
    }
}
