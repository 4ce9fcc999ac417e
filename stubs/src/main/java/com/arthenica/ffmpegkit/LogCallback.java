/*
 * Stand-in for ffmpeg-kit (com.arthenica:ffmpeg-kit, not served here): the callback that gets
 * each line ffmpeg prints.
 */
package com.arthenica.ffmpegkit;

public interface LogCallback {
    void apply(Log log);
}
