/*
 * Covers the home page's text tools, from their tiles to the extras each one passes to
 * CreateResultActivity. home marks a returning user, can sign up a fresh user and store its uid,
 * runs the splash and builds MainActivity from the intent the splash starts. open taps a tile and
 * builds whatever activity the tile started, type fills an editor and presses a button, and run
 * chains these and checks that the next screen is CreateResultActivity. assertResult expects title
 * to equal source and inputText to equal template. The server is shared across tests, so settings
 * a test changes on it are put back.
 */
package com.elbeza.write.expert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import app.dialog.MessageDialog;
import app.dialog.WheelDialog;
import com.elbeza.write.expert.base.BaseApplication;
import com.elbeza.write.expert.mvvm.view.activity.CreateResultActivity;
import com.elbeza.write.expert.mvvm.view.activity.LoginActivity;
import com.elbeza.write.expert.mvvm.view.activity.MainActivity;
import com.elbeza.write.expert.mvvm.view.activity.SplashActivity;
import com.elbeza.write.expert.mvvm.view.popup.AnswerWindow;
import databinding.WheelDialogBinding;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import utils.PrefsUtil;

/** The text tools, from CreateFragment's tiles to CreateResultActivity's intent. */
@RunWith(RobolectricTestRunner.class)
public class TextToolsTest extends StandInTest {
    static final String TEXT = "春天来了，花开满园。孩子们在草地上放风筝。";
    /** Each tool: its tile on the home page, its editor and its start button. */
    static final int[][] TOOLS = {{R.id.ll_extend, R.id.et_content, R.id.tv_expand},
            {R.id.ll_continuation, R.id.et_content, R.id.tv_start_continue}, {R.id.ll_abbreviation, R.id.et_content, R.id.tv_start_abbr},
            {R.id.ll_conversion, R.id.et_content, R.id.tv_convert_simplified}, {R.id.ll_summarize, R.id.et_content, R.id.tv_start_abstract},
            {R.id.ll_analyze, R.id.et_content, R.id.tv_extract}, {R.id.ll_translation, R.id.inputText, R.id.translate_button}};

