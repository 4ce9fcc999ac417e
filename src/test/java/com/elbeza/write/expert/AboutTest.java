/*
 * Drives the about page reached from the settings screen in the home drawer and checks where each
 * tap leads. Two rows open WebViewActivity with a title and a URL. The record number is copied and
 * opened in a browser once a confirmation dialog is accepted. A long press on the logo toasts the
 * version and the channel. Each test starts from about(), which goes through a home page with no
 * stored uid.
 */
package com.elbeza.write.expert;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.elbeza.write.expert.mvvm.view.activity.AboutActivity;
import com.elbeza.write.expert.mvvm.view.activity.SettingsActivity;
import com.elbeza.write.expert.mvvm.view.activity.WebViewActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import utils.PrefsUtil;

/** The about page, from settings (its privacy and service links: WebPagesTest). */
@RunWith(RobolectricTestRunner.class)
public class AboutTest extends AccountSteps {

    /**
     * Opens home with no uid, taps settings in the drawer and then the about row; opened asserts
     * each started screen's class before building it.
     */
    private static AboutActivity about() throws Exception {
        SettingsActivity settings = fromDrawer(home(null), R.id.settings_button, SettingsActivity.class);
        settings.findViewById(R.id.about_item).performClick();
        return opened(settings, AboutActivity.class);
    }

    @Test
    public void theWebsiteAndTermsRowsOpenTheirPages() throws Exception {
        AboutActivity page = about();
        // Each row holds the view to tap, the expected title resource and the expected URL
        // resource, so both rows share one loop.
        int[][] rows = {{R.id.first_item_layout, R.string.title_about, R.string.website},
                {R.id.second_item_layout, R.string.web_terms_title, R.string.web_terms_url}};
        for (int[] row : rows) {
            page.findViewById(row[0]).performClick();
            // getNextStartedActivity removes the intent it returns, so each click in the loop is
            // checked against its own intent.
            Intent next = shadowOf(page).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(page.getString(row[1]), next.getStringExtra("title"));
            assertEquals(page.getString(row[2]), next.getStringExtra("url"));
        }
    }

    @Test
    public void theRecordNumberIsCopiedAndLookedUpInTheBrowser() throws Exception {
        AboutActivity page = about();
        page.findViewById(R.id.filing_text).performClick();
        // The copy and the browser launch are checked only after confirm taps the dialog's confirm
        // button.
        confirm();
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(page.getString(R.string.filing_info), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Intent browser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(page.getString(R.string.filing_query_url), browser.getDataString());
    }

    @Test
    public void aLongPressOnTheLogoShowsTheVersionAndChannel() throws Exception {
        AboutActivity page = about();
        page.findViewById(R.id.logo_image).performLongClick();
        // The toast is the version name with the channel appended directly, with no separator.
        assertEquals(page.getString(R.string.version_name) + PrefsUtil.getChannel(page), ShadowToast.getTextOfLatestToast());
    }
}
