/*
 * Stand-in for ffmpeg-kit (com.arthenica:ffmpeg-kit, not served here): runs a command line with
 * the host's ffmpeg (see FFmpegKitConfig).
 */
package com.arthenica.ffmpegkit;

public class FFmpegKit {
    private FFmpegKit() {}

    /**
     * Splits the command like ffmpeg-kit does (FFmpegKitConfig.parseArguments), runs ffmpeg on a
     * background thread and then calls completeCallback there. Returns the session at once.
     */
    public static FFmpegSession executeAsync(String command,
                                             FFmpegSessionCompleteCallback completeCallback,
                                             LogCallback logCallback,
                                             StatisticsCallback statisticsCallback) {
        FFmpegSession session = new FFmpegSession(FFmpegKitConfig.parseArguments(command),
                completeCallback, logCallback, statisticsCallback,
                FFmpegKitConfig.getLogRedirectionStrategy());
        FFmpegKitConfig.asyncFFmpegExecute(session);
        return session;
    }
}
