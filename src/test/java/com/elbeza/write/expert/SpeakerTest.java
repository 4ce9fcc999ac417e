/*
 * Drives the speaker picker under Robolectric and checks that what it lists matches what the
 * server answers for the same tag and keyword. served asks the server directly for the
 * tts/speakertypes list, listed reads the names out of the activity's adapter, and row lays a
 * RecyclerView out so a child exists to click. The first test reaches the picker from the home
 * page through the TTS page, switches tag, taps use on the first speaker and hands the result back
 * to the TTS page. The second test builds the picker on its own and searches.
 */
package com.elbeza.write.expert;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elbeza.write.expert.mvvm.model.SpeakerBean;
import com.elbeza.write.expert.mvvm.view.activity.MainActivity;
import com.elbeza.write.expert.mvvm.view.activity.SpeakerActivity;
import com.elbeza.write.expert.mvvm.view.activity.TtsActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Picking a speaker (SpeakerActivity) from the text-to-speech page. */
@RunWith(RobolectricTestRunner.class)
public class SpeakerTest extends HomeShellTest {

    /** The speakers the server lists for the tag and the keyword (speakerTypes), by name. */
    private static List<String> served(String cattype, String keyword) throws Exception {
        List<String> names = new ArrayList<>();
        // Page 1 with up to 50 rows is requested. The keyword is URL-encoded so that non-ASCII
        // text such as 晓 survives the query string. Names are read from model.page.list of the
        // JSON answer, in server order.
        JsonArray list = JsonParser.parseString(call("tts/speakertypes", "page=1&rows=50&cattype=" + cattype
                + "&keyword=" + URLEncoder.encode(keyword, "UTF-8"))).getAsJsonObject().getAsJsonObject("model")
                .getAsJsonObject("page").getAsJsonArray("list");
        list.forEach(s -> names.add(s.getAsJsonObject().get("speakername").getAsString()));
        return names;
    }

    private static List<String> listed(SpeakerActivity page) {
        List<String> names = new ArrayList<>();
        // getData is walked as raw Objects and each is cast to SpeakerBean, so the names keep
        // adapter order.
        for (Object o : page.speakerAdapter.getData()) {
            names.add(((SpeakerBean) o).getSpeakername());
        }
        return names;
    }

    /** The row at the position, laid out as the screen shows it. */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Scrolling only asks for the position. The explicit measure and layout, 1080 by 2000
        // pixels, make the list bind rows, so that findViewHolderForAdapterPosition has a holder
        // to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aTagsSpeakerPickedGoesBackToTheTtsPage() throws Exception {
        MainActivity home = openHome();
        home.findViewById(R.id.ll_speech).performClick();
        TtsActivity tts = follow(home, TtsActivity.class);
        tts.findViewById(R.id.ll_voice_select).performClick();
        Intent toSpeakers = shadowOf(tts).getNextStartedActivity();
        SpeakerActivity page = Robolectric.buildActivity(SpeakerActivity.class, toSpeakers).setup().get();
        // The test later clicks the second tag, so it waits for more than one tag as well as for
        // the first tag's speakers.
        waitFor(() -> page.tags.size() > 1 && !page.speakerAdapter.getData().isEmpty());
        // Before any tab is clicked, the adapter shows the first tag with an empty keyword.
        assertEquals(served(page.tags.get(0).getCattype(), ""), listed(page));

        // the second tag lists that tag's speakers
        RecyclerView tabs = page.findViewById(R.id.rv_tab);
        row(tabs, 1).performClick();
        String tag = page.tags.get(1).getCattype();
        // The test waits for page.speakers to fill before comparing the list with the second tag's
        // server list.
        waitFor(() -> !page.speakers.isEmpty());
        assertEquals(served(tag, ""), listed(page));

        // "use" on the first row hands the speaker back
        RecyclerView rows = page.findViewById(R.id.rv_speaker);
        row(rows, 0).findViewById(R.id.tv_use).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        Intent picked = shadowOf(page).getResultIntent();
        // Robolectric does not pass results between activities. The picker's result intent is
        // delivered to the TTS page with the same intent that started the picker, so it matches
        // that request.
        shadowOf(tts).receiveResult(toSpeakers, Activity.RESULT_OK, picked);
        // The picked speaker is the first one the server lists for the tag. The TTS page stores
        // its name and also puts it first in its own speakers list.
        assertEquals(served(tag, "").get(0), tts.speakerName);
        assertEquals(tts.speakerName, tts.speakers.get(0).getSpeakername());
    }

    @Test
    public void searchFindsSpeakersByNameAndAnEmptySearchChangesNothing() throws Exception {
        // Built straight from the activity class with no starting intent, unlike the first test.
        SpeakerActivity page = Robolectric.buildActivity(SpeakerActivity.class).setup().get();
        waitFor(() -> !page.speakerAdapter.getData().isEmpty());
        List<String> first = listed(page);
        TextView search = page.findViewById(R.id.edit_search);
        // A query of only two spaces is submitted and the looper runs for 100 ms. The list must
        // stay as it was, so blank input starts no new search.
        search.setText("  ");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle(100);
        assertEquals(first, listed(page));

        search.setText("晓");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // After the 晓 search, the test waits for speakers to fill before reading the adapter.
        waitFor(() -> !page.speakers.isEmpty());
        // the search keeps to the selected tag
        assertEquals(served(page.searchKeyword, "晓"), listed(page));
    }
}
