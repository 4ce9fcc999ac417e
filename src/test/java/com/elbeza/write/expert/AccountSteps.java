package com.elbeza.write.expert;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.dialog.TwoButtonDialog;
import com.elbeza.write.expert.base.BaseApplication;
import com.elbeza.write.expert.mvvm.view.activity.MainActivity;
import com.elbeza.write.expert.mvvm.view.activity.SplashActivity;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import utils.PrefsUtil;

/** Steps the account tests share. */
abstract class AccountSteps extends StandInTest {

    /**
     * The splash (consent given before) opens the home page. A uid is stored as a login stores
     * it; the home page's own refresh (user/login) then stores the rest of the user.
     */
    static MainActivity home(String uid) throws Exception {
        returningUser();
        if (uid != null) {
            PrefsUtil.putString(BaseApplication.appContext, "uid", uid);
        }
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] next = new Intent[1];
        waitFor(() -> {
            idle(200);
            next[0] = shadowOf(splash).getNextStartedActivity();
            return next[0] != null;
        });
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        if (uid != null) {
            waitFor(() -> !PrefsUtil.getString(home, "user_info", "").isEmpty());
        }
        return home;
    }

    /** The home page of a user who signed up with this phone ("" for none) and is signed in. */
    static MainActivity signedIn(String phone) throws Exception {
        return home(server.state().signUp(phone).uid);
    }

    /** Opens the drawer and taps one of its entries (the user card, the settings button). */
    static <T extends Activity> T fromDrawer(MainActivity home, int entry, Class<T> screen) {
        home.findViewById(R.id.iv_left).performClick();
        idle(300);
        home.findViewById(entry).performClick();
        return opened(home, screen);
    }

    /** The screen the last tap started, asserted to be of this class, created and resumed. */
    static <T extends Activity> T opened(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** The class of the screen the last tap started. */
    static String started(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Taps the confirm button of the confirmation dialog on screen. */
    static void confirm() {
        ((TwoButtonDialog) ShadowDialog.getLatestDialog()).confirmView.performClick();
        idle(100);
    }

    /** The shown view under root whose text is this (a title bar action, a row's label). */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
