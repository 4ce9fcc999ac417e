package utils;

import android.content.Context;
import android.net.Uri;

/**
 * The file path behind a picked uri (getPath and getFilePath are one call); see
 * FileUtils.getPath.
 */
public final class UriUtils {

    private UriUtils() {
    }

    public static String getPath(Context context, Uri uri) {
        return FileUtils.getPath(context, uri);
    }

    public static String getFilePath(Context context, Uri uri) {
        return FileUtils.getPath(context, uri);
    }
}
