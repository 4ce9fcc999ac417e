/*
 * Drives the AI rewrite end to end against the stub server in `server.state()`. `rewriteScreen`
 * signs up a fresh user, sets its free uses and optional VIP, stores its uid and opens the rewrite
 * tile once the user data has arrived. `start` types the text, taps start and builds
 * `CounterfeitResultActivity` from the intent the screen launched. The tests then read the before
 * and after fragments through their bindings and poll until the rewritten text is shown and
 * processing has stopped. The free-use count and VIP status decide whether rewriting again opens
 * `OpenVipDialog`; saved works are checked straight in server state.
 */
package com.elbeza.write.expert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import androidx.fragment.app.DialogFragment;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import org.robolectric.shadows.ShadowEnvironment;
import utils.FileUtils;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import aide.AiResultFragment;
import app.dialog.MessageDialog;
import com.elbeza.write.expert.base.BaseApplication;
import com.elbeza.write.expert.mvvm.view.activity.CounterfeitResultActivity;
import com.elbeza.write.expert.mvvm.view.activity.LoginActivity;
import com.elbeza.write.expert.mvvm.view.activity.MainActivity;
import databinding.CharCountBinding;
import databinding.FragmentAiResultBinding;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubserver.State;
import utils.PrefsUtil;

/** The AI rewrite, from the home page's rewrite tile to the two-tab result screen. */
@RunWith(RobolectricTestRunner.class)
public class RewriteTest extends StandInTest {
    /**
     * Fourteen characters including the two punctuation marks, which is why the before tab's
     * counter is expected to read "14字".
     */
    static final String TEXT = "我们马上出发，希望能帮助他。";

    /** The rewrite screen of a signed-in user (a VIP when asked) with free uses left, reached from the home page's tile. */
    static Activity rewriteScreen(boolean vip, int freeUses) throws Exception {
        // The last eight digits of `nanoTime` make each call sign up its own phone number, e.g. a
        // `nanoTime` ending in 123456789 gives "13723456789".
        State.User u = server.state().signUp("137" + System.nanoTime() % 100000000);
        u.freecount = freeUses;
        if (vip) {
            server.state().grantVip(u, "4", 0);
        }
        // The uid has to be stored before the home page opens. The wait below holds until the
        // `user_rich` preference is filled, so the tile is tapped only after the account's data
        // has been loaded.
        PrefsUtil.putString(BaseApplication.appContext, "uid", u.uid);
        MainActivity m = TextToolsTest.home(false);
        waitFor(() -> !PrefsUtil.getString(m, "user_rich", "").isEmpty());
        return TextToolsTest.open(m, R.id.iv_counterfeit);
    }

