package util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.viewbinding.ViewBindings;

import com.elbeza.write.expert.base.BaseApplication;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import utils.ClipboardUtils;
import utils.FileUtils;

/**
 * The static helpers the compiler merged into one class: the generated bindings' child lookup,
 * reading response bodies, md5 digests, the request-body encoding of the streamed requests,
 * hiding the keyboard and the Umeng events of the screens. The callers name several calls in
 * more than one way; each such name hands on to the one method that does the work:
 * <ul>
 * <li>readBody = readString</li>
 * <li>md5 = hash = encode = sign</li>
 * <li>hideSoftInput = hideKeyboard</li>
 * <li>button events: trackEvent = trackClick = onEvent = onClickEvent = reportClick = logClick =
 * trackCategory</li>
 * <li>export events: trackExport = onExport</li>
 * <li>VIP prompt shown: logVipDialogShow = onPageStart = onPageEvent</li>
 * </ul>
 */
public final class Analytics {

    /** Umeng event of a button press, with the button's name under "btnName". */
    public static final String EVENT_BUTTON_CLICK = "button_click";
    /** Umeng event of an export, with the format under "format". */
    public static final String EVENT_EXPORT = "export_click";
    /** Umeng event of a membership type picked on the VIP page, with it under "vipType". */
    public static final String EVENT_VIP_TYPE = "vip_type_click";
    /** Umeng event of the VIP prompt shown on a page, with the page under "source". */
    public static final String EVENT_VIP_DIALOG = "open_vip_dialog_show";

    private Analytics() {
    }

    // ---- view binding ----

    /** The generated bindings' lookup of a required child (id first, then the root). */
    public static <T extends View> T findChildViewById(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    // ---- response bodies ----

    /** The body as text; "" when it can't be read. */
    public static String readBody(ResponseBody body) {
        try {
            return body.string();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String readString(ResponseBody body) {
        return readBody(body);
    }

    // ---- digests and encodings ----

    /** The md5 digest of the text's UTF-8 bytes as 32 lowercase hex digits. */
    public static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, bytes));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String hash(String text) {
        return md5(text);
    }

    public static String encode(String text) {
        return md5(text);
    }

    public static String sign(String text) {
        return md5(text);
    }

    /**
     * The body of a streamed writing or chat request from its JSON parameters: the JSON as it
     * is, which the server reads back as JSON.
     */
    public static String encodeParams(String json) {
        return json;
    }

    // ---- files ----

    public static boolean deleteDir(File dir) {
        return FileUtils.deleteDir(dir);
    }

    public static String toFileName(String text) {
        return ClipboardUtils.toFileName(text);
    }

    // ---- keyboard ----

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(Context context, View view) {
        hideSoftInput(context, view);
    }

    // ---- Umeng events ----

    private static void event(String eventId, String key, String value) {
        HashMap<String, Object> attributes = new HashMap<>();
        attributes.put(key, value);
        MobclickAgent.onEventObject(BaseApplication.appContext, eventId, attributes);
    }

    /** A press of the named button. */
    public static void trackEvent(String buttonName) {
        event(EVENT_BUTTON_CLICK, "btnName", buttonName);
    }

    public static void trackClick(String buttonName) {
        trackEvent(buttonName);
    }

    public static void onEvent(String buttonName) {
        trackEvent(buttonName);
    }

    public static void onClickEvent(String buttonName) {
        trackEvent(buttonName);
    }

    public static void reportClick(String buttonName) {
        trackEvent(buttonName);
    }

    public static void logClick(String buttonName) {
        trackEvent(buttonName);
    }

    public static void trackCategory(String buttonName) {
        trackEvent(buttonName);
    }

    /** An export in the format ("txt", "word", ...). */
    public static void trackExport(String format) {
        event(EVENT_EXPORT, "format", format);
    }

    public static void onExport(String format) {
        trackExport(format);
    }

    /** A membership type picked on the VIP page. */
    public static void recordVipType(String vipType) {
        event(EVENT_VIP_TYPE, "vipType", vipType);
    }

    /** The VIP prompt shown on the page named by source. */
    public static void logVipDialogShow(String source) {
        event(EVENT_VIP_DIALOG, "source", source);
    }

    public static void onPageStart(String source) {
        logVipDialogShow(source);
    }

    public static void onPageEvent(String source) {
        logVipDialogShow(source);
    }

    /** The same button event under the name one screen uses (analytics.EventTracker). */
    public static void track(String buttonName) {
        trackEvent(buttonName);
    }
}
