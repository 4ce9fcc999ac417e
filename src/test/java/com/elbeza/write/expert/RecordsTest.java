/*
 * Covers the drawer's records list and each record's more menu against the stub server, and holds
 * the static helpers RecordDetailTest imports. saved() stores a work through the server's save
 * call and returns its wkid. records() opens the drawer and waits until the writing tab lists an
 * exact count. row() and menu() reach a row and tap one item of its menu dialog, and dialog()
 * waits for a tagged DialogFragment whose dialog exists. Tests then compare the list, the server's
 * stored works, toasts, exported files and the clipboard.
 */
package com.elbeza.write.expert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import aide.RecordListFragment;
import app.dialog.ConfirmDialog;
import app.dialog.SavedPathDialog;
import com.elbeza.write.expert.mvvm.model.CreateWorksBean;
import com.elbeza.write.expert.mvvm.view.activity.MainActivity;
import java.io.File;
import java.io.FileInputStream;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import stubserver.State;
import utils.FileUtils;

/** The records list of the drawer's writing tab, with each record's menu. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest extends HomeShellTest {

    /** A work the user saved earlier from a writing tool (the server's own save call); its wkid. */
    static String saved(State.User u, String name, String text) throws Exception {
        // Name and text are URL-encoded because they go in a form-style body and may hold Chinese
        // characters; beforetext and physiid are fixed for every work saved here.
        String body = call("works/savework", "uid=" + u.uid + "&wkname=" + URLEncoder.encode(name, "UTF-8")
                + "&beforetext=x&physiid=000009&aftertext=" + URLEncoder.encode(text, "UTF-8"));
        // Takes the wkid from the raw JSON reply: for a body such as {"code":0,"model":"a1b2"} the
        // regex keeps a1b2; if nothing matches, replaceAll returns the whole body unchanged.
        return body.replaceAll(".*\"model\":\"(\\w+)\".*", "$1");
    }

    /** The writing tab of the drawer, once it shows this many records. */
    static RecordListFragment records(MainActivity m, int count) throws Exception {
        m.findViewById(R.id.iv_left).performClick();
        waitFor(() -> {
            // Each poll idles first so pending loading and layout can run before the adapter is
            // checked; the size must equal count exactly, so extra records keep the wait going.
            idle(300);
            RecordListFragment f = m.homeTabsFragment.writeFragment;
            return f.adapter != null && f.adapter.getData().size() == count;
        });
        return m.homeTabsFragment.writeFragment;
    }

    /** The list's row for this record, scrolled into view as the user scrolls to it. */
    static android.view.View row(RecyclerView rv, int i) {
        // RecyclerView binds holders only for laid-out positions and
        // findViewHolderForAdapterPosition returns null for others, so the list is scrolled and
        // given time to lay out first.
        rv.scrollToPosition(i);
        idle(100);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    static String name(RecordListFragment f, int i) {
        // Reads the adapter's data rather than row views, so it works for rows that are off
        // screen.
        return ((CreateWorksBean) f.adapter.getData().get(i)).getWkname();
    }

    /** The record's menu, opened from its row's more button; then one of its items tapped. */
    static void menu(RecordListFragment f, int row, int item) throws Exception {
        row(f.getView().findViewById(R.id.rv_list), row).findViewById(R.id.iv_actions).performClick();
        dialog(f.getChildFragmentManager(), "MoreDialogFragment").getDialog().findViewById(item).performClick();
        idle(300);
    }

    static DialogFragment dialog(FragmentManager fm, String tag) throws Exception {
        // A DialogFragment can be found by its tag before its dialog is created, so both are
        // awaited; callers can then look up views through getDialog() without getting null.
        waitFor(() -> fm.findFragmentByTag(tag) != null && ((DialogFragment) fm.findFragmentByTag(tag)).getDialog() != null);
        idle(100);
        return (DialogFragment) fm.findFragmentByTag(tag);
    }

    @Test
    public void theUsersRecordsAreListedNewestFirstAndRenamedFromTheirMenu() throws Exception {
        State.User u = signIn("13900014001");
        String first = saved(u, "春游", "我们去春游。");
        // The list is newest first, so the short sleep gives the second save a later time and
        // fixes the order asserted below.
        Thread.sleep(5);
        saved(u, "秋思", "秋风起了。");
        RecordListFragment f = records(openHome(), 2);
        assertEquals("秋思", name(f, 0));
        assertEquals("春游", name(f, 1));
        assertEquals("秋思", ((TextView) row(f.getView().findViewById(R.id.rv_list), 0).findViewById(R.id.tv_title)).getText().toString());

        menu(f, 1, R.id.ll_rename);
        DialogFragment rename = dialog(f.getChildFragmentManager(), "RenameDialogFragment");
        TextView title = rename.getDialog().findViewById(R.id.title_input);
        assertEquals("春游", title.getText().toString());
        // A title of spaces counts as empty: the dialog shows a toast and sends nothing.
        title.setText("  ");
        rename.getDialog().findViewById(R.id.confirm_view).performClick();
        assertEquals("请输入文章标题", ShadowToast.getTextOfLatestToast());
        title.setText("春日出游");
        rename.getDialog().findViewById(R.id.confirm_view).performClick();
        waitFor(() -> "春日出游".equals(server.state().works().get(first).get("wkname")));
        // renamed now, the record is the newest and the list is loaded again from its first page
        waitFor(() -> f.adapter.getData().size() == 2 && "春日出游".equals(name(f, 0)));
        // A rename changes only wkname; the stored text stays as saved.
        assertEquals("我们去春游。", server.state().works().get(first).get("aftertext"));
    }

    @Test
    public void aRecordIsExportedAsTxtOrWordSharedAndCopiedFromItsMenu() throws Exception {
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(FileUtils.rootPath));
        State.User u = signIn("13900014002");
        saved(u, "夏夜", "夏夜的星空很美。萤火虫在飞。");
        RecordListFragment f = records(openHome(), 1);
        // Granted up front because without these permissions no export dialog opens, as
        // RecordDetailTest shows.
        shadowOf(f.getActivity().getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // TXT and Word run the same steps; only the file suffix and how the content is read back
        // differ.
        for (int item : new int[] {R.id.ll_export_txt, R.id.ll_export_word}) {
            menu(f, 0, item);
            DialogFragment share = dialog(f.getChildFragmentManager(), "ShareDialogFragment");
            share.getDialog().findViewById(R.id.layout_pick).performClick(); // saved on the phone
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof SavedPathDialog && ShadowDialog.getLatestDialog().isShowing());
            File file = new File(f.exportPath);
            assertEquals("文件路径：存储卡/Download/com.elbeza.write.expert/writing/" + file.getName(),
                    ((SavedPathDialog) ShadowDialog.getLatestDialog()).message);
            ShadowDialog.getLatestDialog().dismiss();
            // Both dialogs are closed so the next menu() call meets a fresh share dialog rather
            // than this one.
            share.dismiss();
            idle(100);
            assertEquals(FileUtils.exportPath, file.getParent());
            // The file name begins with the record's name followed by 2, and its suffix matches
            // the chosen format.
            assertTrue(file.getName(), file.getName().startsWith("夏夜2") && file.getName().endsWith(item == R.id.ll_export_txt ? ".txt" : ".doc"));
            String written = item == R.id.ll_export_txt ? new String(Files.readAllBytes(file.toPath()), "UTF-8")
                    : new XWPFWordExtractor(new XWPFDocument(new FileInputStream(file))).getText().trim();
            assertEquals("夏夜的星空很美。萤火虫在飞。", written);
        }
        // sharing the Word file to WeChat needs the app; with it, the file is handed to it
        menu(f, 0, R.id.ll_export_word);
        DialogFragment share = dialog(f.getChildFragmentManager(), "ShareDialogFragment");
        share.getDialog().findViewById(R.id.ll_third_option).performClick();
        // The share refuses with a toast until the shadow package manager knows a package of that
        // name; installPackage then lets the same tap go through.
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(f.getActivity().getPackageManager()).installPackage(weChat);
        share.getDialog().findViewById(R.id.ll_third_option).performClick();
        // The share intent is started only after the tap, so the test waits for it; peek leaves
        // the intent in place for getNextStartedActivity to take.
        waitFor(() -> shadowOf(f.getActivity()).peekNextStartedActivity() != null);
        Intent sent = shadowOf(f.getActivity()).getNextStartedActivity();
        // Action and target package are joined so one assertion checks both.
        assertEquals(Intent.ACTION_SEND + " com.tencent.mm", sent.getAction() + " " + sent.getPackage());
        share.dismiss();
        idle(100);
        // copying puts the record's text on the clipboard
        menu(f, 0, R.id.ll_copy);
        waitFor(() -> "复制文本成功".equals(ShadowToast.getTextOfLatestToast()));
        ClipboardManager cm = (ClipboardManager) f.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("夏夜的星空很美。萤火虫在飞。", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void deletingARecordAsksFirstThenRemovesIt() throws Exception {
        State.User u = signIn("13900014003");
        String kept = saved(u, "冬雪", "下雪了。");
        Thread.sleep(5);
        String gone = saved(u, "草稿", "没写完");
        RecordListFragment f = records(openHome(), 2);
        // Row 0 is the newer work, so this menu targets gone and leaves kept.
        menu(f, 0, R.id.ll_delete);
        ConfirmDialog ask = (ConfirmDialog) ShadowDialog.getLatestDialog();
        // Cancelling sends no delete, which the check on the server's works confirms.
        ask.cancelView.performClick();
        idle(300);
        assertTrue(server.state().works().containsKey(gone));
        menu(f, 0, R.id.ll_delete);
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).confirmView.performClick();
        waitFor(() -> !server.state().works().containsKey(gone));
        waitFor(() -> f.adapter.getData().size() == 1);
        assertEquals("冬雪", name(f, 0));
        assertEquals("删除作品成功", ShadowToast.getTextOfLatestToast());
        assertTrue(server.state().works().containsKey(kept));
    }
}
