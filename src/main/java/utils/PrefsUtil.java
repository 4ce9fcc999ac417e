package utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.elbeza.write.expert.mvvm.model.LoginResponse;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The app's settings and the signed-in user, kept in one SharedPreferences file. Besides plain
 * reads and writes by key (put is putString, get is getString; getInt and putInt take the value
 * before the key), it answers what the screens ask about the user from the stored login:
 * <ul>
 * <li>"uid": the signed-in user's id; present means signed in (isLoggedIn = isLogin)</li>
 * <li>"user_info", "user_rich": the login's user and membership parts as JSON</li>
 * <li>"did": the device id the server gave; "channel": the install channel</li>
 * <li>"is_sensitive_check": the audit mode the server configured, which the writing and chat
 * requests send along (getUserType = getAccount = getToken = getAccountId)</li>
 * <li>"speech_vender": the speech vendor; "volcano" means recognition runs on the device
 * (isLocalMode = isLocalRecognition = isReady)</li>
 * <li>"is_write_charge": whether writing costs a free use; when it does not, every user may
 * write freely (isMember = isTrialUser)</li>
 * </ul>
 */
public final class PrefsUtil {

    /** The one preferences file of the app (LiveDataObserver also edits it by this name). */
    public static final String PREFS_NAME = "sp_store_write";

    public static final String KEY_UID = "uid";
    public static final String KEY_DID = "did";
    public static final String KEY_USER_INFO = "user_info";
    public static final String KEY_USER_RICH = "user_rich";
    public static final String KEY_CHANNEL = "channel";
    /** The channel of builds that don't say otherwise. */
    public static final String DEFAULT_CHANNEL = "130810";
    public static final String KEY_AUDIT_MODE = "is_sensitive_check";
    public static final String KEY_SPEECH_VENDOR = "speech_vender";
    public static final String LOCAL_SPEECH_VENDOR = "volcano";
    public static final String KEY_WRITE_CHARGE = "is_write_charge";
    /** The last template category picked on the create page. */
    public static final String KEY_SEL_CAT_TYPE = "sel_cat_type";
    /** Text and link of the first-coupon popup; nothing in the app stores them yet. */
    public static final String KEY_COUPON_TEXT = "first_coupon_text";
    public static final String KEY_COUPON_URL = "first_coupon_url";

    private PrefsUtil() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    // ---- plain values ----

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void put(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static String get(Context context, String key, String defValue) {
        return getString(context, key, defValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, int defValue, String key) {
        return prefs(context).getInt(key, defValue);
    }

    public static void putInt(Context context, int value, String key) {
        prefs(context).edit().putInt(key, value).apply();
    }

    // ---- the signed-in user ----

    public static boolean isLoggedIn(Context context) {
        return !TextUtils.isEmpty(getString(context, KEY_UID, ""));
    }

    public static boolean isLogin(Context context) {
        return isLoggedIn(context);
    }

    public static String getUserId(Context context) {
        return getString(context, KEY_UID, "");
    }

    public static String getDeviceId(Context context) {
        return getString(context, KEY_DID, "");
    }

    public static LoginResponse.UserInfoBean getUserInfo(Context context) {
        String json = getString(context, KEY_USER_INFO, "");
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, LoginResponse.UserInfoBean.class);
    }

    public static LoginResponse.UserRichBean getUserRich(Context context) {
        String json = getString(context, KEY_USER_RICH, "");
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, LoginResponse.UserRichBean.class);
    }

