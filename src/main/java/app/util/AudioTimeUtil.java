package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats moments (epoch milliseconds) in the app's fixed patterns and tells whether a dubbed
 * work is past its retention time. format, formatDate and formatTime(long, TimeFormat) are one
 * call; currentTime, getCurrentTime, getTime and formatTime(TimeFormat) format the present.
 */
public final class AudioTimeUtil {

    /** How long the server keeps a work's audio: 30 days after it was made. */
    public static final long RETENTION_MILLIS = 30L * 24 * 60 * 60 * 1000;

    /** The patterns the app shows or puts into names. */
    public enum TimeFormat {
        /** 2024-01-31 08:05:09 */
        ALL_TIME("yyyy-MM-dd HH:mm:ss"),
        /** 20240131080509, for file names */
        ALL_TIME_S("yyyyMMddHHmmss"),
        /** 20240131, for day folders */
        ALL_TIME_H("yyyyMMdd"),
        /** 20240131080509, for request stamps */
        ALL_TIME_HMS("yyyyMMddHHmmss"),
        /** 2024-01-31 */
        ONLY_DAY("yyyy-MM-dd"),
        /** 2024-01-31 08:05 */
        ONLY_MINUTE("yyyy-MM-dd HH:mm");

        public final String pattern;

        TimeFormat(String pattern) {
            this.pattern = pattern;
        }
    }

    private AudioTimeUtil() {
    }

    public static String formatTime(long time, TimeFormat format) {
        return new SimpleDateFormat(format.pattern, Locale.getDefault()).format(new Date(time));
    }

    public static String format(long time, TimeFormat format) {
        return formatTime(time, format);
    }

    public static String formatDate(long time, TimeFormat format) {
        return formatTime(time, format);
    }

    /** The present moment in the format. */
    public static String formatTime(TimeFormat format) {
        return formatTime(System.currentTimeMillis(), format);
    }

    public static String currentTime(TimeFormat format) {
        return formatTime(format);
    }

    public static String getCurrentTime(TimeFormat format) {
        return formatTime(format);
    }

    public static String getTime(TimeFormat format) {
        return formatTime(format);
    }

    /** True when a work made at the time (epoch milliseconds) is older than the retention time. */
    public static boolean isExpired(long time) {
        return System.currentTimeMillis() - time > RETENTION_MILLIS;
    }
}
