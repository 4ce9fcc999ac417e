/*
 * Checks the pages that WebViewActivity shows. These are the two links in the splash agreement
 * dialog, the two links on the about page, and a link followed inside a page. assertPage checks
 * the toolbar title against a string resource, the loaded URL against the server's base URL plus
 * the path of the configured URL, and the served HTML for an h1 heading with that title.
 */
package com.elbeza.write.expert;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.elbeza.write.expert.mvvm.view.activity.AboutActivity;
import com.elbeza.write.expert.mvvm.view.activity.MainActivity;
import com.elbeza.write.expert.mvvm.view.activity.SettingsActivity;
import com.elbeza.write.expert.mvvm.view.activity.SplashActivity;
import com.elbeza.write.expert.mvvm.view.activity.UrlOverrideClient;
import com.elbeza.write.expert.mvvm.view.activity.WebViewActivity;

import d8.ClickSpan;
import java.net.URI;
import java.net.URL;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Web pages. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest extends HomeShellTest {

    /** The page's title bar, and the page its CustomWebView loaded: the server's (the stand-in's), naming that title. */
    static void assertPage(WebViewActivity page, int title, int url) throws Exception {
        assertEquals(page.getString(title), ((Toolbar) page.findViewById(R.id.toolbar)).getTitle());
        String loaded = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
        // Only the path of the configured URL is kept; the host must be server.baseUrl().
        assertEquals(server.baseUrl() + URI.create(page.getString(url)).getPath(), loaded);
        // Fetches the served page and looks for the title as its h1 heading.
        assertTrue(new String(new URL(loaded).openStream().readAllBytes(), UTF_8).contains("<h1>" + page.getString(title) + "</h1>"));
    }

    @Test
    public void agreementLinksOpenTheirPages() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Gives the splash time to add the agreement dialog fragment.
        idle(100);
        DialogFragment agreement = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("AgreementDialogFragment");
        TextView content = agreement.getDialog().findViewById(R.id.content_view);
        Spanned text = (Spanned) content.getText();
        ClickSpan[] links = text.getSpans(0, text.length(), ClickSpan.class);
        // The test relies on the first span covering the user agreement and the second the privacy
        // policy.
        assertEquals("《用户协议》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        assertEquals("《隐私政策》", text.subSequence(text.getSpanStart(links[1]), text.getSpanEnd(links[1])).toString());
        // Calls the span's onClick directly instead of sending a touch.
        links[0].onClick(content);
        assertPage(follow(splash, WebViewActivity.class), R.string.user_agreement, R.string.user_agreement_url);
        links[1].onClick(content);
        assertPage(follow(splash, WebViewActivity.class), R.string.privacy_policy_title, R.string.privacy_policy);
    }

    @Test
    public void aboutLinksOpenTheirPages() throws Exception {
        MainActivity home = openHome();
        // Settings is reached through iv_left and then settings_button.
        home.findViewById(R.id.iv_left).performClick();
        home.findViewById(R.id.settings_button).performClick();
        SettingsActivity settings = follow(home, SettingsActivity.class);
        settings.findViewById(R.id.about_item).performClick();
        AboutActivity about = follow(settings, AboutActivity.class);
        about.findViewById(R.id.first_link_layout).performClick();
        assertPage(follow(about, WebViewActivity.class), R.string.privacy_protocol, R.string.privacy);
        about.findViewById(R.id.second_link_layout).performClick();
        assertPage(follow(about, WebViewActivity.class), R.string.service_protocol, R.string.service_agreement);
    }

    @Test
    public void aLinkInsideAPageOpensInTheSameView() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // about:blank gives a page that needs no network.
        WebViewActivity.start(splash, "用户协议", "about:blank");
        WebView view = follow(splash, WebViewActivity.class).findViewById(R.id.web_view);
        assertTrue(shadowOf(view).getWebViewClient() instanceof UrlOverrideClient);
        // The client reports the link as handled and loads it in the same WebView, which becomes
        // its last loaded URL.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "about:blank#terms"));
        assertEquals("about:blank#terms", shadowOf(view).getLastLoadedUrl());
    }
}
