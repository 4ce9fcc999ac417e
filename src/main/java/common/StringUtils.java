package common;

import utils.ClipboardUtils;

/**
 * String building the compiler split out of the callers: concat and join append two parts to a
 * builder and give its text. normalize and trimAll remove all whitespace.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** The builder's text with a and b appended, e.g. ("dir/", "a", ".mp3") gives "dir/a.mp3". */
    public static String concat(StringBuilder builder, String a, String b) {
        return builder.append(a).append(b).toString();
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    public static String join(StringBuilder builder, String a, String b) {
        return concat(builder, a, b);
    }

    /** The text without whitespace, as word counts take it. */
    public static String normalize(String text) {
        return ClipboardUtils.filterText(text);
    }

    public static String trimAll(String text) {
        return normalize(text);
    }
}
