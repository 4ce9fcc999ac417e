/*
 * Checks the text compare screen opened from the home page's 文本对比 tool: live character counts, the
 * highlighted differences, the input limits and the confirm-before-clear dialogs. open reaches the
 * screen signed out through tapTool, and text reads any TextView's text by id. marked joins the
 * text under foreground colour spans of a single colour, so the tests can read what each side
 * highlighted.
 */
package com.elbeza.write.expert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.elbeza.write.expert.mvvm.view.activity.TextCompareActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Text compare, from the home page's tools row. */
@RunWith(RobolectricTestRunner.class)
public class TextCompareTest extends StandInTest {
    static final String ORIGINAL = "今天天气很好。我们去公园散步。";
    static final String MODIFIED = "今天天气不错。我们去公园散步。";

    static TextCompareActivity open() throws Exception {
        return Robolectric.buildActivity(TextCompareActivity.class, tapTool(TextToolsTest.home(false), "文本对比")).setup().get();
    }

    static String text(TextCompareActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The text the spans of the given colour cover. */
    static String marked(TextView view, int color) {
        Spanned s = (Spanned) view.getText();
        StringBuilder out = new StringBuilder();
        for (ForegroundColorSpan span : s.getSpans(0, s.length(), ForegroundColorSpan.class)) {
            // The mask drops the alpha byte, so a span compares equal to a plain 0xRRGGBB value.
            // Matching pieces are appended in the order getSpans returns them.
            if ((span.getForegroundColor() & 0xFFFFFF) == color) {
                out.append(s, s.getSpanStart(span), s.getSpanEnd(span));
            }
        }
        return out.toString();
    }

    @Test
    public void comparingMarksWhatWasRemovedAndWhatWasAdded() throws Exception {
        TextCompareActivity a = open();
        // An empty input shows its count against a 5000-character limit.
        assertEquals("0/5000", text(a, R.id.first_count_text));
        ((TextView) a.findViewById(R.id.img_post_library)).setText(ORIGINAL);
        ((TextView) a.findViewById(R.id.compareView)).setText(MODIFIED + " ");
        // The second input was given a trailing space, yet its count equals MODIFIED.length(). The
        // counter leaves that space out.
        assertEquals(ORIGINAL.length() + "/5000", text(a, R.id.first_count_text));
        assertEquals(MODIFIED.length() + "/5000", text(a, R.id.second_count_text));
        a.findViewById(R.id.paste_button).performClick();
        waitFor(() -> a.findViewById(R.id.result_layout).getVisibility() == View.VISIBLE);
        assertEquals(ORIGINAL, text(a, R.id.left_text));
        assertEquals(MODIFIED, text(a, R.id.right_text).trim());
        // The two texts differ only in 很好 versus 不错. The left side marks 很好, and the right side
        // marks 不错 together with the trailing space added after the text.
        assertEquals("很好", marked(a.findViewById(R.id.left_text), 0xE53935));
        assertEquals("不错 ", marked(a.findViewById(R.id.right_text), 0x1E88E5));

        a.findViewById(R.id.second_clear_button).performClick();
        // No dialog is confirmed here, yet both inputs and the left result are empty and the
        // result layout is hidden.
        assertEquals("", text(a, R.id.img_post_library) + text(a, R.id.compareView) + text(a, R.id.left_text));
        assertEquals(View.GONE, a.findViewById(R.id.result_layout).getVisibility());
    }

    @Test
    public void emptyOrTooLongInputIsRefusedAndEachClearAsksFirst() throws Exception {
        TextCompareActivity a = open();
        ((TextView) a.findViewById(R.id.compareView)).setText(MODIFIED);
        a.findViewById(R.id.paste_button).performClick();
        // Only the second input holds text, so comparing is refused with the text_empty toast.
        assertEquals(a.getString(R.string.text_empty), ShadowToast.getTextOfLatestToast());
        ((TextView) a.findViewById(R.id.img_post_library)).setText("字".repeat(5001));
        a.findViewById(R.id.paste_button).performClick();
        // 5001 characters is one past the limit, and the toast formats original_text_too_long with
        // 5000.
        assertEquals(String.format(a.getString(R.string.original_text_too_long), 5000), ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.compare_button).performClick();
        // Confirming the dialog that compare_button opens empties only the first input; the second
        // keeps MODIFIED.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_view).performClick();
        assertEquals("", text(a, R.id.img_post_library));
        assertEquals(MODIFIED, text(a, R.id.compareView));
        a.findViewById(R.id.first_clear_button).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Cancel leaves the second input untouched. Only a confirmed second try of
        // first_clear_button empties it.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_view).performClick();
        assertEquals(MODIFIED, text(a, R.id.compareView));
        a.findViewById(R.id.first_clear_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_view).performClick();
        assertEquals("", text(a, R.id.compareView));
    }
}
