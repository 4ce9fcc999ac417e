/*
 * Inflates every XML file in the layout resource folder with an activity themed like the app. It
 * collects each failure instead of stopping at the first one.
 */
package com.elbeza.write.expert;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Every layout of the app inflates under the manifest's theme. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Applies the manifest's application theme so theme attributes used in layouts resolve.
        activity.setTheme(activity.getApplicationInfo().theme);
        List<String> failed = new ArrayList<>();
        // The path is relative to the working directory, so the test expects to run from the
        // module folder.
        File[] files = new File("src/main/res/layout").listFiles();
        for (File file : files) {
            String name = file.getName().replace(".xml", "");
            try {
                // Maps the file name to its R.layout field by reflection, so a file with no
                // matching field also lands in the failure list.
                int id = R.layout.class.getField(name).getInt(null);
                LayoutInflater.from(activity).inflate(id, new FrameLayout(activity), false);
            } catch (Exception | Error e) {
                failed.add(name + ": " + e);
            }
        }
        // The failure message lists every broken layout together with its exception.
        assertEquals(String.join("\n", failed), 0, failed.size());
    }
}
