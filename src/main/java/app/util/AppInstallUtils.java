package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Locale;

/**
 * Whether WeChat or QQ is installed, and handing a saved file to one of them. shareDocument is
 * shareFile; isQQInstalled is isQqInstalled.
 */
public final class AppInstallUtils {

    public static final String WECHAT_PACKAGE = "com.tencent.mm";
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";

    /** The app argument of shareFile: 0 sends to WeChat, 2 to QQ. */
    public static final int TARGET_WECHAT = 0;
    public static final int TARGET_QQ = 2;

    /** The authority of the FileProvider declared in the manifest. */
    public static final String FILE_PROVIDER_AUTHORITY = "com.elbeza.write.expert.fileProvider";

    private AppInstallUtils() {
    }

    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isWeChatInstalled(Context context) {
        return isInstalled(context, WECHAT_PACKAGE);
    }

    public static boolean isQqInstalled(Context context) {
        return isInstalled(context, QQ_PACKAGE);
    }

    public static boolean isQQInstalled(Context context) {
        return isQqInstalled(context);
    }

    /**
     * Sends the file at the path to WeChat (target 0) or QQ (target 2) through a share intent
     * with a FileProvider uri. Callers pass anyFile true for texts, audio and subtitles, which go
     * as "*&#47;*", and false for Word documents and videos, which go with the type of their
     * extension.
     */
    public static void shareFile(Context context, String path, boolean anyFile, int target) {
        File file = new File(path);
        Uri uri = FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, file);
        String type = "*/*";
        if (!anyFile) {
            String name = file.getName();
            String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
            String known = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            if (known != null) {
                type = known;
            }
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage(target == TARGET_QQ ? QQ_PACKAGE : WECHAT_PACKAGE);
        context.startActivity(intent);
    }

    public static void shareDocument(Context context, String path, boolean anyFile, int target) {
        shareFile(context, path, anyFile, target);
    }
}