    /** A field of the stored user info by its JSON name, "" when absent. */
    private static String userInfoField(Context context, String name) {
        String json = getString(context, KEY_USER_INFO, "");
        if (TextUtils.isEmpty(json)) {
            return "";
        }
        JsonObject object = JsonParser.parseString(json).getAsJsonObject();
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** The WeChat open id bound to the user, "" when none (the server sends "0" for none). */
    public static String getOpenId(Context context) {
        LoginResponse.UserInfoBean userInfo = getUserInfo(context);
        return userInfo == null || userInfo.getWechatopenid() == null || "0".equals(userInfo.getWechatopenid()) ? "" : userInfo.getWechatopenid();
    }

    /** The user's phone number from the stored user info ("mobile"), "" when none. */
    public static String getMobile(Context context) {
        return userInfoField(context, "mobile");
    }

    /** When the user signed up, from the stored user info ("ctime"), "" when unknown. */
    public static String getCreateTime(Context context) {
        return userInfoField(context, "ctime");
    }

    /** The membership type ("0" none, "4" permanent), "0" when unknown. */
    public static String getVipType(Context context) {
        LoginResponse.UserRichBean rich = getUserRich(context);
        return rich == null || TextUtils.isEmpty(rich.getViptype()) ? "0" : rich.getViptype();
    }

    public static String getVipLevel(Context context) {
        return getVipType(context);
    }

    /** A member: the stored membership has a type other than "0". */
    public static boolean isVip(Context context) {
        return !"0".equals(getVipType(context));
    }

    /** A super member: the stored membership says its SVIP is valid. */
    public static boolean isSvip(Context context) {
        LoginResponse.UserRichBean rich = getUserRich(context);
        return rich != null && "1".equals(rich.getIsvalidsvip());
    }

    public static boolean isSuperVip(Context context) {
        return isSvip(context);
    }

    /** Writing is free for everyone: the server said writing costs nothing. */
    public static boolean isMember(Context context) {
        return !getBoolean(context, KEY_WRITE_CHARGE, true);
    }

    public static boolean isTrialUser(Context context) {
        return isMember(context);
    }

    /** The signed-in user's free writing uses, as the server last sent them ("freecount"), 0 when unknown. */
    public static int getFreeCount(Context context) {
        String count = userInfoField(context, "freecount");
        return TextUtils.isEmpty(count) ? 0 : Integer.parseInt(count);
    }

    public static int getRemainingTimes(Context context) {
        return getFreeCount(context);
    }

    /** The audit mode the server configured for this install. */
    public static String getUserType(Context context) {
        return getString(context, KEY_AUDIT_MODE, "");
    }

    public static String getAccount(Context context) {
        return getUserType(context);
    }

    public static String getToken(Context context) {
        return getUserType(context);
    }

    public static String getAccountId(Context context) {
        return getUserType(context);
    }

    /** Forgets the signed-in user (the device id and settings stay). */
    public static void clear(Context context) {
        prefs(context).edit().remove(KEY_UID).remove(KEY_USER_INFO).remove(KEY_USER_RICH).apply();
    }

    public static void clearUser(Context context) {
        clear(context);
    }

    public static void clearLoginState(Context context) {
        clear(context);
    }

    // ---- install and device ----

    public static String getChannel(Context context) {
        return getString(context, KEY_CHANNEL, DEFAULT_CHANNEL);
    }

    /** Shown after the version on the about page: the install channel. */
    public static String getAppInfo(Context context) {
        return getChannel(context);
    }

    public static boolean isLocalMode(Context context) {
        return LOCAL_SPEECH_VENDOR.equals(getString(context, KEY_SPEECH_VENDOR, ""));
    }

    public static boolean isLocalRecognition(Context context) {
        return isLocalMode(context);
    }

    public static boolean isReady(Context context) {
        return isLocalMode(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void saveSelCatType(Context context, String catType) {
        putString(context, KEY_SEL_CAT_TYPE, catType);
    }

    // ---- first-coupon popup ----

    public static boolean contains(Context context) {
        return prefs(context).contains(KEY_COUPON_URL);
    }

    public static String getString(Context context) {
        return getString(context, KEY_COUPON_URL, "");
    }

    public static String getText(Context context) {
        return getString(context, KEY_COUPON_TEXT, "");
    }
}
