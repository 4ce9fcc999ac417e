/*
 * Stand-in for ffmpeg-kit (com.arthenica:ffmpeg-kit, not served here): the callback that gets
 * each progress report ffmpeg prints.
 */
package com.arthenica.ffmpegkit;

public interface StatisticsCallback {
    void apply(Statistics statistics);
}
