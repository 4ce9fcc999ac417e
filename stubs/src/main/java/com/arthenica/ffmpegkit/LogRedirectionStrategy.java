/*
 * Stand-in for ffmpeg-kit (com.arthenica:ffmpeg-kit, not served here): when a session's ffmpeg
 * output is also printed to the Android log.
 */
package com.arthenica.ffmpegkit;

public enum LogRedirectionStrategy {
    ALWAYS_PRINT_LOGS,
    PRINT_LOGS_WHEN_NO_CALLBACKS_DEFINED,
    PRINT_LOGS_WHEN_GLOBAL_CALLBACK_NOT_DEFINED,
    PRINT_LOGS_WHEN_SESSION_CALLBACK_NOT_DEFINED,
    NEVER_PRINT_LOGS
}
