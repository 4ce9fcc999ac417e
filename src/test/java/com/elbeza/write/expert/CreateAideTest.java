/*
 * Drives the create-assistant page opened from the home page's tools row. The first test picks the
 * second cover, fills in a name and a description, and submits. It then reads the user's
 * assistants and the new one's detail back from the server to check name, cover and description.
 * The second test fills the description with the random button and checks that submitting without
 * a name only shows a toast and leaves the page open.
 */
package com.elbeza.write.expert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elbeza.write.expert.mvvm.view.activity.CreateAideActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Create an assistant, from the home page's tools row. */
@RunWith(RobolectricTestRunner.class)
public class CreateAideTest extends ChatSteps {

    @Test
    public void anAssistantMadeWithAPickedCoverIsTheUsersOwn() throws Exception {
        String uid = server.state().signUp("13900001003").uid;
        CreateAideActivity create = page(CreateAideActivity.class, tapTool(home(uid), "创建助手"));
        // The covers come from the server, so the test waits until the adapter holds at least one.
        waitFor(() -> create.coverAdapter.getData().size() > 0);
        // the cover button shows the server's covers, the first one chosen
        create.findViewById(R.id.action_image).performClick();
        idle(100);
        RecyclerView covers = create.findViewById(R.id.cover_list);
        // Before any pick, the avatar is the first cover's URL.
        assertEquals(create.coverAdapter.getData().get(0).getCurl(), create.avatarUrl);
        // Scrolling first makes sure a view holder exists for position 1 before it is tapped.
        covers.scrollToPosition(1);
        idle(100);
        covers.findViewHolderForAdapterPosition(1).itemView.performClick();
        String cover = create.coverAdapter.getData().get(1).getCurl();
        assertEquals(cover, create.avatarUrl);
        ((TextView) create.findViewById(R.id.et_name)).setText("游记向导");
        ((TextView) create.findViewById(R.id.et_description)).setText("你是一名旅行作家，帮我把行程写成游记。");
        assertTrue(create.findViewById(R.id.submitButton).isEnabled());
        create.findViewById(R.id.submitButton).performClick();
        // The page finishes after a successful submit, which the wait detects by polling
        // isFinishing.
        waitFor(create::isFinishing);
        JsonArray mine = ChatTest.model(uid, "gpt/chatinfo/getaidelist", "").getAsJsonArray("model");
        // The reply nests lists: the first group's list, its first entry's list, then that entry's
        // first item, which is the only assistant this new user has.
        JsonObject made = mine.get(0).getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject()
                .getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("游记向导", made.get("nickname").getAsString());
        assertEquals(cover, made.get("avatar").getAsString());
        JsonObject detail = ChatTest.model(uid, "gpt/chatinfo/getsmartdetail", "smartid=" + made.get("smartid").getAsString())
                .getAsJsonObject("model");
        assertEquals("你是一名旅行作家，帮我把行程写成游记。", detail.get("setdesc").getAsString());
    }

    @Test
    public void theRandomDescriptionFillsItsBoxAndSubmitWaitsForTheName() throws Exception {
        CreateAideActivity create = page(CreateAideActivity.class, tapTool(home(server.state().signUp("13900001013").uid), "创建助手"));
        TextView description = create.findViewById(R.id.et_description);
        create.findViewById(R.id.random_text).performClick();
        waitFor(() -> description.length() > 0);
        // The cursor is left at the end of the filled-in text.
        assertEquals(description.length(), description.getSelectionEnd());
        // no name yet: the button stays off, and the name is asked for first
        assertFalse(create.findViewById(R.id.submitButton).isEnabled());
        create.findViewById(R.id.submitButton).performClick();
        assertEquals(create.getString(R.string.aide_name_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());
    }
}
