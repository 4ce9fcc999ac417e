package com.elbeza.write.expert;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiConfig;
import com.elbeza.write.expert.base.BaseApplication;
import com.elbeza.write.expert.mvvm.view.activity.MainActivity;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.BeforeClass;
import stubserver.StubServer;
import utils.PrefsUtil;

/** Base of the job tests: the server stand-in runs once, and the app's base URLs point at it. */
public abstract class StandInTest {
    protected static StubServer server;

    @BeforeClass
    public static void pointAtStandIn() throws Exception {
        if (server == null) {
            server = StubServer.start();
        }
        System.setProperty(ApiConfig.BASE_URL_PROPERTY, server.baseUrl());
    }

    /**
     * Lets the calls a test left on the way be answered and handled within that test, so that a late
     * answer (a sign-in storing its uid, say) does not land in the next test's app.
     */
    @After
    public void settle() throws InterruptedException {
        awaitQuiet();
    }

    /** Waits until the server has answered every call on the way and the app has handled the answers. */
    protected static void awaitQuiet() throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!server.quietFor(300) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A later launch of a user who gave consent and submitted or skipped the interest tags before. */
    protected static void returningUser() {
        PrefsUtil.putBoolean(BaseApplication.appContext, "first_launch", false);
        PrefsUtil.putBoolean(BaseApplication.appContext, "config_interest", true);
    }

    /** Taps the item of the home page's tools row that shows this name; the page it started. */
    protected static Intent tapTool(MainActivity home, String name) {
        RecyclerView row = home.toolList;
        for (int i = 0; i < row.getChildCount(); i++) {
            View item = row.getChildAt(i);
            if (name.contentEquals(((TextView) item.findViewById(R.id.make_tv)).getText())) {
                item.performClick();
                return shadowOf(home).getNextStartedActivity();
            }
        }
        throw new AssertionError("no tool " + name);
    }

    /** Lets the main looper run for the given time. */
    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds: requests answer on background threads. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
