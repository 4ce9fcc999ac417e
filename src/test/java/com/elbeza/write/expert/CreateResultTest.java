/*
 * Drives the AI result page end to end: a user signed in through the splash screen opens Expand
 * from the home page and submits text, and CreateResultActivity streams the answer and types it
 * out. Helpers chain the pages, each built from the intent the previous one started, and wait with
 * repeated idling because the stream and the typewriter run over time. The tests cover saving as a
 * work, editing a saved work, a blocked word, copy, export and sharing, free uses and the VIP
 * prompt, and an unreachable server. Server state such as the sensitive-check switch, free counts
 * and works is set and read through server.state().
 */
package com.elbeza.write.expert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import app.api.ApiConfig;
import app.dialog.SavedPathDialog;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.elbeza.write.expert.base.BaseApplication;
import com.elbeza.write.expert.mvvm.view.activity.CreateResultActivity;
import com.elbeza.write.expert.mvvm.view.activity.MainActivity;
import com.elbeza.write.expert.mvvm.view.activity.RecordResultActivity;
import com.elbeza.write.expert.mvvm.view.activity.SplashActivity;
import com.elbeza.write.expert.mvvm.view.activity.TextExpandActivity;
import databinding.CreateResultBinding;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Map;
import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import stubserver.State;
import utils.ClipboardUtils;
import utils.FileUtils;
import utils.PrefsUtil;

/** The AI result screen, reached from the home page's Expand tile. */
@RunWith(RobolectricTestRunner.class)
public class CreateResultTest extends StandInTest {

    /**
     * Two sentences, each ending in a full stop; the expansion must start with the first and
     * contain the second.
     */
    private static final String TEXT = "春天来了。花开满园。";

    @After
    public void restore() {
        // Puts the server's sensitive check back to "1" after every test, undoing the "0" that the
        // blocked-word test sets.
        server.state().setSensitiveCheck("1");
    }

