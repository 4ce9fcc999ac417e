/*
 * Stand-in for ffmpeg-kit (com.arthenica:ffmpeg-kit, not served here): the callback a session
 * calls once its ffmpeg run has ended.
 */
package com.arthenica.ffmpegkit;

public interface FFmpegSessionCompleteCallback {
    void apply(FFmpegSession session);
}
