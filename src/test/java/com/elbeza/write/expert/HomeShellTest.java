package com.elbeza.write.expert;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.elbeza.write.expert.base.BaseApplication;
import com.elbeza.write.expert.mvvm.view.activity.MainActivity;
import com.elbeza.write.expert.mvvm.view.activity.SplashActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import stubserver.State;
import utils.PrefsUtil;

/** Base of the home-screen job tests: the app launched as a returning user launches it. */
public abstract class HomeShellTest extends StandInTest {

    /** The home page's lifecycle, for tests that leave it and come back. */
    protected static ActivityController<MainActivity> home;

    /** SplashActivity (consent given before), then the MainActivity it opens after its delay. */
    protected static MainActivity openHome() {
        returningUser();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(1600);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        home = Robolectric.buildActivity(MainActivity.class, next).setup();
        return home.get();
    }

    /** Starts the page the given one opened last, as Android would, after checking its class. */
    protected static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The class of the page the given one opened last. */
    protected static String opened(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** A user the server knows, signed in on this device as a login leaves it (the stored uid). */
    protected static State.User signIn(String phone) {
        State.User user = server.state().signUp(phone);
        PrefsUtil.putString(BaseApplication.appContext, "uid", user.uid);
        return user;
    }

    /** One call of the app's server API made outside the app (what the user did earlier). */
    protected static String call(String path, String query) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/v2app/" + path + "?" + query).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().close();
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