    private static Intent next(Activity a, Class<?> cls) throws Exception {
        // A one-slot array, since the lambda can only capture an effectively final variable.
        Intent[] next = new Intent[1];
        waitFor(() -> {
            idle(200);
            // getNextStartedActivity consumes the intent it returns, so each call yields the next
            // one started.
            next[0] = shadowOf(a).getNextStartedActivity();
            return next[0] != null;
        });
        // Fails unless the started page is of the expected class.
        assertEquals(cls.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** The home page of a signed-in user (a VIP when asked), reached from the splash screen. */
    private static MainActivity home(State.User u, boolean vip) throws Exception {
        if (vip) {
            server.state().grantVip(u, "4", 0);
        }
        returningUser();
        // The uid is stored under "uid" before the splash screen starts, so it opens on this
        // user's home page.
        PrefsUtil.putString(BaseApplication.appContext, "uid", u.uid);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The home page is built from the intent the splash screen started.
        MainActivity m = Robolectric.buildActivity(MainActivity.class, next(splash, MainActivity.class)).setup().get();
        // A non-empty "user_rich" preference is taken as the sign that the user's data has loaded.
        waitFor(() -> !PrefsUtil.getString(m, "user_rich", "").isEmpty());
        return m;
    }

    /** The user opens Expand from the home page's tile and starts it on the text. */
    private static CreateResultActivity expand(State.User u, boolean vip, String text) throws Exception {
        MainActivity m = home(u, vip);
        m.findViewById(R.id.ll_extend).performClick();
        Activity t = Robolectric.buildActivity(TextExpandActivity.class, next(m, TextExpandActivity.class)).setup().get();
        ((TextView) t.findViewById(R.id.et_content)).setText(text);
        t.findViewById(R.id.tv_expand).performClick();
        // Each page is built from the intent its predecessor started, so whatever that intent
        // carries reaches the next page.
        return Robolectric.buildActivity(CreateResultActivity.class, next(t, CreateResultActivity.class)).setup().get();
    }

    /** Lets the stream come in and the typewriter catch up, until the actions unlock. */
    private static String finished(CreateResultActivity r) throws Exception {
        waitFor(() -> {
            // Each round idles a second so the stream and the typewriter can advance; the continue
            // button becoming enabled is taken as the end.
            idle(1000);
            return r.binding.tvContinue.isEnabled();
        });
        return r.binding.etContent.getText().toString();
    }

    private static DialogFragment dialog(FragmentActivity a, String tag) throws Exception {
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag(tag) != null);
        // A short idle after the fragment appears lets its dialog be created before getDialog is
        // called.
        idle(100);
        return (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Export, one row of the export dialog, then one row of the share dialog. */
    private static void export(CreateResultActivity r, int format, int target) throws Exception {
        r.binding.tvExportBottom.performClick();
        // format and target are view ids of rows inside the export and share dialogs.
        dialog(r, "ExportDialogFragment").getDialog().findViewById(format).performClick();
        dialog(r, "ShareDialogFragment").getDialog().findViewById(target).performClick();
    }

    @Test
    public void theExpansionOfTheUsersTextStreamsInAndIsSavedAsAWork() throws Exception {
        CreateResultActivity r = expand(server.state().signUp("13900009001"), true, TEXT);
        String shown = finished(r);
        // The stand-in expands each sentence of the user's text.
        assertTrue(shown, shown.startsWith("春天来了。") && shown.contains("花开满园。") && shown.length() > TEXT.length());
        // The count is the length of the filtered text followed by the character 字.
        assertEquals(ClipboardUtils.filterText(shown).length() + "字", r.binding.tvWordCount.getText().toString());
        assertNull(r.getSupportFragmentManager().findFragmentByTag("OpenVipDialog"));

        r.binding.tvContinue.performClick();
        DialogFragment title = dialog(r, "SaveArticleFragment");
        TextView name = title.getDialog().findViewById(R.id.title_input);
        // The title box is prefilled with a non-empty start of the text.
        assertTrue(name.getText().length() > 0 && shown.startsWith(name.getText().toString()));
        name.setText(" ");
        // A title of a single space is rejected with a toast, and the same dialog is used again
        // below.
        title.getDialog().findViewById(R.id.confirm_view).performClick();
        assertEquals("请输入文章标题", ShadowToast.getTextOfLatestToast());
        name.setText("春日");
        title.getDialog().findViewById(R.id.confirm_view).performClick();
        // Saving returns to the home page; the work is then looked up on the server by its name.
        next(r, MainActivity.class);
        Map<String, Object> work = server.state().works().values().stream()
                .filter(w -> "春日".equals(w.get("wkname"))).findFirst().orElse(null);
        assertNotNull(work);
        assertEquals(shown, work.get("aftertext"));
        // The saved work keeps both the user's input and the expanded text.
        assertEquals(TEXT, work.get("beforetext"));
        assertEquals("000009", work.get("physiid"));
    }

    @Test
    public void editingASavedWorkShowsItAndUpdatesIt() throws Exception {
        State.User u = server.state().signUp("13900009005");
        // The work is created directly through the server API, so it exists before the app shows
        // the list.
        URLConnection c = new URL(server.baseUrl() + "/v2app/works/savework?uid=" + u.uid + "&wkname=" + URLEncoder.encode("秋游", "UTF-8")
                + "&beforetext=x&physiid=000009&aftertext=" + URLEncoder.encode("我们去爬山。山上很美。", "UTF-8")).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().close();
        // Pulls the string value of "model" out of the JSON reply, which is the id of the new
        // work.
        String wkid = new String(c.getInputStream().readAllBytes(), "UTF-8").replaceAll(".*\"model\":\"(\\w+)\".*", "$1");
        MainActivity m = home(u, true);
        aide.RecordListFragment list = RecordsTest.records(m, 1);
        RecordsTest.row(list.getView().findViewById(R.id.rv_list), 0).performClick();
        Activity record = Robolectric.buildActivity(RecordResultActivity.class, next(m, RecordResultActivity.class)).setup().get();
        // afterText is filled once the record page has loaded the work.
        waitFor(() -> ((RecordResultActivity) record).afterText != null);
        record.findViewById(R.id.rename).performClick();
        CreateResultActivity r = Robolectric.buildActivity(CreateResultActivity.class, next(record, CreateResultActivity.class)).setup().get();
        waitFor(() -> {
            idle(1000);
            return "我们去爬山。山上很美。".equals(r.binding.etContent.getText().toString());
        });
        // Eleven: five characters, a full stop, four characters and a full stop, so punctuation
        // counts.
        assertEquals("11字", r.binding.tvWordCount.getText().toString());
        r.binding.etContent.append("我们明年再来。");
        // Appending six characters and a full stop adds 7, giving 18; the count follows edits as
        // they happen.
        assertEquals("18字", r.binding.tvWordCount.getText().toString());
        r.binding.tvContinue.performClick();
        DialogFragment title = dialog(r, "SaveArticleFragment");
        // Editing reuses the work's existing title.
        assertEquals("秋游", ((TextView) title.getDialog().findViewById(R.id.title_input)).getText().toString());
        title.getDialog().findViewById(R.id.confirm_view).performClick();
        next(r, MainActivity.class);
        Map<String, Object> work = server.state().works().get(wkid);
        assertEquals("我们去爬山。山上很美。我们明年再来。", work.get("aftertext"));
        // The user still owns a single work, so saving updated it instead of adding one.
        assertEquals(1, server.state().works().values().stream().filter(w -> u.uid.equals(w.get("_owner"))).count());
    }

    @Test
    public void aBlockedWordShowsTheBlockedViewInsteadOfText() throws Exception {
        // With the app's own pre-check turned off by the operators, the writing model blocks it.
        server.state().setSensitiveCheck("0");
        CreateResultActivity r = expand(server.state().signUp("13900009002"), true, "这里有人赌博。");
        waitFor(() -> r.binding.blockedLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, r.binding.etContent.getVisibility());
        assertEquals(View.VISIBLE, r.binding.blockedImage.getVisibility());
        idle(1000);
        // A second later the actions are still locked.
        assertFalse(r.binding.tvContinue.isEnabled());
    }

    @Test
    public void copyExportAndShareWriteTheShownText() throws Exception {
        // The app keeps the storage root it saw first; under Robolectric each test gets a new one.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(FileUtils.rootPath));
        CreateResultActivity r = expand(server.state().signUp("13900009003"), true, TEXT);
        String shown = finished(r);
        r.binding.tvCopy.performClick();
        ClipboardManager cm = (ClipboardManager) r.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(shown, cm.getPrimaryClip().getItemAt(0).getText().toString());

        shadowOf(r.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        for (int row : new int[] {R.id.ll_copy, R.id.ll_export_txt}) { // the export dialog's TXT and Word rows
            export(r, row, R.id.layout_pick); // saved on the phone
            // The saved-path dialog showing marks that the file has been written.
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof SavedPathDialog && ShadowDialog.getLatestDialog().isShowing());
            File file = new File(r.savePath);
            assertEquals("文件路径：存储卡/Download/com.elbeza.write.expert/writing/" + file.getName(),
                    ((SavedPathDialog) ShadowDialog.getLatestDialog()).message);
            ShadowDialog.getLatestDialog().dismiss();
            // Example: a file named x.txt becomes .txt after the regex, so this checks that the
            // file sits in exportPath with the expected extension.
            assertEquals(FileUtils.exportPath + (row == R.id.ll_copy ? ".txt" : ".doc"), file.getParent() + file.getName().replaceAll(".*\\.", "."));
            // The TXT file is read as UTF-8 text; the Word file is read with Apache POI and
            // trimmed before comparing.
            assertEquals(shown, row == R.id.ll_copy ? new String(Files.readAllBytes(file.toPath()), "UTF-8")
                    : new XWPFWordExtractor(new XWPFDocument(new FileInputStream(file))).getText().trim());
        }
        // Sharing to WeChat needs the app; with it, the written Word file is handed to it.
        export(r, R.id.ll_export_txt, R.id.ll_third_option);
        // With no WeChat package installed, sharing only shows a toast.
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Installing a package with WeChat's name is enough for the share to go ahead.
        shadowOf(r.getPackageManager()).installPackage(weChat);
        // The share dialog is still open, so the same row is tapped again.
        dialog(r, "ShareDialogFragment").getDialog().findViewById(R.id.ll_third_option).performClick();
        waitFor(() -> {
            idle(200);
            // peek leaves the intent in place so the following get can read it.
            return shadowOf(r).peekNextStartedActivity() != null;
        });
        Intent sent = shadowOf(r).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND + " com.tencent.mm", sent.getAction() + " " + sent.getPackage());
        // The shared file is the non-empty Word file at savePath.
        assertTrue(r.savePath.endsWith(".doc") && new File(r.savePath).length() > 0);
    }

    @Test
    public void aNonVipSpendsAFreeUseOnAWritingAndWithNoneLeftIsAskedToOpenVip() throws Exception {
        State.User u = server.state().signUp("13900009004");
        // One free use left, so the first writing spends it and the second finds none.
        u.freecount = 1;
        CreateResultActivity r = expand(u, false, TEXT);
        // The use left is spent (recordOperation jb 1) and the answer streams, with no VIP prompt.
        String shown = finished(r);
        assertNull(r.getSupportFragmentManager().findFragmentByTag("OpenVipDialog"));
        // Both the server's count and the app's stored count must reach zero.
        waitFor(() -> u.freecount == 0 && PrefsUtil.getFreeCount(r) == 0);
        // Writing again with none left: the VIP prompt comes up, and the answer still streams.
        r.binding.tvSave.performClick();
        // Writing again clears the text first.
        assertEquals("", r.binding.etContent.getText().toString());
        assertNotNull(dialog(r, "OpenVipDialog"));
        waitFor(() -> {
            idle(1000);
            // The answer streams again and ends with the same text as before.
            return shown.equals(r.binding.etContent.getText().toString());
        });
        // Only one operation event was recorded for the user, so the second writing spent nothing.
        assertEquals(1, server.state().events().stream().filter(e -> "operation".equals(e.get("event")) && u.uid.equals(e.get("owner"))).count());
    }

    @Test
    public void aWritingWhoseServerCannotBeReachedSaysSoAndUnlocksTheActions() throws Exception {
        MainActivity m = home(server.state().signUp("13900009005"), true);
        m.findViewById(R.id.ll_extend).performClick();
        Activity t = Robolectric.buildActivity(TextExpandActivity.class, next(m, TextExpandActivity.class)).setup().get();
        ((TextView) t.findViewById(R.id.et_content)).setText(TEXT);
        t.findViewById(R.id.tv_expand).performClick();
        // The intent is taken before the base URL changes, so only the result page's stream meets
        // the closed port.
        Intent result = next(t, CreateResultActivity.class);
        // The writing stream starts with the page, while nothing listens at the server's address.
        int port;
        // Binding port 0 and closing the socket at once yields a port with nothing listening.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        System.setProperty(ApiConfig.BASE_URL_PROPERTY, "http://127.0.0.1:" + port);
        CreateResultActivity r;
        try {
            // Building the page starts the stream while the property points at the closed port;
            // finally restores it even if setup throws.
            r = Robolectric.buildActivity(CreateResultActivity.class, result).setup().get();
        } finally {
            System.setProperty(ApiConfig.BASE_URL_PROPERTY, server.baseUrl());
        }
        // After the failure the text stays empty, yet the continue button still unlocks, which
        // finished waits for.
        assertEquals("", finished(r));
        assertEquals("内容生成失败", ShadowToast.getTextOfLatestToast());
        // Copy is enabled as well after the failure.
        assertTrue(r.binding.tvCopy.isEnabled());
    }
}
