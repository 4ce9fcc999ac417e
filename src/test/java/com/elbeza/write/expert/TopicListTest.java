/*
 * Checks the creation hub's topic lists in a Robolectric run. It covers three flows: a topic row
 * leads to the script page and then to the template form, paging and keyword filtering against the
 * server, and a pull-up loading the next page. firstList takes the first fragment of the home
 * page's create pager once its adapter holds rows. Every test starts from that fragment. openForm
 * chains firstList, a row click, the script page and its first row, and returns the form's intent.
 * openForm, clickRow and layOut are static and package-visible, so other tests in the package can
 * reuse them.
 */
package com.elbeza.write.expert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import aide.CreateListFragment;
import com.elbeza.write.expert.mvvm.model.CreateTypeResponse;
import com.elbeza.write.expert.mvvm.view.activity.CreateDetailsActivity;
import com.elbeza.write.expert.mvvm.view.activity.MainActivity;
import com.elbeza.write.expert.mvvm.view.activity.OpinionActivity;
import com.elbeza.write.expert.mvvm.view.activity.SelectScriptActivity;
import databinding.CreateListBinding;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** The topic lists of the creation hub's pager. */
@RunWith(RobolectricTestRunner.class)
public class TopicListTest extends HomeShellTest {

    /** The first channel's list on the home page, loaded. */
    private static CreateListFragment firstList(MainActivity home) throws Exception {
        // fragments is null until the pager is set up, and get(0) on it would throw a
        // NullPointerException.
        waitFor(() -> home.createFragment.fragments != null);
        CreateListFragment list = (CreateListFragment) home.createFragment.fragments.get(0);
        // Returning before the first page's rows arrive would hand callers an empty adapter, and
        // clickRow would then find no view holder.
        waitFor(() -> list.adapter.getData().size() > 0);
        return list;
    }

    /**
     * Keeps adapter order, so whole lists from different paging runs can be compared with equals.
     */
    private static List<String> names(CreateListFragment list) {
        List<String> names = new ArrayList<>();
        for (CreateTypeResponse item : list.adapter.getData()) {
            names.add(item.getCname());
        }
        return names;
    }

    /** Lays the list out as the screen would and clicks its row. */
    static void clickRow(RecyclerView rv, int position) {
        // A RecyclerView that was never measured and laid out has bound no rows, so
        // findViewHolderForAdapterPosition would return null and performClick would throw.
        layOut(rv);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static void layOut(View v) {
        // An exact 1080 by 1920 size binds the rows that fit that screen, and only those; a
        // position further down would still have no view holder.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    /** The home page's first topic, then its script: the intent of the template form it opens. */
    static Intent openForm(MainActivity home, int position) throws Exception {
        CreateListFragment list = firstList(home);
        clickRow(((CreateListBinding) list.binding).recyclerView, position);
        // The row click on home starts the script page, and follow hands back that page.
        SelectScriptActivity scripts = follow(home, SelectScriptActivity.class);
        clickRow(scripts.recyclerView, 0);
        // getNextStartedActivity takes the intent off the shadow's queue, so it is read only once
        // here.
        Intent form = Shadows.shadowOf(scripts).getNextStartedActivity();
        // Checks the target before callers read the form's extras.
        assertEquals(CreateDetailsActivity.class.getName(), form.getComponent().getClassName());
        return form;
    }

    @Test
    public void aTopicOpensItsScriptsAndAScriptOpensItsTemplateForm() throws Exception {
        MainActivity home = openHome();
        // The second row is read before the click, so its name and domain id can be matched
        // against the extras; position 1 below points at the same row.
        CreateTypeResponse second = firstList(home).adapter.getData().get(1);
        Intent form = openForm(home, 1);
        assertEquals(second.getCname(), form.getStringExtra("catName"));
        assertEquals(second.getDomainid(), form.getStringExtra("doMainId"));
        // the list's footer asks for a template that is missing
        CreateListFragment list = firstList(home);
        list.footerView.findViewById(R.id.footer_opinion).performClick();
        assertEquals(OpinionActivity.class.getName(), opened(home));
    }

    /** Pages of the given size, until an empty page ends the list; and the keyword narrows it. */
    @Test
    public void pagesComeInUntilAnEmptyPageAndTheKeywordFilters() throws Exception {
        MainActivity home = openHome();
        CreateListFragment list = firstList(home);
        List<String> all = names(list);
        // After the first load noMoreData is already set, so the next onLoadMore requests nothing
        // and only shows the no-more-data toast.
        assertTrue(list.noMoreData);
        list.onLoadMore(((CreateListBinding) list.binding).refreshLayout);
        assertEquals(home.getString(R.string.app_no_more_data), ShadowToast.getTextOfLatestToast());

        // With pages of one row, the first page is full, so noMoreData stays false after the
        // refresh.
        list.pageSize = 1;
        list.onRefresh(((CreateListBinding) list.binding).refreshLayout);
        waitFor(() -> list.adapter.getData().size() == 1 && !list.noMoreData);
        for (int n = 2; n <= all.size(); n++) {
            // Copies n into a variable that never changes, for the lambda below.
            int size = n;
            // Each load brings exactly one more row: with three topics, the size goes 1, 2, 3.
            list.onLoadMore(((CreateListBinding) list.binding).refreshLayout);
            waitFor(() -> list.adapter.getData().size() == size);
        }
        // The rows paged in one at a time match the full list, in the same order.
        assertEquals(all, names(list));
        // One more request returns an empty page, which sets noMoreData.
        list.onLoadMore(((CreateListBinding) list.binding).refreshLayout);
        waitFor(() -> list.noMoreData);
        // page counts the empty request too: with three topics, pages 1 to 3 hold rows and page
        // ends at 4, which is all.size() + 1.
        assertEquals(all.size() + 1, list.page);

        // The keyword is the first two characters of the second name, so that name must have at
        // least two characters. The wait below needs the filter to drop at least one topic.
        String word = all.get(1).substring(0, 2);
        list.keyword = word;
        // A page size of 20 brings the filtered rows back as one page.
        list.pageSize = 20;
        list.onRefresh(((CreateListBinding) list.binding).refreshLayout);
        waitFor(() -> list.adapter.getData().size() < all.size());
        for (String name : names(list)) {
            // The name doubles as the failure message.
            assertTrue(name, name.contains(word));
        }
    }

    /** After a full first page, pulling the list up brings the next page's rows. */
    @Test
    public void pullingUpAfterAFullFirstPageLoadsTheNextPage() throws Exception {
        MainActivity home = openHome();
        CreateListFragment list = firstList(home);
        List<String> all = names(list);
        SmartRefreshLayout layout = ((CreateListBinding) list.binding).refreshLayout;
        // the stand-in's channel holds fewer topics than a page of 20; pages of one make the first page full
        list.pageSize = 1;
        // The refresh restarts from page 1 with the page size of one.
        list.onRefresh(layout);
        waitFor(() -> list.adapter.getData().size() == 1 && !list.noMoreData);
        // The idles around autoLoadMore let the pull-up fire and its page arrive before awaitQuiet
        // and the check. The expected result is two names: one from the refresh and one from the
        // page the pull-up loads.
        idle(1000);
        layout.autoLoadMore();
        idle(1000);
        awaitQuiet();
        assertEquals(all.subList(0, 2), names(list));
    }
}
