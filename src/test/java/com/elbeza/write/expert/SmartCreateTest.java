/*
 * Tests smart writing from the home page's tile. `open` signs in, waits for the
 * `common_param_tones` preference, opens the tile and waits until the example adapter has data, so
 * dialogs and example rows have content. Word count and tone are picked through `NumWordsDialog`
 * and `ToneDialog`, found by tag. Each test then checks either the extras passed to the result
 * screen or the toast shown when a limit is broken. `maxWords` bounds the topic at half of it and
 * the topic plus word count at all of it.
 */
package com.elbeza.write.expert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import app.dialog.NumWordsDialog;
import app.dialog.ToneDialog;
import com.elbeza.write.expert.mvvm.model.NumStyleResponse;
import com.elbeza.write.expert.mvvm.view.activity.CreateResultActivity;
import com.elbeza.write.expert.mvvm.view.activity.MainActivity;
import com.elbeza.write.expert.mvvm.view.activity.SmartCreateActivity;
import databinding.NumWordsBinding;
import databinding.SmartCreateBinding;
import databinding.ToneDialogBinding;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import app.dialog.MessageDialog;
import utils.PrefsUtil;

/** Smart writing, from the home page's tile to CreateResultActivity. */
@RunWith(RobolectricTestRunner.class)
public class SmartCreateTest extends StandInTest {

    /** The smart-writing screen of a signed-in user, its examples loaded. */
    private static SmartCreateActivity open() throws Exception {
        MainActivity m = TextToolsTest.home(true);
        waitFor(() -> !PrefsUtil.getString(m, "common_param_tones", "").isEmpty());
        SmartCreateActivity s = (SmartCreateActivity) TextToolsTest.open(m, R.id.iv_smart_create);
        waitFor(() -> s.exampleAdapter.getData().size() > 0);
        return s;
    }

    private static SmartCreateBinding b(SmartCreateActivity s) {
        return (SmartCreateBinding) s.binding;
    }

