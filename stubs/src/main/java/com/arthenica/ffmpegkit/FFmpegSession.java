/*
 * Stand-in for ffmpeg-kit (com.arthenica:ffmpeg-kit, not served here): one ffmpeg run, its
 * arguments and callbacks, and, once it has ended, its return code or the failure that kept it
 * from running.
 */
package com.arthenica.ffmpegkit;

import java.util.concurrent.atomic.AtomicLong;

public class FFmpegSession {
    private static final AtomicLong SESSION_ID = new AtomicLong(1);

    final long sessionId;
    final String[] arguments;
    final FFmpegSessionCompleteCallback completeCallback;
    final LogCallback logCallback;
    final StatisticsCallback statisticsCallback;
    final LogRedirectionStrategy logRedirectionStrategy;
    private volatile ReturnCode returnCode;
    private volatile String failStackTrace;

    public FFmpegSession(String[] arguments, FFmpegSessionCompleteCallback completeCallback,
                         LogCallback logCallback, StatisticsCallback statisticsCallback,
                         LogRedirectionStrategy logRedirectionStrategy) {
        this.sessionId = SESSION_ID.getAndIncrement();
        this.arguments = arguments;
        this.completeCallback = completeCallback;
        this.logCallback = logCallback;
        this.statisticsCallback = statisticsCallback;
        this.logRedirectionStrategy = logRedirectionStrategy;
    }

    /** ffmpeg's exit code; null while running, or when ffmpeg could not be started. */
    public ReturnCode getReturnCode() {
        return returnCode;
    }

    /** The stack trace of the failure that kept ffmpeg from running, else null. */
    public String getFailStackTrace() {
        return failStackTrace;
    }

    void complete(ReturnCode returnCode) {
        this.returnCode = returnCode;
    }

    void fail(String stackTrace) {
        this.failStackTrace = stackTrace;
    }
}
