/*
 * Robolectric tests of the home page's creation hub: each tool tile must start its own screen, and
 * the channel tabs must match what the server's getaichannels call returns. The channel tests read
 * the list straight from the server and wait until the hub's fragments exist. They then compare
 * the tab titles and the first tab's contents with that list. One test switches the server to
 * channel type "2" so channels carry nested sub-lists, and sets it back to "1" in a finally block
 * so later tests see the one-row layout again.
 */
package com.elbeza.write.expert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elbeza.write.expert.mvvm.model.CreateTypeResponse;
import com.elbeza.write.expert.mvvm.view.activity.CounterfeitActivity;
import com.elbeza.write.expert.mvvm.view.activity.MainActivity;
import com.elbeza.write.expert.mvvm.view.activity.SensitiveCheckActivity;
import com.elbeza.write.expert.mvvm.view.activity.SmartCreateActivity;
import com.elbeza.write.expert.mvvm.view.activity.TextAbbrActivity;
import com.elbeza.write.expert.mvvm.view.activity.TextAbstractActivity;
import com.elbeza.write.expert.mvvm.view.activity.TextContinueActivity;
import com.elbeza.write.expert.mvvm.view.activity.TextConvertActivity;
import com.elbeza.write.expert.mvvm.view.activity.TextExpandActivity;
import com.elbeza.write.expert.mvvm.view.activity.TextExtractActivity;
import com.elbeza.write.expert.mvvm.view.activity.TextKeywordActivity;
import com.elbeza.write.expert.mvvm.view.activity.TextTranslateActivity;
import com.elbeza.write.expert.mvvm.view.activity.TtsActivity;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import aide.CreateListFragment;
import aide.CreateTabsFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import utils.PrefsUtil;

/** The creation hub (CreateFragment). */
@RunWith(RobolectricTestRunner.class)
public class CreationHubTest extends HomeShellTest {

    @Test
    public void toolTilesOpenTheirScreens() {
        MainActivity home = openHome();
        // Each row pairs a view id with the activity class a click on it should start; keeping the
        // pairs in one Object table costs the casts in the loop below.
        Object[][] tiles = {{R.id.ll_abbreviation, TextAbbrActivity.class}, {R.id.ll_summarize, TextAbstractActivity.class},
                {R.id.ll_continuation, TextContinueActivity.class}, {R.id.ll_conversion, TextConvertActivity.class},
                {R.id.ll_extend, TextExpandActivity.class}, {R.id.ll_analyze, TextKeywordActivity.class},
                {R.id.ll_translation, TextTranslateActivity.class}, {R.id.ll_speech, TtsActivity.class},
                {R.id.ll_extract, TextExtractActivity.class}, {R.id.ll_sensitive, SensitiveCheckActivity.class},
                {R.id.iv_counterfeit, CounterfeitActivity.class}, {R.id.iv_smart_create, SmartCreateActivity.class}};
        for (Object[] tile : tiles) {
            home.findViewById((Integer) tile[0]).performClick();
            // The started screen is checked after each click and before the next tile is tapped,
            // so each tile is matched with its own start.
            assertEquals(((Class<?>) tile[1]).getName(), opened(home));
        }
        // the chat box asks a signed-out user to sign in first
        home.findViewById(R.id.rv_audio).performClick();
        assertEquals("com.elbeza.write.expert.mvvm.view.activity.LoginActivity", opened(home));
    }

    /** The channels as the server lists them (getAiChannels). */
    private static JsonArray channels() throws Exception {
        // Parses the reply as JSON and walks model.list; a missing key ends in an exception,
        // failing the test instead of comparing against nothing.
        return JsonParser.parseString(call("gpt/text/getaichannels", "")).getAsJsonObject()
                .getAsJsonObject("model").getAsJsonArray("list");
    }

    /**
     * The tab count is checked first so the loop can index both sides by the same i; each title
     * must equal the entry's field under the given key, e.g. "catname" for channels or
     * "catsubname" for sub-channels.
     */
    private static void assertTabs(SlidingTabLayout tabs, JsonArray list, String name) {
        assertEquals(list.size(), tabs.getTabCount());
        for (int i = 0; i < list.size(); i++) {
            assertEquals(list.get(i).getAsJsonObject().get(name).getAsString(), tabs.getTitleView(i).getText().toString());
        }
    }

    @Test
    public void oneRowOfChannelsListsEachChannelsTemplates() throws Exception {
        MainActivity home = openHome();
        JsonArray channels = channels();
        // The tabs can only be read once the hub's fragments list has been filled, so asserting
        // before this wait could see an empty layout.
        waitFor(() -> home.createFragment.fragments != null);
        assertTabs(home.findViewById(R.id.tab_layout), channels, "catname");
        CreateListFragment first = (CreateListFragment) home.createFragment.fragments.get(0);
        // The first channel's count field says how many templates its tab should hold; waiting for
        // exactly that size covers the load arriving later.
        int count = channels.get(0).getAsJsonObject().get("count").getAsInt();
        waitFor(() -> first.adapter.getData().size() == count);
        // Every loaded template must carry the first channel's cattype, so an item from another
        // channel fails here.
        for (CreateTypeResponse item : first.adapter.getData()) {
            assertEquals(channels.get(0).getAsJsonObject().get("cattype").getAsString(), item.getCattype());
        }
    }

    @Test
    public void channelsWithSubChannelsAreCachedAndGetTheirOwnTabs() throws Exception {
        // With channel type "2" each channel carries a nested "list", and the hub's first page is
        // then a CreateTabsFragment instead of a CreateListFragment.
        server.state().setChannelType("2");
        try {
            MainActivity home = openHome();
            JsonArray channels = channels();
            waitFor(() -> home.createFragment.fragments != null);
            assertTabs(home.findViewById(R.id.tab_layout), channels, "catname");
            // The whole channel array is cached under "create_list" in prefs; both sides are
            // compared as parsed JSON values, not as text.
            assertEquals(channels, JsonParser.parseString(PrefsUtil.getString(home, "create_list", "")));
            CreateTabsFragment first = (CreateTabsFragment) home.createFragment.fragments.get(0);
            // A short idle lets the nested fragment lay out its own tabs before their titles are
            // read.
            idle(100);
            JsonElement subs = channels.get(0).getAsJsonObject().get("list");
            assertTabs(first.getView().findViewById(R.id.tab_layout), subs.getAsJsonArray(), "catsubname");
            // The first sub-channel page is a plain list fragment, so the nesting stops one level
            // down.
            assertTrue(first.fragments.get(0) instanceof CreateListFragment);
        } finally {
            server.state().setChannelType("1");
        }
    }
}
