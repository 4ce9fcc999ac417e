/*
 * Drives the record detail page against the stub server. Each test signs in, stores works through
 * the server's save call, opens the home page and reaches the detail page through detail(), which
 * reuses the list helpers imported from RecordsTest. more() taps the title bar's more icon and
 * then one button of its popup, and b() gives the page's typed binding for assertions. The static
 * list field keeps the list fragment found by detail(), so a test can later see that list reload
 * after the detail page renames or deletes a record.
 */
package com.elbeza.write.expert;

import static com.elbeza.write.expert.RecordsTest.dialog;
import static com.elbeza.write.expert.RecordsTest.records;
import static com.elbeza.write.expert.RecordsTest.row;
import static com.elbeza.write.expert.RecordsTest.saved;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import aide.AiResultFragment;
import aide.RecordListFragment;
import app.dialog.ConfirmDialog;
import app.dialog.SavedPathDialog;
import com.elbeza.write.expert.mvvm.view.activity.CounterfeitResultActivity;
import com.elbeza.write.expert.mvvm.view.activity.MainActivity;
import com.elbeza.write.expert.mvvm.view.activity.RecordResultActivity;
import databinding.RecordResultBinding;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import stubserver.State;
import utils.FileUtils;

/** A record's detail page (RecordResultActivity), opened from the records list. */
@RunWith(RobolectricTestRunner.class)
public class RecordDetailTest extends HomeShellTest {

    /**
     * Set by each detail() call so a test can check the list's data after the detail page has
     * changed a record.
     */
    private static RecordListFragment list;

    /** The user taps the first record of the writing tab; the detail page opens on it. */
    private static RecordResultActivity detail(MainActivity m) throws Exception {
        // records() waits for exactly one record, so a caller must have saved exactly one work
        // first.
        list = records(m, 1);
        row(list.getView().findViewById(R.id.rv_list), 0).performClick();
        // The row click only records an intent on MainActivity's shadow without launching it, so
        // the detail activity is built from that intent and brought up with setup().
        RecordResultActivity r = Robolectric.buildActivity(RecordResultActivity.class, shadowOf(m).getNextStartedActivity()).setup().get();
        // afterText is filled only once the record's text has loaded, so the text views are ready
        // before a test asserts on them.
        waitFor(() -> r.afterText != null);
        return r;
    }

    private static RecordResultBinding b(RecordResultActivity r) {
        // The activity keeps its binding under a general type; the cast gives the named views of
        // the record result layout.
        return (RecordResultBinding) r.binding;
    }

    /** The title bar's more icon, then one button of the menu it opens. */
    private static void more(RecordResultActivity r, int button) {
        Toolbar bar = r.findViewById(R.id.toolbar);
        // The more icon is the toolbar menu's first item; triggering its id as a tap would shows
        // the popup held in moreWindow.
        bar.getMenu().performIdentifierAction(bar.getMenu().getItem(0).getItemId(), 0);
        idle(300);
        r.moreWindow.getContentView().findViewById(button).performClick();
        idle(300);
    }

    @Test
    public void aRecordShowsItsTextAndIsRenamedThenDeletedFromTheMenu() throws Exception {
        State.User u = signIn("13900014101");
        String wkid = saved(u, "春雨", "好雨知时节。当春乃发生。");
        RecordResultActivity r = detail(openHome());
        assertEquals("春雨", b(r).tvTitle.getText().toString());
        assertEquals("好雨知时节。当春乃发生。", b(r).tvContent.getText().toString());
        // The count includes the two full stops: ten characters of text plus two punctuation marks
        // make 12.
        assertEquals("12字", b(r).tvCount.getText().toString());

        more(r, R.id.rename_button);
        DialogFragment rename = dialog(r.getSupportFragmentManager(), "RenameDialogFragment");
        TextView title = rename.getDialog().findViewById(R.id.title_input);
        assertEquals("春雨", title.getText().toString());
        // Confirming the unchanged title only shows a toast; the server keeps the old name until
        // the new title is confirmed.
        rename.getDialog().findViewById(R.id.confirm_view).performClick();
        assertEquals("您未修改文章标题", ShadowToast.getTextOfLatestToast());
        title.setText("春夜喜雨");
        rename.getDialog().findViewById(R.id.confirm_view).performClick();
        waitFor(() -> "更新成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("春夜喜雨", server.state().works().get(wkid).get("wkname"));
        assertEquals("春夜喜雨", b(r).titleView.getText().toString());
        // the records list behind it is loaded again with the new name
        waitFor(() -> "春夜喜雨".equals(RecordsTest.name(list, 0)));

        more(r, R.id.delete_button);
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).confirmView.performClick();
        // The detail page finishes after a confirmed delete; the toast and the server's works are
        // checked only after that.
        waitFor(() -> r.isFinishing());
        assertEquals("删除作品成功", ShadowToast.getTextOfLatestToast());
        assertTrue(!server.state().works().containsKey(wkid));
        waitFor(() -> list.adapter.getData().isEmpty());
    }

