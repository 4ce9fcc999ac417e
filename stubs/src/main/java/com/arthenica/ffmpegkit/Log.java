/*
 * Stand-in for ffmpeg-kit (com.arthenica:ffmpeg-kit, not served here): one line of ffmpeg's
 * output, as handed to a LogCallback.
 */
package com.arthenica.ffmpegkit;

public class Log {
    private final long sessionId;
    private final String message;

    public Log(long sessionId, String message) {
        this.sessionId = sessionId;
        this.message = message;
    }

    @Override
    public String toString() {
        return "Log{sessionId=" + sessionId + ", message='" + message + "'}";
    }
}
