/*
 * Tests deleting many saved works at once from the first record's menu on the home page. works
 * saves numbered works on the server with short pauses, and the lists show the newest first. batch
 * opens BatchCreateActivity and waits for a given row count. One test loads a second page, selects
 * all 23 works and deletes them. The other checks four things: confirming with nothing picked is
 * refused, a second tap unpicks a row, only picked works are deleted, and a refresh clears the
 * picks.
 */
package com.elbeza.write.expert;

import static com.elbeza.write.expert.RecordsTest.menu;
import static com.elbeza.write.expert.RecordsTest.records;
import static com.elbeza.write.expert.RecordsTest.saved;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import aide.RecordListFragment;
import app.dialog.ConfirmDialog;
import com.elbeza.write.expert.mvvm.model.CreateWorksBean;
import com.elbeza.write.expert.mvvm.view.activity.BatchCreateActivity;
import com.elbeza.write.expert.mvvm.view.activity.MainActivity;
import databinding.BatchAideBinding;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubserver.State;

/** Deleting many records at once (BatchCreateActivity), from a record's menu. */
@RunWith(RobolectricTestRunner.class)
public class BatchRecordsTest extends HomeShellTest {

    /** n works saved earlier, oldest first; their wkids. */
    private static List<String> works(State.User u, int n) throws Exception {
        List<String> ids = new ArrayList<>();
        for (int i = 1; i <= n; i++) {
            // Titles and contents are numbered from 1, and saved returns each work's wkid.
            ids.add(saved(u, "第" + i + "篇", "内容" + i));
            // The 2 ms pause keeps the save times apart, so the newest-first order checked later
            // is fixed.
            Thread.sleep(2);
        }
        return ids;
    }

    /** The batch page, opened from the first record's menu, once it shows this many rows. */
    private static BatchCreateActivity batch(MainActivity m, RecordListFragment f, int count) throws Exception {
        // Opens the first record's menu and taps its batch entry, which starts the batch page from
        // the home activity.
        menu(f, 0, R.id.ll_batch_create);
        BatchCreateActivity b = Robolectric.buildActivity(BatchCreateActivity.class, shadowOf(m).getNextStartedActivity()).setup().get();
        // Rows load asynchronously, and waiting for the exact count keeps the test from reading a
        // partial list.
        waitFor(() -> b.adapter.getData().size() == count);
        return b;
    }

    private static BatchAideBinding b(BatchCreateActivity a) {
        // Casts the activity's binding to BatchAideBinding to reach the page's views.
        return (BatchAideBinding) a.binding;
    }

    @Test
    public void allRecordsArePagedInSelectedAtOnceAndDeleted() throws Exception {
        State.User u = signIn("13900014201");
        // 23 works exceed the first page of 20 that records and batch wait for, so the last three
        // need a second load.
        List<String> ids = works(u, 23);
        MainActivity m = openHome();
        RecordListFragment f = records(m, 20);
        BatchCreateActivity a = batch(m, f, 20);
        // Newest first: the 23rd work heads the list.
        assertEquals("第23篇", ((CreateWorksBean) a.adapter.getData().get(0)).getWkname());
        b(a).refreshLayout.autoLoadMore(); // pulled up at the end of the list
        // The load-more request finishes through the looper, so idling inside waitFor lets the
        // second page arrive.
        waitFor(() -> {
            idle(200);
            return a.adapter.getData().size() == 23;
        });
        assertEquals("第1篇", ((CreateWorksBean) a.adapter.getData().get(22)).getWkname());
        // With all 23 rows loaded, isLastPage must be set.
        assertTrue(a.isLastPage);

        // Select-all picks every loaded row, all 23 of them.
        b(a).ivSelectAll.performClick();
        assertEquals(23, a.selectedList.size());
        b(a).tvConfirm.performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).confirmView.performClick();
        // Confirming the dialog deletes the works and closes the page; the test waits for
        // finishing before checking the toast and the server.
        waitFor(() -> a.isFinishing());
        assertEquals("批量删除成功", ShadowToast.getTextOfLatestToast());
        // None of the saved wkids may remain in the server's works.
        assertTrue(ids.stream().noneMatch(server.state().works()::containsKey));
        // the records list is loaded again, now empty
        waitFor(() -> f.adapter.getData().isEmpty());
    }

    @Test
    public void onlyTheTappedRecordsGoAndNoneTappedIsRefused() throws Exception {
        State.User u = signIn("13900014202");
        List<String> ids = works(u, 3);
        MainActivity m = openHome();
        BatchCreateActivity a = batch(m, records(m, 3), 3);
        b(a).tvConfirm.performClick();
        // Confirming with nothing picked only shows this toast.
        assertEquals("请选择需要删除的记录", ShadowToast.getTextOfLatestToast());
        RecyclerView rows = b(a).recyclerView;
        RecordsTest.row(rows, 0).performClick(); // 第3篇
        RecordsTest.row(rows, 2).performClick(); // 第1篇
        RecordsTest.row(rows, 0).performClick(); // 第3篇 again: unpicked
        // With two of three rows tapped and one of them unpicked, select-all must not show as
        // selected.
        assertFalse(b(a).ivSelectAll.isSelected());
        b(a).tvConfirm.performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).confirmView.performClick();
        // ids.get(0) is the oldest work, shown in row 2, so it is the one deleted and the other
        // two stay.
        waitFor(() -> !server.state().works().containsKey(ids.get(0)));
        assertTrue(server.state().works().containsKey(ids.get(1)) && server.state().works().containsKey(ids.get(2)));
        // pulled down, the list starts again from the first page and drops the picks
        b(a).refreshLayout.autoRefresh();
        waitFor(() -> {
            idle(200);
            // Two rows remain after the deletion, and the reload from the first page leaves
            // selectedList empty.
            return a.adapter.getData().size() == 2;
        });
        assertTrue(a.selectedList.isEmpty());
    }
}
