/*
 * Runs the extraction screen end to end for a video link and for text read from TXT and DOCX files
 * picked through ImportDocumentActivity. tab grants storage permissions, marks external storage
 * mounted, opens the screen from the home page and switches to the given tab. result waits for the
 * fragment's activity to start CreateResultActivity, keeps that intent in opened and returns its
 * article extra. pickDocument searches the picker's list until the file's row can be clicked,
 * hands the picker's result back to the TXT tab and starts extraction. document only gives a path
 * under Documents; each test writes the file itself.
 */
package com.elbeza.write.expert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import aide.VideoLinkToTextFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.elbeza.write.expert.mvvm.view.activity.CreateResultActivity;
import com.elbeza.write.expert.mvvm.view.activity.ImportDocumentActivity;
import com.elbeza.write.expert.mvvm.view.activity.TextExtractActivity;
import com.elbeza.write.expert.base.BaseApplication;
import com.flyco.tablayout.SlidingTabLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import stubserver.State;
import utils.PrefsUtil;

/** Text extraction, the four tabs of TextExtractActivity, from the home page's 文案提取 tile. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {NumericAddressShadow.class, AudioMetadataShadow.class})
public class TextExtractTest extends ChatSteps {
    static final String SPOKEN = "今天的会议讨论了新产品的发布计划。";

    /** From the start to the extraction screen (storage allowed), on the given tab; its fragment. */
    static Fragment tab(int index) throws Exception {
        // Permissions and storage state are set on the application before the home page is built,
        // so every activity started afterwards sees them.
        shadowOf(com.elbeza.write.expert.base.BaseApplication.instance)
                .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity hub = TextToolsTest.home(false);
        hub.findViewById(R.id.ll_extract).performClick();
        TextExtractActivity screen = page(hub, TextExtractActivity.class);
        SlidingTabLayout tabs = screen.findViewById(R.id.tab_layout);
        ((View) tabs.getTitleView(index).getParent()).performClick();
        idle(100);
        return (Fragment) screen.fragments.get(index);
    }

    /** The intent the last result() saw. */
    static Intent opened;

    /** The article CreateResultActivity is opened with (titled 文案提取). */
    static String result(Fragment from) throws Exception {
        // A one-element array lets the lambda keep the intent it polled. Each poll consumes a
        // started activity, so polling ends on the first one still waiting.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from.getActivity()).getNextStartedActivity()) != null);
        // Kept so a test can build CreateResultActivity with the very intent it was started with.
        opened = next[0];
        assertEquals(CreateResultActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("文案提取", next[0].getStringExtra("title"));
        return next[0].getStringExtra("article");
    }

    /** The TXT tab: the file picked from ImportDocumentActivity's list (全部), then 开始识别. */
    static Fragment pickDocument(File file) throws Exception {
        Fragment txt = tab(3);
        txt.getView().findViewById(R.id.layout_select).performClick();
        // The request is kept so the picker's answer can later be delivered against the same
        // intent.
        ShadowActivity.IntentForResult asked = shadowOf(txt.getActivity()).getNextStartedActivityForResult();
        ImportDocumentActivity picker = page(txt.getActivity(), ImportDocumentActivity.class);
        // Only the picker's first fragment, the 全部 list, is searched.
        RecyclerView list = picker.fragments.isEmpty() ? null
                : ((Fragment) picker.fragments.get(0)).getView().findViewById(R.id.recyclerView);
        waitFor(() -> {
            // Each poll runs the looper for 50 ms so rows can appear, then looks through the
            // attached rows for the exact file name. The click happens inside the condition, once
            // the row exists.
            idle(50);
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (row.findViewById(R.id.file_name) != null && file.getName().equals(
                        ((android.widget.TextView) row.findViewById(R.id.file_name)).getText().toString())) {
                    row.performClick();
                    return true;
                }
            }
            return false;
        });
        // The picker's result code and intent are delivered to the TXT tab by hand, because
        // Robolectric does not route them between activities.
        shadowOf(txt.getActivity()).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The tab has to show the picked file's name before extraction starts.
        assertEquals(file.getName(), ((android.widget.TextView) txt.getView().findViewById(R.id.tv_file_name)).getText().toString());
        txt.getView().findViewById(R.id.tv_extract).performClick();
        return txt;
    }

    static File document(String name) {
        File file = new File(Environment.getExternalStorageDirectory(), "Documents/" + name);
        // mkdirs creates Documents when it is absent. The file itself is created only when a test
        // writes it.
        file.getParentFile().mkdirs();
        return file;
    }

    @Test
    public void shortVideoLinkIsParsedDownloadedAndRecognized() throws Exception {
        VideoLinkToTextFragment link = (VideoLinkToTextFragment) tab(0);
        ((TextView) link.getView().findViewById(R.id.et_content)).setText("3.89 复制打开抖音，看看【开会】 https://v.douyin.com/iRNBdUx/ 复制此链接");
        link.getView().findViewById(R.id.tv_extract).performClick();
        String article = result(link);
        // the clip the parse service gave says its title; that speech, downloaded and re-encoded, is recognized
        assertEquals(link.videoTitle, article);
        // The article must include the link's path segment, and savePath must name a non-empty
        // downloaded file.
        assertTrue(article.contains("iRNBdUx"));
        assertTrue(new File(link.savePath).length() > 0);
    }

    @Test
    public void txtInGbkIsReadIntoTheResultWhichIsSavedAsAWork() throws Exception {
        // A user is created on the server and its uid is stored as after a login, so that the
        // later save belongs to this user.
        State.User user = server.state().signUp("13900002401");
        PrefsUtil.putString(BaseApplication.appContext, "uid", user.uid);
        File txt = document("会议纪要.txt");
        // The text is written in GBK with a CRLF line break. The expected article has each line
        // ended by a single \n, the last one included.
        Files.write(txt.toPath(), (SPOKEN + "\r\n下周一开始准备。").getBytes(Charset.forName("GBK")));
        String article = result(pickDocument(txt));
        assertEquals(SPOKEN + "\n下周一开始准备。\n", article);
        // 保存 on the result page, under the title it offers
        CreateResultActivity r = Robolectric.buildActivity(CreateResultActivity.class, opened).setup().get();
        waitFor(() -> {
            // Each poll gives the looper 500 ms, so the editor can fill with the article before
            // the test saves it.
            idle(500);
            return article.equals(r.binding.etContent.getText().toString());
        });
        r.binding.tvContinue.performClick();
        idle(100);
        // The save dialog is found by its fragment tag and confirmed, which keeps the title it
        // offers.
        DialogFragment title = (DialogFragment) r.getSupportFragmentManager().findFragmentByTag("SaveArticleFragment");
        title.getDialog().findViewById(R.id.confirm_view).performClick();
        // The save is checked on the server: a stored work owned by this uid whose aftertext
        // equals the article.
        waitFor(() -> server.state().works().values().stream().anyMatch(w -> user.uid.equals(w.get("_owner")) && article.equals(w.get("aftertext"))));
    }

    @Test
    public void txtInUtf8WithoutAByteOrderMarkIsReadAsUtf8() throws Exception {
        File txt = document("会议记录.txt");
        String text = "1、" + SPOKEN + "\n";
        Files.write(txt.toPath(), text.getBytes(StandardCharsets.UTF_8));
        // Without a byte order mark the bytes are still read as UTF-8, and the trailing newline
        // comes back unchanged.
        assertEquals(text, result(pickDocument(txt)));
    }

    @Test
    public void docxIsReadWithPoi() throws Exception {
        File docx = document("计划.docx");
        try (XWPFDocument doc = new XWPFDocument(); FileOutputStream out = new FileOutputStream(docx)) {
            doc.createParagraph().createRun().setText(SPOKEN);
            doc.createParagraph().createRun().setText("第二段。");
            doc.write(out);
        }
        // Two paragraphs come back as two lines, each ending in \n.
        assertEquals(SPOKEN + "\n第二段。\n", result(pickDocument(docx)));
    }

    @Test
    public void extractingBeforePickingAFileAsksForOne() throws Exception {
        Fragment txt = tab(3);
        // No file has been picked yet, so extraction is refused with a toast.
        txt.getView().findViewById(R.id.tv_extract).performClick();
        assertEquals("请先选择TXT文件", ShadowToast.getTextOfLatestToast());
    }
}