    private static DialogFragment dialog(SmartCreateActivity s, String tag) {
        // Idles 100 ms so the fragment transaction has run; the lookup returns null when no
        // fragment has that tag.
        idle(100);
        return (DialogFragment) s.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void aTopicWithWordCountAndToneGoesToTheResultAsSmartWriting() throws Exception {
        SmartCreateActivity s = open();
        assertEquals(5, s.exampleAdapter.getData().size());
        b(s).etContent.setText("秋天的校园");
        b(s).layoutLength.performClick();
        ((NumWordsBinding) ((NumWordsDialog) dialog(s, "NumWordsFragment")).binding).closeButton.performClick(); // closed, nothing picked
        idle(100);
        assertNull(s.getSupportFragmentManager().findFragmentByTag("NumWordsFragment"));
        b(s).layoutLength.performClick();
        NumWordsDialog words = (NumWordsDialog) dialog(s, "NumWordsFragment");
        // The offered counts are read before tapping row 2, and confirm copies `offered.get(2)`
        // into `tvLength`.
        List<String> offered = words.wordList;
        ((NumWordsBinding) words.binding).recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        ((NumWordsBinding) words.binding).confirmButton.performClick();
        assertEquals(offered.get(2), b(s).tvLength.getText().toString());
        b(s).layoutTone.performClick();
        ToneDialog tone = (ToneDialog) dialog(s, "TonesDialogFragment");
        ((ToneDialogBinding) tone.binding).toneInput.setText("幽默");
        ((ToneDialogBinding) tone.binding).confirmText.performClick();
        assertEquals("幽默", b(s).tvTone.getText().toString());
        b(s).tvGenerate.performClick();
        Bundle r = TextToolsTest.next(s).getExtras();
        // The request text joins topic, word count and tone with newlines. If row 2 offered "800",
        // say, it would be "秋天的校园\n字数为800字\n风格为幽默".
        String sent = "秋天的校园\n字数为" + offered.get(2) + "字\n风格为幽默";
        TextToolsTest.assertResult(r, "智能写作", sent, "1", "000001");
    }

    /** An example fills topic, word count and tone; the screen's limits; a sensitive word stops the start. */
    @Test
    public void examplesLimitsAndTheSensitiveCheck() throws Exception {
        SmartCreateActivity s = open();
        NumStyleResponse e = (NumStyleResponse) s.exampleAdapter.getData().get(0);
        // Tapping row 0 fills the topic from `desctext`, `tvLength` from `numwords` and `tvTone`
        // from `tones` of that example.
        TopicListTest.clickRow(b(s).rvExamples, 0);
        assertEquals(e.getDesctext(), b(s).etContent.getText().toString());
        assertEquals(e.getNumwords() + " " + e.getTones(), b(s).tvLength.getText() + " " + b(s).tvTone.getText());

        b(s).etContent.setText("");
        b(s).tvGenerate.performClick();
        assertEquals(s.getString(R.string.topic_empty), ShadowToast.getTextOfLatestToast());
        // The topic may hold at most half of `maxWords`. With `maxWords` 3000, say, 1501
        // characters show "1501/1500" once everything but digits and "/" is stripped.
        int half = s.maxWords / 2;
        b(s).etContent.setText("字".repeat(half + 1));
        assertEquals((half + 1) + "/" + half, b(s).tvWordCount.getText().toString().replaceAll("[^0-9/]", ""));
        b(s).tvGenerate.performClick();
        assertEquals(String.format(s.getString(R.string.topic_too_long), half), ShadowToast.getTextOfLatestToast());

        // a typed word count beyond the limit keeps the dialog open; topic and count together must fit the limit
        b(s).layoutLength.performClick();
        NumWordsDialog words = (NumWordsDialog) dialog(s, "NumWordsFragment");
        ((NumWordsBinding) words.binding).input.setText(String.valueOf(s.maxWords + 1));
        ((NumWordsBinding) words.binding).confirmButton.performClick();
        // A typed count of `maxWords + 1` is refused with the range toast, and the dialog stays
        // added.
        assertEquals(String.format(s.getString(R.string.num_words_range), s.maxWords), ShadowToast.getTextOfLatestToast());
        assertTrue(words.isAdded());
        // This count fits alone but not beside a full-length topic. With `maxWords` 3000: count
        // 1501 plus a 1500-character topic makes 3001, over the limit.
        String count = String.valueOf(s.maxWords - half + 1);
        ((NumWordsBinding) words.binding).input.setText(count);
        ((NumWordsBinding) words.binding).confirmButton.performClick();
        assertEquals(count, b(s).tvLength.getText().toString());
        b(s).etContent.setText("字".repeat(half));
        b(s).tvGenerate.performClick();
        assertEquals(String.format(s.getString(R.string.total_too_long), s.maxWords), ShadowToast.getTextOfLatestToast());

        b(s).etContent.setText("写一篇市面上最好的风筝的介绍");
        b(s).tvGenerate.performClick();
        // A topic with a sensitive word raises a `MessageDialog`, and no result screen is started.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog);
        assertNull(shadowOf(s).getNextStartedActivity());
    }

    /** The records page of a user with no works offers smart writing from its empty view. */
    @Test
    public void theEmptyRecordsPageOpensSmartWriting() throws Exception {
        MainActivity m = TextToolsTest.home(true);
        m.findViewById(R.id.iv_left).performClick();
        // Each poll idles 300 ms until the records tab's fragment and its empty view exist and are
        // shown. Tapping that view then starts `SmartCreateActivity`.
        waitFor(() -> {
            idle(300);
            aide.RecordListFragment f = m.homeTabsFragment.writeFragment;
            return f != null && f.emptyTextView != null && f.emptyTextView.isShown();
        });
        m.homeTabsFragment.writeFragment.emptyTextView.performClick();
        assertEquals(SmartCreateActivity.class.getName(), TextToolsTest.next(m).getComponent().getClassName());
    }
}
