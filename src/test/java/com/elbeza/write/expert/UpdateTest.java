/*
 * Checks version check and update. Home offers a newer version in an ImageDialog, and the update
 * page downloads the package and starts the install intent. A forced update without storage
 * permission only asks for it, and closing the offer finishes home. The version page allows an
 * update only when the server's version is newer. After each test the latest version goes back to
 * "0" with an empty, unforced package, so later home pages get no offer.
 */
package com.elbeza.write.expert;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import app.dialog.ImageDialog;
import com.elbeza.write.expert.mvvm.view.activity.MainActivity;
import com.elbeza.write.expert.mvvm.view.activity.UpdateActivity;
import com.elbeza.write.expert.mvvm.view.activity.VersionActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Version check and update. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest extends StandInTest {

    private static void grantStorage() {
        // The download writes the package to external storage, so both permissions are granted to
        // the application.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static ImageDialog offer() throws InterruptedException {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ImageDialog);
        return (ImageDialog) ShadowDialog.getLatestDialog();
    }

    /** Downloads in the update page opened by the intent; returns the install intent. */
    private static Intent download(Intent open, byte[] apk) throws Exception {
        // Built from the intent directly. Unless isAuto is true, nothing downloads until
        // update_button is tapped.
        UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class, open).setup().get();
        if (!open.getBooleanExtra("isAuto", false)) {
            update.findViewById(R.id.update_button).performClick();
        }
        // peek leaves the intent queued, so getNextStartedActivity can still return it after the
        // byte check.
        waitFor(() -> shadowOf(update).peekNextStartedActivity() != null);
        // The saved apk holds exactly the served bytes.
        assertArrayEquals(apk, Files.readAllBytes(new File(update.apkPath).toPath()));
        return shadowOf(update).getNextStartedActivity();
    }

    @After
    public void noNewerVersion() throws Exception {
        server.state().setLatestVersion("0", new byte[0], false);
    }

    @Test
    public void homeOffersTheNewVersionAndInstallsTheDownloadedPackage() throws Exception {
        // nanoTime makes the package content unique to this run, so a file left over from an
        // earlier run cannot match.
        byte[] apk = ("package 1.0.6 " + System.nanoTime()).getBytes(StandardCharsets.UTF_8);
        server.state().setLatestVersion("1.0.6", apk, false);
        grantStorage();
        MainActivity main = CustomerServiceTest.home();
        ImageDialog offer = offer();
        assertTrue(offer.isShowing());
        offer.findViewById(R.id.confirm_view).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(UpdateActivity.class.getName(), open.getComponent().getClassName());
        // An update taken from home's offer downloads by itself.
        assertTrue(open.getBooleanExtra("isAuto", false));

        Intent install = download(open, apk);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent points at the app's own file provider.
        assertEquals("com.elbeza.write.expert.fileProvider", install.getData().getAuthority());
    }

    @Test
    public void forcedUpdateCannotBeDismissedWithoutLeavingAndNeedsStorage() throws Exception {
        server.state().setLatestVersion("2.0.0", new byte[] {1}, true);
        MainActivity main = CustomerServiceTest.home();
        ImageDialog offer = offer();
        // No storage permission yet: the tap asks for it and opens nothing.
        offer.findViewById(R.id.confirm_view).performClick();
        // Without storage the tap starts nothing and the offer stays up.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(offer.isShowing());
        offer.findViewById(R.id.iv_dialog_close).performClick();
        assertFalse(offer.isShowing());
        // Closing a forced offer finishes home as well.
        assertTrue(main.isFinishing());
    }

    @Test
    public void versionPageChecksAndUpdatesOnlyWhenANewerVersionExists() throws Exception {
        // With "1.0.5" as latest, the page shows "暂无更新" and disables the button, so the app does
        // not treat it as newer.
        server.state().setLatestVersion("1.0.5", new byte[] {1}, false);
        VersionActivity current = Robolectric.buildActivity(VersionActivity.class).setup().get();
        TextView button = current.findViewById(R.id.tv_version_name);
        waitFor(() -> current.versionInfo != null);
        assertEquals("暂无更新", button.getText().toString());
        assertFalse(button.isEnabled());

        byte[] apk = ("package 1.1.0 " + System.nanoTime()).getBytes(StandardCharsets.UTF_8);
        server.state().setLatestVersion("1.1.0", apk, false);
        grantStorage();
        // A new page is built because versionInfo is read when a page starts.
        VersionActivity older = Robolectric.buildActivity(VersionActivity.class).setup().get();
        waitFor(() -> older.versionInfo != null);
        TextView update = older.findViewById(R.id.tv_version_name);
        assertEquals("更新", update.getText().toString());
        update.performClick();
        Intent open = shadowOf(older).getNextStartedActivity();
        // The version page's intent has isAuto false, so download() taps the button.
        assertFalse(open.getBooleanExtra("isAuto", true));
        assertEquals(Intent.ACTION_VIEW, download(open, apk).getAction());
    }
}
