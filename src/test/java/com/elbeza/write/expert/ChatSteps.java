package com.elbeza.write.expert;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Steps the chat tests share: the pages they open are closed when the test ends, as the user leaves them. */
abstract class ChatSteps extends AccountSteps {

    private static final List<ActivityController<?>> pages = new ArrayList<>();

    /** Opens the page, created and resumed; it is closed at the end of the test. */
    static <T extends Activity> T page(Class<T> screen, Intent intent) {
        ActivityController<T> page = Robolectric.buildActivity(screen, intent).setup();
        pages.add(page);
        return page.get();
    }

    /** The page the last tap started, asserted to be of this class, opened as {@link #page}. */
    static <T extends Activity> T page(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return page(screen, next);
    }

    @After
    public void closePages() {
        for (int i = pages.size() - 1; i >= 0; i--) {
            pages.get(i).pause().stop().destroy();
        }
        pages.clear();
    }
}
