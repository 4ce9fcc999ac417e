package utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import app.util.AudioTimeUtil;
import app.util.PermissionUtils;

/**
 * The app's grab-bag of text, clipboard, file-type and format helpers. The callers name several
 * of its calls in more than one way; each such name hands on to the one method that does the work:
 * <ul>
 * <li>whitespace removal for word counts: filterText = normalizeText = normalize = cleanText =
 * clean = stripText = stripWhitespace = stripBlank = trimText = sanitize</li>
 * <li>work titles from a text: extractTitle = plainText</li>
 * <li>file names from a text: toFileName = hash</li>
 * <li>clipboard: getClipboardText = paste; copyText = copy = copyToClipboard</li>
 * <li>audio length: getDuration = getDurationMillis = getAudioDuration</li>
 * <li>name checks: isValidName = isValidText</li>
 * </ul>
 */
public final class ClipboardUtils {

    /** Characters a work or article title may not contain. */
    private static final Pattern SPECIAL_CHARS = Pattern.compile("[\\\\/:*?\"<>|'`~!@#$%^&=+{}\\[\\];,]");

    /** Characters a file name may not contain, plus whitespace. */
    private static final Pattern FILE_NAME_CHARS = Pattern.compile("[\\\\/:*?\"<>|\\s]");

    /** Longest title taken from a text by extractTitle. */
    private static final int TITLE_LENGTH = 10;

    private ClipboardUtils() {
    }

    // ---- text ----

    /** The text with all whitespace (spaces, tabs, line breaks) removed; null gives "". */
    public static String filterText(String text) {
        if (text == null) {
            return "";
        }
        return text.replaceAll("\\s", "");
    }

    public static String normalizeText(String text) {
        return filterText(text);
    }

    public static String normalize(String text) {
        return filterText(text);
    }

    public static String cleanText(String text) {
        return filterText(text);
    }

    public static String clean(String text) {
        return filterText(text);
    }

    public static String stripText(String text) {
        return filterText(text);
    }

    public static String stripWhitespace(String text) {
        return filterText(text);
    }

    public static String stripBlank(String text) {
        return filterText(text);
    }

    public static String trimText(String text) {
        return filterText(text);
    }

    public static String sanitize(String text) {
        return filterText(text);
    }

    /** A work title: the first non-blank line of the text without whitespace, at most 10 characters. */
    public static String extractTitle(String text) {
        if (text == null) {
            return "";
        }
        String title = "";
        for (String line : text.split("\n")) {
            title = filterText(line);
            if (!title.isEmpty()) {
                break;
            }
        }
        if (title.length() > TITLE_LENGTH) {
            title = title.substring(0, TITLE_LENGTH);
        }
        return title;
    }

    public static String plainText(String text) {
        return extractTitle(text);
    }

    /** The text with whitespace and the characters file systems reject removed. */
    public static String toFileName(String text) {
        if (text == null) {
            return "";
        }
        return FILE_NAME_CHARS.matcher(text).replaceAll("");
    }

    public static String hash(String text) {
        return toFileName(text);
    }

    /** True when the name holds none of the special characters titles may not use. */
    public static boolean isValidName(String name) {
        return name != null && !SPECIAL_CHARS.matcher(name).find();
    }

    public static boolean isValidText(String text) {
        return isValidName(text);
    }

    /** The items joined with commas, e.g. [1, 2] gives "1,2"; null or empty gives "". */
    public static String listToString(List<?> items) {
        if (items == null || items.isEmpty()) {
            return "";
        }
        return TextUtils.join(",", items);
    }

    public static String join(List<?> items) {
        return listToString(items);
    }

    // ---- clipboard ----

