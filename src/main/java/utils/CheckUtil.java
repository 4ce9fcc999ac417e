package utils;

import android.app.Activity;

/** Whether the user may start a creation on the screen: only when signed in. */
public final class CheckUtil {

    private CheckUtil() {
    }

    public static boolean isAllowed(Activity activity) {
        return PrefsUtil.isLoggedIn(activity);
    }
}