    static Intent next(Activity a) throws Exception {
        Intent[] next = new Intent[1];
        // Polls until the activity has started something and returns that intent. Every screen in
        // these tests goes through this helper.
        waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    /** From the start to the home page, signed in (a user the stand-in knows, uid stored as after a login) or not. */
    static MainActivity home(boolean signedIn) throws Exception {
        returningUser();
        if (signedIn) {
            // nanoTime modulo 100000000 appends up to eight digits, so each signed-in home page
            // has its own new user.
            PrefsUtil.putString(BaseApplication.appContext, "uid", server.state().signUp("139" + System.nanoTime() % 100000000).uid);
        }
        SplashActivity s = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The looper runs for 1600 ms so the splash can start its next activity before next polls
        // for it.
        idle(1600);
        MainActivity m = Robolectric.buildActivity(MainActivity.class, next(s)).setup().get();
        // Home counts as ready once an account is stored and, when signed in, once user_rich is
        // non-empty too.
        waitFor(() -> !PrefsUtil.getAccount(m).isEmpty() && (!signedIn || !PrefsUtil.getString(m, "user_rich", "").isEmpty()));
        return m;
    }

    static Activity open(MainActivity m, int tile) throws Exception {
        m.findViewById(tile).performClick();
        Intent i = next(m);
        // The activity class is read from the started intent by name, so one helper can open any
        // tool.
        return Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup().get();
    }

    static void type(Activity t, int input, String text, int button) {
        ((TextView) t.findViewById(input)).setText(text);
        t.findViewById(button).performClick();
    }

    /** Runs the tool on the text as a signed-in user; the extras it opens CreateResultActivity with. */
    static Bundle run(int[] tool, String text) throws Exception {
        // Each run starts from a new home page with a freshly signed-up user.
        Activity t = open(home(true), tool[0]);
        type(t, tool[1], text, tool[2]);
        Intent result = next(t);
        assertEquals(CreateResultActivity.class.getName(), result.getComponent().getClassName());
        return result.getExtras();
    }

    static void assertResult(Bundle b, String title, String input, String aiType, String doMainId) {
        assertEquals(title, b.getString("title"));
        assertEquals(title, b.getString("source"));
        assertEquals(input, b.getString("inputText"));
        assertEquals(input, b.getString("template"));
        assertEquals(aiType, b.getString("aiType"));
        assertEquals(doMainId, b.getString("doMainId"));
    }

    @Test
    public void expand() throws Exception {
        assertResult(run(TOOLS[0], TEXT), "扩写", TEXT, "5", " 000009");
    }

    @Test
    public void continueWriting() throws Exception {
        assertResult(run(TOOLS[1], TEXT), "续写", TEXT, "4", "000003");
    }

    @Test
    public void abbreviate() throws Exception {
        assertResult(run(TOOLS[2], TEXT), "缩写", TEXT, "6", "000010");
    }

    @Test
    public void convertBothWays() throws Exception {
        // One activity handles both directions. The prompt puts a simplified or a traditional
        // instruction before the text, and the two results share aiType and doMainId.
        Activity t = open(home(true), R.id.ll_conversion);
        type(t, R.id.et_content, TEXT, R.id.tv_convert_simplified);
        assertResult(next(t).getExtras(), "简繁体转换", "将下面内容转换为中文简体，内容：" + TEXT, "7", "000006");
        t.findViewById(R.id.tv_convert_traditional).performClick();
        assertResult(next(t).getExtras(), "简繁体转换", "将下面内容转换为中文繁体，内容：" + TEXT, "7", "000006");
    }

    @Test
    public void summary() throws Exception {
        assertResult(run(TOOLS[4], TEXT), "摘要提取", TEXT, "8", "000004");
    }

    @Test
    public void keywords() throws Exception {
        assertResult(run(TOOLS[5], TEXT), "关键字提取", TEXT, "10", "000005");
    }

    @Test
    public void translateToALanguageTheServerOffers() throws Exception {
        Activity t = open(home(true), R.id.ll_translation);
        // The test waits for common_param_3 to be stored before the language picker is opened.
        waitFor(() -> !PrefsUtil.getString(t, "common_param_3", "").isEmpty());
        t.findViewById(R.id.target_language_layout).performClick();
        idle(100);
        WheelDialog wheel = (WheelDialog) ((FragmentActivity) t).getSupportFragmentManager().findFragmentByTag("TranslateDialogFragment");
        ((WheelDialogBinding) wheel.binding).wheelView.setSelection(1);
        ((WheelDialogBinding) wheel.binding).confirmText.performClick();
        // The second wheel entry is chosen and confirmed, so the label reads 日语, and that name is
        // spliced into the prompt.
        assertEquals("日语", ((TextView) t.findViewById(R.id.target_language_text)).getText().toString());
        type(t, R.id.inputText, TEXT, R.id.translate_button);
        assertResult(next(t).getExtras(), "智能翻译", "请将以下内容翻译成日语：" + TEXT, "7", "000013");
    }

    /** The gates, on the one tool that skips the sensitive-word check when the server's audit setting is off. */
    @Test
    public void gates() throws Exception {
        Activity t = open(home(false), R.id.ll_translation);
        type(t, R.id.inputText, TEXT, R.id.translate_button);
        // Signed out, pressing translate opens LoginActivity.
        assertEquals(LoginActivity.class.getName(), next(t).getComponent().getClassName());

        t = open(home(true), R.id.ll_translation);
        // Empty text, and 2501 characters (one past the 2500 limit), are each refused with a
        // toast.
        type(t, R.id.inputText, "", R.id.translate_button);
        assertEquals("请输入需要翻译的文章", ShadowToast.getTextOfLatestToast());
        type(t, R.id.inputText, "字".repeat(2501), R.id.translate_button);
        assertEquals(String.format(t.getString(R.string.content_too_long), 2500), ShadowToast.getTextOfLatestToast());
        // A flagged phrase brings up a MessageDialog showing text_sensitive, and nothing is
        // started.
        type(t, R.id.inputText, "这是市面上最好的风筝。", R.id.translate_button);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals(t.getString(R.string.text_sensitive), ((TextView) d.findViewById(R.id.content_view)).getText().toString());
        assertNull(shadowOf(t).getNextStartedActivity());
    }

    @Test
    public void withTheServersCheckOffTranslateSkipsIt() throws Exception {
        // The check is switched off only for this test and restored in finally, so later tests on
        // the shared server see it on again even if this one fails. With it off, 最好 passes and
        // goes into the default 英语 prompt.
        server.state().setSensitiveCheck("0");
        try {
            assertResult(run(TOOLS[6], "最好"), "智能翻译", "请将以下内容翻译成英语：最好", "7", "000013");
        } finally {
            server.state().setSensitiveCheck("1");
        }
    }

    /** Each tool's editor: half of its answer source's maxword as its limit, paste, clear after asking, and the answer-source picker. */
    @Test
    public void editorsOfEveryTool() throws Exception {
        MainActivity m = home(true);
        // the answer sources the server lists (通用 5000, 长文 9000), kept by the splash
        waitFor(() -> !PrefsUtil.getString(m, "answers", "").isEmpty());
        // All tools are opened from one home page, so they share that page's signed-in user.
        for (int[] tool : TOOLS) {
            Activity t = open(m, tool[0]);
            TextView count = t.findViewById(R.id.tv_word_count);
            // 通用 is the answer source each tool shows when it opens.
            assertEquals("通用", ((TextView) t.findViewById(R.id.company_name_text)).getText().toString());
            ((ClipboardManager) t.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", TEXT));
            // Paste copies the clipboard into the tool's editor. The counter limit reads 2500,
            // half of 通用's 5000.
            t.findViewById(R.id.tv_paste).performClick();
            assertEquals(TEXT, ((TextView) t.findViewById(tool[1])).getText().toString());
            assertEquals(TEXT.length() + "/2500", count.getText().toString());

            t.findViewById(R.id.company_layout).performClick();
            // answerWindow is read by reflection as a public field of whichever tool opened, so
            // every tool activity must expose it.
            AnswerWindow w = (AnswerWindow) t.getClass().getField("answerWindow").get(t);
            idle(100);
            // Row 1 of the answer list is 长文.
            w.answerList.findViewHolderForAdapterPosition(1).itemView.performClick();
            w.confirmButton.performClick();
            assertEquals("长文", ((TextView) t.findViewById(R.id.company_name_text)).getText().toString());
            // Picking 长文 stores company_type 2 and raises the limit to 4500, half of its 9000.
            assertEquals("2", PrefsUtil.getString(t, "company_type", ""));
            assertEquals(TEXT.length() + "/4500", count.getText().toString());

            t.findViewById(R.id.tv_clear).performClick();
            // Clear asks first, and only confirming the dialog empties the editor.
            ShadowDialog.getLatestDialog().findViewById(R.id.confirm_view).performClick();
            assertEquals("", ((TextView) t.findViewById(tool[1])).getText().toString());
        }
    }
}