    /** The user types the text and starts the rewrite; the result page it opens. */
    static CounterfeitResultActivity start(Activity a, String text) throws Exception {
        ((TextView) a.findViewById(R.id.et_content)).setText(text);
        // Robolectric records a started activity instead of launching it, so the intent is fetched
        // through `next` and the result screen is built from it here.
        a.findViewById(R.id.tv_right).performClick();
        Intent i = TextToolsTest.next(a);
        assertEquals(CounterfeitResultActivity.class.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(CounterfeitResultActivity.class, i).setup().get();
    }

    /**
     * Reads the after fragment's text as currently displayed, which can be a partial result while
     * `isProcessing` is still true.
     */
    static String shown(AiResultFragment f) {
        return ((FragmentAiResultBinding) f.binding).contentView.getText().toString();
    }

    @Test
    public void rewritesTheTextAtTheChosenStrengthAndShowsBothTabs() throws Exception {
        Activity a = rewriteScreen(true, 0);
        // One DPAD_RIGHT press on the seek bar makes the strength label read "2". The result page
        // then receives strength "2" and domain id "000002".
        a.findViewById(R.id.seek_bar).onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals("2", ((TextView) a.findViewById(R.id.strength_text)).getText().toString());
        CounterfeitResultActivity r = start(a, TEXT);
        assertEquals("2", r.strength);
        assertEquals("000002", r.doMainId);
        // strength 2: the synonyms swapped and the clauses of the sentence turned round
        String expected = "期望能协助他，我们立刻出发。";
        // Each poll first idles 1000 ms so the request and the display can move on. It also
        // requires `isProcessing` to be false, so a result that is still being drawn does not
        // pass.
        waitFor(() -> {
            idle(1000);
            return expected.equals(shown(r.afterFragment)) && !r.afterFragment.isProcessing;
        });
        assertEquals(TEXT, ((CharCountBinding) r.beforeFragment.binding).beforeView.getText().toString());
        assertEquals("14字", ((CharCountBinding) r.beforeFragment.binding).countView.getText().toString());

        r.findViewById(R.id.first_button).performClick(); // copy
        ClipboardManager cm = (ClipboardManager) r.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(expected, cm.getPrimaryClip().getItemAt(0).getText().toString());
        r.findViewById(R.id.third_button).performClick(); // rewrite again: a VIP is not asked to pay
        idle(100);
        // After a 100 ms idle no `OpenVipDialog` has been added. The same expected text then
        // appears again, as the stub gives one rewrite for this text and strength.
        assertNull(r.afterFragment.getChildFragmentManager().findFragmentByTag("OpenVipDialog"));
        waitFor(() -> {
            idle(1000);
            return expected.equals(shown(r.afterFragment)) && !r.afterFragment.isProcessing;
        });

        // export as TXT onto the phone, then save the result as a work under a title
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(FileUtils.rootPath));
        shadowOf(r.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        r.findViewById(R.id.second_button).performClick();
        // Export passes through two dialogs in order: `ll_copy` in the export dialog, then
        // `layout_pick` in the share dialog. Both are looked up on the after fragment's child
        // manager.
        dialog(r, "ExportDialogFragment").getDialog().findViewById(R.id.ll_copy).performClick();
        dialog(r, "ShareDialogFragment").getDialog().findViewById(R.id.layout_pick).performClick();
        waitFor(() -> r.afterFragment.exportPath != null && new File(r.afterFragment.exportPath).length() > 0);
        assertEquals(expected, new String(Files.readAllBytes(Paths.get(r.afterFragment.exportPath)), "UTF-8"));
        // `tv_audition` opens the title dialog, and the saved work is then found in server state
        // by the `wkname` typed there.
        r.findViewById(R.id.tv_audition).performClick();
        DialogFragment title = dialog(r, "ExtractDialogFragment");
        ((TextView) title.getDialog().findViewById(R.id.title_input)).setText("出发");
        title.getDialog().findViewById(R.id.confirm_view).performClick();
        waitFor(() -> server.state().works().values().stream().anyMatch(w -> "出发".equals(w.get("wkname"))));
        Map<String, Object> work = server.state().works().values().stream().filter(w -> "出发".equals(w.get("wkname"))).findFirst().get();
        // Joining the three fields with "|" checks the before text, the after text and `physiid`
        // in one assertion; `physiid` must equal the domain id "000002".
        assertEquals(TEXT + "|" + expected + "|000002", work.get("beforetext") + "|" + work.get("aftertext") + "|" + work.get("physiid"));
    }

    static DialogFragment dialog(CounterfeitResultActivity r, String tag) throws Exception {
        // Polls the after fragment's child fragment manager for the tag, then idles 100 ms so the
        // fragment's dialog exists before callers use `getDialog()`.
        waitFor(() -> r.afterFragment.getChildFragmentManager().findFragmentByTag(tag) != null);
        idle(100);
        return (DialogFragment) r.afterFragment.getChildFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void refusesEmptyTooLongAndSensitiveTextAndSendsGuestsToLogin() throws Exception {
        Activity a = rewriteScreen(false, 0);
        // The input checks come in this order: empty text, more than 2500 characters, then a
        // sensitive sentence that raises a `MessageDialog` and starts no activity.
        a.findViewById(R.id.tv_right).performClick();
        assertEquals("请输入需要改写的文章", ShadowToast.getTextOfLatestToast());
        ((TextView) a.findViewById(R.id.et_content)).setText("字".repeat(2501));
        a.findViewById(R.id.tv_right).performClick();
        assertEquals("内容不能超过2500字", ShadowToast.getTextOfLatestToast());
        ((TextView) a.findViewById(R.id.et_content)).setText("这家店的菜是最好的。");
        a.findViewById(R.id.tv_right).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog);
        assertNull(shadowOf(a).getNextStartedActivity());

        // The field still holds the sensitive sentence, yet with the uid cleared the tap goes
        // straight to `LoginActivity`.
        PrefsUtil.putString(BaseApplication.appContext, "uid", "");
        a.findViewById(R.id.tv_right).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rewritingAgainSpendsAFreeUseAndWithNoneLeftAsksANonVipToOpenVip() throws Exception {
        // A non-VIP with one free use. The first rewrite runs at the untouched default strength,
        // which swaps synonyms but keeps the clause order, unlike strength 2 above.
        CounterfeitResultActivity r = start(rewriteScreen(false, 1), TEXT);
        String expected = "我们立刻出发，期望能协助他。";
        waitFor(() -> {
            idle(1000);
            return expected.equals(shown(r.afterFragment)) && !r.afterFragment.isProcessing;
        });
        r.findViewById(R.id.third_button).performClick(); // the use left is spent
        idle(100);
        assertNull(r.afterFragment.getChildFragmentManager().findFragmentByTag("OpenVipDialog"));
        // The rewrite done with the third button must both finish and bring the stored free count
        // to 0. Only then does the next tap open `OpenVipDialog`.
        waitFor(() -> {
            idle(1000);
            return PrefsUtil.getFreeCount(r) == 0 && expected.equals(shown(r.afterFragment)) && !r.afterFragment.isProcessing;
        });
        r.findViewById(R.id.third_button).performClick();
        idle(100);
        assertNotNull(r.afterFragment.getChildFragmentManager().findFragmentByTag("OpenVipDialog"));
    }
}
