/*
 * Tests the sensitive-word check from the home page's tile to the text handed back. `checkScreen`
 * opens the tile signed in and types the text. Tapping `tv_general` validates the text and the
 * chosen libraries, then starts `SensitiveResultActivity` with a "type" extra naming them: "0"
 * alone when only the system library is on, "0,1" with the custom one too. The result page marks
 * hits as `ForegroundColorSpan`s, which `marked` collects. Recheck, copy and replace all act on
 * the editor's current text, and replace returns it through the result intent.
 */
package com.elbeza.write.expert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.elbeza.write.expert.base.BaseApplication;
import com.elbeza.write.expert.mvvm.view.activity.SensitiveResultActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import utils.PrefsUtil;

/** The sensitive-word check, from the home page's tile to the text handed back. */
@RunWith(RobolectricTestRunner.class)
public class SensitiveCheckTest extends StandInTest {

    /** The home page's sensitive-check screen, signed in; the text typed into it. */
    static Activity checkScreen(String text) throws Exception {
        Activity a = TextToolsTest.open(TextToolsTest.home(true), R.id.ll_sensitive);
        ((TextView) a.findViewById(R.id.et_content)).setText(text);
        return a;
    }

    /** The red stretches [start, end) of the result editor. */
    static List<String> marked(Activity r) {
        // Casts the editor text to `Spanned`, then takes the text under each colour span. Sorting
        // by natural string order makes the list independent of span order, so hits "最好" and "内卷"
        // come out as [内卷, 最好].
        Spanned s = (Spanned) ((TextView) r.findViewById(R.id.et_content)).getText();
        List<String> out = new ArrayList<>();
        for (ForegroundColorSpan sp : s.getSpans(0, s.length(), ForegroundColorSpan.class)) {
            out.add(s.subSequence(s.getSpanStart(sp), s.getSpanEnd(sp)).toString());
        }
        out.sort(null);
        return out;
    }

    @Test
    public void checksBothLibrariesHighlightsHitsAndReturnsTheEditedText() throws Exception {
        String text = "这是最好的产品，拒绝内卷。";
        Activity a = checkScreen(text);
        // The custom word is added on the server for this uid after the screen opens but before
        // the check is started, so the check request can find it.
        server.state().addCustomWord(PrefsUtil.getString(BaseApplication.appContext, "uid", ""), "内卷");
        a.findViewById(R.id.ll_sensitive).performClick(); // the system library too (custom is on from the start)
        a.findViewById(R.id.tv_general).performClick();
        Intent i = TextToolsTest.next(a);
        assertEquals(SensitiveResultActivity.class.getName(), i.getComponent().getClassName());
        // "0,1" means the system library (0) was switched on next to the custom one (1), which is
        // on from the start.
        assertEquals("0,1", i.getStringExtra("type"));
        SensitiveResultActivity r = Robolectric.buildActivity(SensitiveResultActivity.class, i).setup().get();
        waitFor(() -> !marked(r).isEmpty());
        assertEquals(List.of("内卷", "最好"), marked(r));
        // The counter shows the text's 13 characters against the 5000 limit.
        assertEquals("13/5000", ((TextView) r.findViewById(R.id.tv_word_count)).getText().toString());

        // the user edits one hit away and checks again: only the other stays marked
        ((TextView) r.findViewById(R.id.et_content)).setText("这是很好的产品， 拒绝内卷。");
        r.findViewById(R.id.tv_recheck).performClick();
        waitFor(() -> marked(r).equals(List.of("内卷")));
        r.findViewById(R.id.tv_copy).performClick();
        ClipboardManager cm = (ClipboardManager) r.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("这是很好的产品， 拒绝内卷。", cm.getPrimaryClip().getItemAt(0).getText().toString());
        ((TextView) r.findViewById(R.id.et_content)).setText("这是很好的产品， 拒绝攀比。");
        r.findViewById(R.id.tv_general).performClick(); // replace: the text goes back to the caller
        assertEquals(Activity.RESULT_OK, shadowOf(r).getResultCode());
        // Typed as "这是很好的产品， 拒绝攀比。", the text is returned with the space after the comma removed.
        assertEquals("这是很好的产品，拒绝攀比。", shadowOf(r).getResultIntent().getStringExtra("contentText"));
    }

    @Test
    public void refusesEmptyTextNoLibraryAndTooLongText() throws Exception {
        // The checks fire in this order: empty text, then no library chosen, then more than 5000
        // characters. None of them starts an activity.
        Activity a = checkScreen("");
        a.findViewById(R.id.tv_general).performClick();
        assertEquals("请输入需要检测的文案", ShadowToast.getTextOfLatestToast());

        ((TextView) a.findViewById(R.id.et_content)).setText("绝对安全");
        // `cl_tag` switches the custom library off. With the system library never switched on, no
        // library is left.
        a.findViewById(R.id.cl_tag).performClick(); // custom off, system was never on
        a.findViewById(R.id.tv_general).performClick();
        assertEquals("请选择检测词库", ShadowToast.getTextOfLatestToast());

        // `ll_sensitive` switches the system library on, so the next tap reaches the length check.
        a.findViewById(R.id.ll_sensitive).performClick();
        ((TextView) a.findViewById(R.id.et_content)).setText("字".repeat(5001));
        a.findViewById(R.id.tv_general).performClick();
        assertEquals("文案不能超过5000字", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());

        // the system library alone finds its words and not a user's own
        ((TextView) a.findViewById(R.id.et_content)).setText("绝对安全，拒绝内卷");
        a.findViewById(R.id.tv_general).performClick();
        Intent i = TextToolsTest.next(a);
        // "0" alone confirms only the system library was sent, so "内卷" is not marked.
        assertEquals("0", i.getStringExtra("type"));
        SensitiveResultActivity r = Robolectric.buildActivity(SensitiveResultActivity.class, i).setup().get();
        waitFor(() -> !marked(r).isEmpty());
        assertEquals(List.of("绝对"), marked(r));
        // on the result page: an emptied text is not checked again, an over-long one not handed back
        ((TextView) r.findViewById(R.id.et_content)).setText("");
        r.findViewById(R.id.tv_recheck).performClick();
        assertEquals("检测文案文案不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) r.findViewById(R.id.et_content)).setText("字".repeat(5001));
        r.findViewById(R.id.tv_general).performClick();
        assertEquals("内容超出范围，不能替换！", ShadowToast.getTextOfLatestToast());
        assertEquals("5001/5000", ((TextView) r.findViewById(R.id.tv_word_count)).getText().toString());
    }
}
