/*
 * Checks the template form opened from the hub's first topic: how its fields come from
 * getdomaininfo, when submit is enabled, and which extras the form hands to the next screen. form
 * can sign a fresh user in first, then opens the home page, follows TopicListTest.openForm to
 * template 0 and waits until the form layout holds a field. domain fetches the same template
 * straight from the server, so the expectations are read from server data.
 */
package com.elbeza.write.expert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import app.dialog.MessageDialog;
import app.widget.ChoiceView;
import com.elbeza.write.expert.mvvm.view.activity.CreateDetailsActivity;
import com.elbeza.write.expert.mvvm.view.activity.LoginActivity;
import com.elbeza.write.expert.mvvm.view.activity.MainActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import databinding.CreateDetailsBinding;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import widget.KeywordView;

/** The template form (CreateDetailsActivity), from the hub's first topic. */
@RunWith(RobolectricTestRunner.class)
public class TemplateFormTest extends HomeShellTest {

    /** The form of the hub's first template, built from getDomainInfo. */
    private static CreateDetailsActivity form(boolean signedIn) throws Exception {
        if (signedIn) {
            // nanoTime modulo 100000000 appends up to eight digits, which gives each call its own
            // account.
            signIn("139" + System.nanoTime() % 100000000);
        }
        MainActivity home = openHome();
        Intent intent = TopicListTest.openForm(home, 0);
        CreateDetailsActivity form = Robolectric.buildActivity(CreateDetailsActivity.class, intent).setup().get();
        // The fields appear only after the form has loaded. Waiting for a first child keeps the
        // tests from reading an empty layout.
        waitFor(() -> b(form).formLayout.getChildCount() > 0);
        return form;
    }

    private static CreateDetailsBinding b(CreateDetailsActivity a) {
        // The generic binding is cast to CreateDetailsBinding to reach the title, the form layout
        // and the submit button.
        return (CreateDetailsBinding) a.binding;
    }

    /** The template as the server gives it (getDomainInfo). */
    private static JsonObject domain(String id) throws Exception {
        return JsonParser.parseString(call("gpt/text/getdomaininfo", "domainid=" + id)).getAsJsonObject().getAsJsonObject("model");
    }

    @Test
    public void theFilledFormGoesToTheResultWithTheTemplatesDomain() throws Exception {
        CreateDetailsActivity a = form(true);
        JsonObject d = domain(a.domainId);
        assertEquals(d.get("cname").getAsString(), ((TextView) b(a).titleText).getText().toString());
        // The test relies on field 0 being a KeywordView and field 1 a ChoiceView, with one field
        // for each pagecfg entry.
        KeywordView content = (KeywordView) b(a).formLayout.getChildAt(0);
        ChoiceView style = (ChoiceView) b(a).formLayout.getChildAt(1);
        assertEquals(d.getAsJsonArray("pagecfg").size(), b(a).formLayout.getChildCount());
        // Submit stays off until the content field has text.
        assertFalse(b(a).submitButton.isEnabled());
        content.inputView.setText("完成了季度报表");
        assertTrue(b(a).submitButton.isEnabled());
        // Position 2 of the style list needs scrolling and layout before it has a view holder to
        // click.
        style.listView.scrollToPosition(2);
        TopicListTest.layOut(style.listView);
        style.listView.findViewHolderForAdapterPosition(2).itemView.performClick();
        String chosen = style.options.get(2);
        b(a).submitButton.performClick();
        Bundle r = TextToolsTest.next(a).getExtras();
        // values joins the content and the chosen style with a full-width comma, for example
        // 完成了季度报表，X for style X. inputText is setdesc, a newline, and then the server's template
        // format string filled with the same two values.
        String values = "完成了季度报表，" + chosen;
        assertEquals(d.get("setdesc").getAsString() + "\n" + String.format(d.get("template").getAsString(), "完成了季度报表", chosen),
                r.getString("inputText"));
        assertEquals(a.catName + "，" + values, r.getString("template"));
        assertEquals("创作模板-" + a.catName, r.getString("title"));
        // aiType and doMainId come from fixed and server values, not from the form's text.
        assertEquals("7", r.getString("aiType"));
        assertEquals(d.get("domainid").getAsString(), r.getString("doMainId"));
    }

    /** A required field left empty keeps submit off; a sensitive word stops it; signed out, it asks to sign in. */
    @Test
    public void theFormsGates() throws Exception {
        // Signed out, a filled form sends submit to LoginActivity instead of the result screen.
        CreateDetailsActivity out = form(false);
        ((KeywordView) b(out).formLayout.getChildAt(0)).inputView.setText("周报");
        b(out).submitButton.performClick();
        assertEquals(LoginActivity.class.getName(), opened(out));

        CreateDetailsActivity a = form(true);
        KeywordView content = (KeywordView) b(a).formLayout.getChildAt(0);
        // Text made only of spaces counts as empty, so submit turns off again.
        content.inputView.setText("   ");
        assertFalse(b(a).submitButton.isEnabled());
        content.inputView.setText("市面上最好的总结");
        // This phrase trips the sensitive-word check. The test waits for the MessageDialog and
        // then confirms that no activity was started.
        b(a).submitButton.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