    @Test
    public void aRewriteRecordIsEditedOnTheRewriteResultPage() throws Exception {
        State.User u = signIn("13900014102");
        // Saved with physiid 000002 instead of the 000009 that saved() uses; for such a work the
        // page's rename view starts CounterfeitResultActivity.
        call("works/savework", "uid=" + u.uid + "&wkname=x&beforetext=abc&physiid=000002&aftertext=def");
        RecordResultActivity r = detail(openHome());
        b(r).rename.performClick();
        Intent edit = shadowOf(r).getNextStartedActivity();
        assertEquals(CounterfeitResultActivity.class.getName(), edit.getComponent().getClassName());
        // Built from the recorded intent like the detail page; its after fragment must hold the
        // saved aftertext, def.
        CounterfeitResultActivity c = Robolectric.buildActivity(CounterfeitResultActivity.class, edit).setup().get();
        AiResultFragment after = c.afterFragment;
        assertEquals("def", after.article);
        assertEquals("编辑", c.title);
    }

    @Test
    public void theMoreButtonExportsTheRecordAndTheMenuExportsIt() throws Exception {
        // Points the shadowed external storage at FileUtils.rootPath so exported files land where
        // the test can read them back.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(FileUtils.rootPath));
        State.User u = signIn("13900014103");
        saved(u, "长篇", "第一章。第二章。");
        RecordResultActivity r = detail(openHome());
        // without the storage permission nothing is written: the app asks for it first
        b(r).more.performClick();
        assertTrue(r.getSupportFragmentManager().findFragmentByTag("ExportDialogFragment") == null);
        shadowOf(r.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        b(r).more.performClick();
        // In the export dialog, ll_copy is the TXT choice; it opens the share dialog, whose
        // layout_pick keeps the file on the phone.
        dialog(r.getSupportFragmentManager(), "ExportDialogFragment").getDialog().findViewById(R.id.ll_copy).performClick(); // TXT
        dialog(r.getSupportFragmentManager(), "ShareDialogFragment").getDialog().findViewById(R.id.layout_pick).performClick();
        // The saved-path dialog shows only after the file is written, so exportPath already names
        // the finished file when it is read below.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SavedPathDialog && ShadowDialog.getLatestDialog().isShowing());
        File txt = new File(r.exportPath);
        assertTrue(txt.getName(), txt.getName().startsWith("长篇") && txt.getName().endsWith(".txt"));
        assertEquals("文件路径：存储卡/Download/com.elbeza.write.expert/writing/" + txt.getName(),
                ((SavedPathDialog) ShadowDialog.getLatestDialog()).message);
        assertEquals("第一章。第二章。", new String(Files.readAllBytes(txt.toPath()), "UTF-8"));
        ShadowDialog.getLatestDialog().dismiss();
        // the title bar menu's Word export writes a .doc beside it, kept on the phone
        more(r, R.id.export_word_button);
        // The Word export ends after the tap; the .doc suffix check skips the earlier .txt path,
        // and the length check waits until content is written.
        waitFor(() -> r.exportPath.endsWith(".doc") && new File(r.exportPath).length() > 0);
        assertEquals(FileUtils.exportPath, new File(r.exportPath).getParent());
    }
}
