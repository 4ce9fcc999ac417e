/*
 * Runs under Robolectric through four contact pages reached from home: feedback via the VIP page's
 * link, opinion via the create list's footer, reporting via the drawer, and the support account
 * via the tools row. Each submission test reads the server's feedback or reports list size first,
 * submits, waits for the list to grow, and checks the last entry's fields. The pick helper answers
 * the app's image picker with small files written to the cache directory. Their uploaded URLs are
 * then fetched back, and the contents are compared.
 */
package com.elbeza.write.expert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.AdapterView;
import android.widget.TextView;

import aide.CreateListFragment;
import com.elbeza.write.expert.base.BaseApplication;
import com.elbeza.write.expert.mvvm.view.activity.FeedbackActivity;
import com.elbeza.write.expert.mvvm.view.activity.MainActivity;
import com.elbeza.write.expert.mvvm.view.activity.OpenVipActivity;
import com.elbeza.write.expert.mvvm.view.activity.OpinionActivity;
import com.elbeza.write.expert.mvvm.view.activity.ReportActivity;
import com.elbeza.write.expert.mvvm.view.activity.ReportListActivity;
import com.elbeza.write.expert.mvvm.view.activity.ServiceActivity;
import databinding.FeedbackBinding;
import databinding.OpinionBinding;
import databinding.ReportBinding;
import databinding.ReportListBinding;
import databinding.ServiceBinding;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Feedback with screenshots, opinion, reporting a work, the support account. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest extends HomeShellTest {

    private static void drawer(MainActivity home, int entry) {
        // Opens the drawer and, after 100 ms for it to show, clicks the given entry view.
        home.findViewById(R.id.iv_left).performClick();
        idle(100);
        home.findViewById(entry).performClick();
    }

    /** Home, the drawer's VIP card, then the feedback link under the prices. */
    private static FeedbackActivity openFeedback() {
        MainActivity home = openHome();
        drawer(home, R.id.vip_card);
        OpenVipActivity vip = follow(home, OpenVipActivity.class);
        TextView link = vip.findViewById(R.id.feedback_text);
        ((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class)[0].onClick(link);
        return follow(vip, FeedbackActivity.class);
    }

    /** Taps the grid's last cell (the add button) and answers the picker with these files. */
    private static Intent pick(Activity page, AdapterView<?> grid, String... names) throws Exception {
        // Storage permissions are granted first, and the grid is laid out so its children exist.
        // The last child is the add cell, clicked with both position and id set to its index.
        shadowOf(BaseApplication.instance).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TopicListTest.layOut(grid);
        int last = grid.getChildCount() - 1;
        grid.performItemClick(grid.getChildAt(last), last, last);
        // The started-for-result Intent is both returned, for checks on its action and extras, and
        // passed back in receiveResult so the result reaches that request.
        Intent asked = shadowOf(page).getNextStartedActivityForResult().intent;
        Intent answer = new Intent();
        for (String name : names) {
            File f = new File(page.getCacheDir(), name);
            Files.write(f.toPath(), ("picture " + name).getBytes());
            // The first file goes into both the data URI and a new ClipData with an empty label.
            // Later files are added as clip items. For example, "a.png", "b.png" give data a.png
            // and clip [a.png, b.png]. Each file holds "picture <name>" so its upload can be
            // recognised.
            if (answer.getClipData() == null) {
                answer.setData(Uri.fromFile(f));
                answer.setClipData(ClipData.newRawUri("", Uri.fromFile(f)));
            } else {
                answer.getClipData().addItem(new ClipData.Item(Uri.fromFile(f)));
            }
        }
        shadowOf(page).receiveResult(asked, Activity.RESULT_OK, answer);
        return asked;
    }

    private static String fetch(String url) throws Exception {
        // Reads the whole body with the platform's default charset. The uploaded contents here are
        // ASCII.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes());
        }
    }

    private static Map<String, Object> last(List<Map<String, Object>> stored) {
        // The entry stored most recently. It throws if the list is empty.
        return stored.get(stored.size() - 1);
    }

    @Test
    public void feedbackWithScreenshotsUploadsEachThenSendsTheirUrls() throws Exception {
        FeedbackActivity page = openFeedback();
        FeedbackBinding b = (FeedbackBinding) page.binding;
        // The good tab, once selected, is sent as stype "3".
        b.tabGood.performClick();
        assertTrue(b.tabGood.isSelected() && !b.tabBad.isSelected());
        Intent asked = pick(page, b.gridImages, "a.png", "b.png");
        assertEquals(MediaStore.ACTION_PICK_IMAGES, asked.getAction());
        // The feedback page asks the system photo picker for at most 3 images. After two are
        // picked, the grid holds them plus the add cell.
        assertEquals(3, asked.getIntExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, 0));
        assertEquals(3, b.gridImages.getAdapter().getCount()); // two pictures and the add cell
        b.editName.setText("王小明");
        b.editPhone.setText("13912345678");
        int before = server.state().feedback().size();
        b.textSubmit.performClick();
        waitFor(() -> server.state().feedback().size() > before);
        Map<String, Object> sent = last(server.state().feedback());
        assertEquals("3", sent.get("stype"));
        assertEquals("王小明", sent.get("content"));
        assertEquals("13912345678", sent.get("connect"));
        // Upload order is not asserted, so both contents are joined and each is checked with
        // contains. With only two pictures, tpurl3 stays empty.
        String shots = fetch((String) sent.get("tpurl1")) + "," + fetch((String) sent.get("tpurl2"));
        assertTrue(shots.contains("picture a.png") && shots.contains("picture b.png"));
        assertEquals("", sent.get("tpurl3"));
        waitFor(page::isFinishing);
        assertEquals(page.getString(R.string.feedback_submit), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackNeedsANameAndAValidPhoneAndGoesWithoutPictures() throws Exception {
        FeedbackActivity page = openFeedback();
        FeedbackBinding b = (FeedbackBinding) page.binding;
        int before = server.state().feedback().size();
        b.textSubmit.performClick();
        // The checks run in order: name, then phone, then phone format. Each failing check shows
        // its own toast, and none reaches the server, as the unchanged count after 500 ms shows.
        assertEquals(page.getString(2131755454), ShadowToast.getTextOfLatestToast());
        b.editName.setText("李雷");
        b.textSubmit.performClick();
        assertEquals(page.getString(2131755459), ShadowToast.getTextOfLatestToast());
        b.editPhone.setText("1391234567"); // one digit short
        b.textSubmit.performClick();
        assertEquals(page.getString(2131755460), ShadowToast.getTextOfLatestToast());
        idle(500);
        assertEquals(before, server.state().feedback().size());
        // A valid 11-digit number. With no picture picked, tpurl1 goes out empty.
        b.editPhone.setText("13912345670");
        b.textSubmit.performClick();
        waitFor(() -> server.state().feedback().size() > before);
        Map<String, Object> sent = last(server.state().feedback());
        assertEquals("1", sent.get("stype")); // the bad tab, selected from the start
        assertEquals("李雷", sent.get("content"));
        assertEquals("", sent.get("tpurl1"));
        waitFor(page::isFinishing);
    }

    @Test
    public void opinionNeedsATitleAndSendsTitleAndContentAsTypeFour() throws Exception {
        MainActivity home = openHome();
        // The opinion link sits in the footer of the create list's first page, so the fragments
        // and their first data must load first.
        waitFor(() -> home.createFragment.fragments != null);
        CreateListFragment list = (CreateListFragment) home.createFragment.fragments.get(0);
        waitFor(() -> list.adapter.getData().size() > 0);
        list.footerView.findViewById(R.id.footer_opinion).performClick();
        OpinionActivity page = follow(home, OpinionActivity.class);
        OpinionBinding b = (OpinionBinding) page.binding;
        int before = server.state().feedback().size();
        b.etContent.setText("按季度分段");
        b.tvSubmit.performClick();
        // Content without a title is refused. Once the title is set, the two are sent as one
        // content value joined by a full-width colon, with stype "4".
        assertEquals("请输入模板标题", ShadowToast.getTextOfLatestToast());
        b.etTitle.setText("季度总结");
        b.etContact.setText("wx_li");
        b.tvSubmit.performClick();
        waitFor(() -> server.state().feedback().size() > before);
        Map<String, Object> sent = last(server.state().feedback());
        assertEquals("4", sent.get("stype"));
        assertEquals("季度总结：按季度分段", sent.get("content"));
        assertEquals("wx_li", sent.get("connect"));
        waitFor(page::isFinishing);
        assertEquals(page.getString(2131755452), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reportPicksAReasonSubTagsAndAPictureAndChecksThePhone() throws Exception {
        MainActivity home = openHome();
        drawer(home, R.id.report_button);
        ReportListActivity reasons = follow(home, ReportListActivity.class);
        waitFor(() -> reasons.listAdapter.getData().size() > 0);
        // Reason row 2 shows as "侵权" on the report page and goes out as btagid "3".
        TopicListTest.clickRow(((ReportListBinding) reasons.binding).recyclerView, 2);
        ReportActivity page = follow(reasons, ReportActivity.class);
        ReportBinding b = (ReportBinding) page.binding;
        assertEquals("举报理由 侵权", b.tvReport.getText().toString());
        b.sbmReport.performClick();
        assertEquals("请至少选择一条举报标签", ShadowToast.getTextOfLatestToast());
        // Sub-tags are tapped as row 1 then row 0, yet stagids arrives as "31,32".
        TopicListTest.clickRow(b.rvTag, 1);
        TopicListTest.clickRow(b.rvTag, 0);
        b.original.setText("整段照搬了我的文章");
        // The counter shows the length of the description over 200. The sample text has 9
        // characters.
        assertEquals("9/200", b.tvNumber.getText().toString());
        // Eleven digits with a prefix the page rejects. The submit stops at the phone check.
        b.etPhone.setText("12912345678"); // no such prefix
        b.sbmReport.performClick();
        assertEquals("请填写有效的手机号", ShadowToast.getTextOfLatestToast());
        // The report page uses ACTION_PICK and takes one picture per pick, so a second pick adds
        // the second picture.
        assertEquals(Intent.ACTION_PICK, pick(page, b.feedbackImages, "p1.png").getAction());
        pick(page, b.feedbackImages, "p2.png"); // one picture a pick
        b.etPhone.setText("13712345678");
        int before = server.state().reports().size();
        b.sbmReport.performClick();
        waitFor(() -> server.state().reports().size() > before);
        Map<String, Object> sent = last(server.state().reports());
        assertEquals("3", sent.get("btagid"));
        assertEquals("31,32", sent.get("stagids"));
        assertEquals("13712345678", sent.get("phone"));
        assertEquals("整段照搬了我的文章", sent.get("desp"));
        // wkid and reporttype are sent although no work was chosen on this path.
        assertEquals("111111", sent.get("wkid"));
        assertEquals("1", sent.get("reporttype"));
        String[] urls = ((String) sent.get("tpurls")).split(",");
        // Upload order is not fixed, so the fetched contents are sorted in a TreeSet before
        // comparing.
        assertEquals("picture p1.png,picture p2.png", String.join(",", new java.util.TreeSet<>(List.of(fetch(urls[0]), fetch(urls[1])))));
        waitFor(page::isFinishing);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
    }

    /** From the home page's tools row. */
    @Test
    public void serviceShowsTheSupportAccountAndCopiesIt() {
        // tapTool returns the Intent for the tool named "联系客服", and the service page is built from
        // that Intent.
        ServiceActivity page = Robolectric.buildActivity(ServiceActivity.class, tapTool(openHome(), "联系客服")).setup().get();
        ServiceBinding b = (ServiceBinding) page.binding;
        assertEquals("客服微信号：" + page.wechatId, b.wechatText.getText().toString());
        b.copyButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts wechatId as the clipboard's first item and shows a toast.
        assertEquals(page.wechatId, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }
}
