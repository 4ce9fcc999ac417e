/*
 * Stand-in for ffmpeg-kit (com.arthenica:ffmpeg-kit, not served here): one progress report of
 * an ffmpeg run, read from ffmpeg's "frame=... size=... time=... bitrate=... speed=..." line.
 */
package com.arthenica.ffmpegkit;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Unlike ffmpeg-kit, which fills each Statistics from values its native layer reports, this stub
 * builds one by parsing the progress line ffmpeg prints. A field is therefore only as exact as
 * that text: the size is counted in whole kB, so "256kB" gives 262144 bytes, and the time is given
 * to hundredths of a second, so "00:00:16.30" gives 16300 ms.
 */
public class Statistics {
    private static final Pattern FIELD = Pattern.compile("(\\w+)=\\s*(\\S+)");

    private final long sessionId;
    private final int videoFrameNumber;
    private final float videoFps;
    private final float videoQuality;
    private final long size;
    private final double time;
    private final double bitrate;
    private final double speed;

    public Statistics(long sessionId, int videoFrameNumber, float videoFps, float videoQuality,
                      long size, double time, double bitrate, double speed) {
        this.sessionId = sessionId;
        this.videoFrameNumber = videoFrameNumber;
        this.videoFps = videoFps;
        this.videoQuality = videoQuality;
        this.size = size;
        this.time = time;
        this.bitrate = bitrate;
        this.speed = speed;
    }

    /** Whether an output line is one of ffmpeg's progress reports. */
    static boolean isProgressLine(String line) {
        return (line.startsWith("frame=") || line.startsWith("size=")) && line.contains("time=");
    }

    /**
     * Reads a progress line such as "size=  256kB time=00:00:16.30 bitrate= 128.6kbits/s
     * speed=32.6x": size in bytes, time in milliseconds, bitrate in kbit/s. Fields ffmpeg
     * printed as N/A stay 0.
     */
    static Statistics parse(long sessionId, String line) {
        int frame = 0;
        float fps = 0;
        float q = 0;
        long size = 0;
        double time = 0;
        double bitrate = 0;
        double speed = 0;
        Matcher m = FIELD.matcher(line);
        while (m.find()) {
            String value = m.group(2);
            try {
                switch (m.group(1)) {
                    case "frame": frame = Integer.parseInt(value); break;
                    case "fps": fps = Float.parseFloat(value); break;
                    case "q": q = Float.parseFloat(value); break;
                    case "size": size = parseSize(value); break;
                    case "time": time = parseTime(value); break;
                    case "bitrate": bitrate = Double.parseDouble(value.replace("kbits/s", "")); break;
                    case "speed": speed = Double.parseDouble(value.replace("x", "")); break;
                    default: break;
                }
            } catch (NumberFormatException e) {
                // N/A and the like: the field stays 0
            }
        }
        return new Statistics(sessionId, frame, fps, q, size, time, bitrate, speed);
    }

    private static long parseSize(String value) {
        String v = value.toLowerCase();
        long unit = 1;
        if (v.endsWith("kib") || v.endsWith("kb")) {
            unit = 1024;
        } else if (v.endsWith("mib") || v.endsWith("mb")) {
            unit = 1024 * 1024;
        }
        return (long) (Double.parseDouble(v.replaceAll("[a-z]+$", "")) * unit);
    }

    /** "01:02:03.45" to milliseconds. */
    private static double parseTime(String value) {
        boolean negative = value.startsWith("-");
        String[] parts = (negative ? value.substring(1) : value).split(":");
        if (parts.length != 3) {
            throw new NumberFormatException(value);
        }
        double seconds = Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60
                + Double.parseDouble(parts[2]);
        return (negative ? -seconds : seconds) * 1000;
    }

    @Override
    public String toString() {
        return "Statistics{sessionId=" + sessionId + ", videoFrameNumber=" + videoFrameNumber
                + ", videoFps=" + videoFps + ", videoQuality=" + videoQuality + ", size=" + size
                + ", time=" + time + ", bitrate=" + bitrate + ", speed=" + speed + "}";
    }
}
