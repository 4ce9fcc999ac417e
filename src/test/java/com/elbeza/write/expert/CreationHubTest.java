package com.elbeza.write.expert;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elbeza.write.expert.base.BaseApplication;
import com.elbeza.write.expert.mvvm.view.activity.MainActivity;
import com.elbeza.write.expert.mvvm.view.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import utils.PrefsUtil;

@RunWith(RobolectricTestRunner.class)
public class CreationHubTest extends StandInTest {

    static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        String s = view.getClass().getSimpleName() + (view.getId() > 0x7f000000 ? " " + view.getResources().getResourceEntryName(view.getId()) : "");
        if (view instanceof TextView) s += " '" + ((TextView) view).getText() + "'";
        System.out.println(indent + s);
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), indent + " ");
        }
    }

    @Test
    public void explore() throws Exception {
        PrefsUtil.putBoolean(BaseApplication.appContext, "first_launch", false);
        SplashActivity s = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(1600);
        Intent next = shadowOf(s).getNextStartedActivity();
        MainActivity m = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Thread.sleep(1000);
        idle(1000);
        print(m.getWindow().getDecorView(), "");
    }
}