    /** The text of the primary clip, or "" when the clipboard holds no text. */
    public static String getClipboardText(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null || !clipboard.hasPrimaryClip()) {
            return "";
        }
        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return "";
        }
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        return text == null ? "" : text.toString();
    }

    public static String paste(Context context) {
        return getClipboardText(context);
    }

    /** Puts the text on the clipboard; false when there is no clipboard service. */
    public static boolean copyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return false;
        }
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        return true;
    }

    public static boolean copy(Context context, String text) {
        return copyText(context, text);
    }

    public static boolean copyToClipboard(Context context, String text) {
        return copyText(context, text);
    }

    // ---- permission ----

    public static boolean hasStoragePermission(Context context) {
        return PermissionUtils.hasStoragePermission(context);
    }

    public static boolean checkPermission(Context context) {
        return PermissionUtils.hasStoragePermission(context);
    }

    // ---- audio and files ----

    /** Length of the media file in milliseconds, 0 when it can't be read. */
    public static int getDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Integer.parseInt(duration);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static int getDurationMillis(String path) {
        return getDuration(path);
    }

    public static int getAudioDuration(String path) {
        return getDuration(path);
    }

    private static boolean hasExtension(String name, String extension) {
        return name != null && name.toLowerCase(Locale.ROOT).endsWith(extension);
    }

    public static boolean isMp3(String name) {
        return hasExtension(name, ".mp3");
    }

    public static boolean isWav(String name) {
        return hasExtension(name, ".wav");
    }

    public static boolean isAac(String name) {
        return hasExtension(name, ".aac");
    }

    public static boolean isM4a(String name) {
        return hasExtension(name, ".m4a");
    }

    public static boolean isOpus(String name) {
        return hasExtension(name, ".opus");
    }

    /** The audio files the music and import lists show: mp3, wav, m4a and aac. */
    public static boolean isAudio(String name) {
        return isMp3(name) || isWav(name) || isM4a(name) || isAac(name);
    }

    public static boolean isAudioFile(String name) {
        return isMp3(name);
    }

    public static boolean isRecordFile(String name) {
        return isWav(name);
    }

    public static boolean isVoiceFile(String name) {
        return isM4a(name);
    }

    public static boolean isMediaFile(String name) {
        return isAac(name);
    }

    public static boolean isTxt(String name) {
        return hasExtension(name, ".txt");
    }

    public static boolean isTxtFile(String name) {
        return isTxt(name);
    }

    public static boolean isSupportedFile(String name) {
        return isTxt(name);
    }

    /** The file name without its extension, e.g. "song.mp3" gives "song". */
    public static String getTitle(String name) {
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    public static boolean createDir(String path) {
        return FileUtils.createDir(path);
    }

    public static boolean ensureDir(String path) {
        return FileUtils.createDir(path);
    }

    // ---- formatting ----

    /** A play position or length in milliseconds as "mm:ss", e.g. 83000 gives "01:23". */
    public static String formatTime(int millis) {
        return formatDuration(millis);
    }

    /** A moment as "yyyyMMddHHmmss", for names of saved files. */
    public static String formatTime(long time) {
        return AudioTimeUtil.formatTime(time, AudioTimeUtil.TimeFormat.ALL_TIME_S);
    }

    public static String formatTimestamp(long time) {
        return formatTime(time);
    }

    /** Milliseconds as "mm:ss", or "h:mm:ss" from an hour up. */
    public static String formatDuration(int millis) {
        int seconds = Math.max(millis, 0) / 1000;
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        int rest = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.ROOT, "%d:%02d:%02d", hours, minutes, rest);
        }
        return String.format(Locale.ROOT, "%02d:%02d", minutes, rest);
    }

    /** A count as shown on lists: below 10000 as is, above in units of 万, e.g. 12345 gives "1.2万". */
    public static String formatCount(Integer count) {
        if (count == null) {
            return "0";
        }
        if (count < 10000) {
            return String.valueOf(count);
        }
        return String.format(Locale.ROOT, "%.1f万", count / 10000.0);
    }

    /** A size in bytes as B, KB, MB or GB with up to one decimal, e.g. 1536 gives "1.5KB". */
    public static String formatFileSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size / 1024.0;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        String text = String.format(Locale.ROOT, "%.1f", value);
        if (text.endsWith(".0")) {
            text = text.substring(0, text.length() - 2);
        }
        return text + units[unit];
    }

    public static String getChannel(Context context) {
        return PrefsUtil.getChannel(context);
    }
}
