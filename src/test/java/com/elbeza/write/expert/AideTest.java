/*
 * Covers choosing a chat assistant: the chat's switch control starts AideActivity for a result,
 * and its tabs come from the user's own assistants and the searchaides catalogue. The first test
 * taps the first assistant of the first tab and feeds result code 101 and its intent back to the
 * chat. It then checks that the chat moved to a new chat with that assistant. The second test
 * creates an assistant for the user beforehand and checks the extra tabs and the cached list.
 * Expected values are fetched from the server through ChatTest.model with the same uid.
 */
package com.elbeza.write.expert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elbeza.write.expert.mvvm.view.activity.AideActivity;
import com.elbeza.write.expert.mvvm.view.activity.ChatActivity;
import com.elbeza.write.expert.mvvm.view.activity.MainActivity;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import aide.AideGroupListFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Switch the chat's assistant (AideActivity). */
@RunWith(RobolectricTestRunner.class)
public class AideTest extends ChatSteps {

    @Test
    public void pickingAnAssistantOpensANewChatWithIt() throws Exception {
        // The user is created on the server, and its uid is passed to home, which stores it and
        // waits for the user info to load.
        String uid = server.state().signUp("13900001002").uid;
        MainActivity home = home(uid);
        home.findViewById(R.id.rv_audio).performClick();
        ChatActivity chat = page(home, ChatActivity.class);
        // The chat id arrives asynchronously; it is kept so a different chat can be detected
        // later.
        waitFor(() -> chat.chatId != null);
        String firstChat = chat.chatId;
        chat.changeSmartText.performClick();
        // The request is kept so the result can later be handed back to the chat with the same
        // intent.
        ShadowActivity.IntentForResult request = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(AideActivity.class.getName(), request.intent.getComponent().getClassName());
        AideActivity aides = page(AideActivity.class, request.intent);
        // aideList fills only once the lists have loaded; until then there are no tab pages to
        // read.
        waitFor(() -> !aides.aideList.isEmpty());
        // the catalogue's categories are the tabs
        JsonArray catalogue = ChatTest.model(uid, "gpt/chatinfo/searchaides", "keyword=").getAsJsonObject("model").getAsJsonArray("list");
        SlidingTabLayout tabs = aides.findViewById(R.id.tab_layout);
        // For this user the tab count must equal the catalogue size, and each tab title must equal
        // the category's catname in order.
        assertEquals(catalogue.size(), tabs.getTabCount());
        for (int i = 0; i < catalogue.size(); i++) {
            assertEquals(catalogue.get(i).getAsJsonObject().get("catname").getAsString(), tabs.getTitleView(i).getText().toString());
        }
        // the first assistant of the first tab
        AideGroupListFragment page = (AideGroupListFragment) aides.aideList.get(0);
        // Idling lets the fragment's RecyclerView lay out its rows before their children are read.
        idle(100);
        RecyclerView rows = page.getView().findViewById(R.id.recyclerView);
        // Each row holds its own grid, rv_le; the first cell of the first row's grid is the first
        // assistant.
        RecyclerView grid = rows.getChildAt(0).findViewById(R.id.rv_le);
        grid.getChildAt(0).performClick();
        // A pick is reported with result code 101; waitFor polls until the activity has set it.
        waitFor(() -> shadowOf(aides).getResultCode() == 101);
        Intent result = shadowOf(aides).getResultIntent();
        // The expected assistant sits two levels down: the first entry in the list of the first
        // group of the first category.
        JsonObject picked = catalogue.get(0).getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject()
                .getAsJsonArray("list").get(0).getAsJsonObject();
        // back in the chat: the new chat is with the picked assistant, and is the current one
        shadowOf(chat).receiveResult(request.intent, 101, result);
        // After the result is delivered, the chat's opposite id must be the picked entry's smartid
        // and its header must show that entry's nickname.
        assertEquals(picked.get("smartid").getAsString(), chat.oppositeId);
        assertEquals(picked.get("nickname").getAsString(), chat.headerName.getText().toString());
        // The chat stored under current_chat must be the same string the result carried in
        // currChatStr.
        assertEquals(result.getStringExtra("currChatStr"), utils.PrefsUtil.getString(chat, "current_chat", ""));
        org.junit.Assert.assertNotEquals(firstChat, chat.chatId);
    }

    @Test
    public void theUsersOwnAssistantsComeFirstAndAreCached() throws Exception {
        String uid = server.state().signUp("13900001014").uid;
        // Creates an assistant for this user on the server before the page opens, so the user's
        // own list is not empty.
        ChatTest.model(uid, "gpt/chatinfo/creategpt", "nickname=%E5%B0%8F%E7%BB%93&setdesc=%E5%B8%AE%E6%88%91%E6%80%BB%E7%BB%93");
        MainActivity home = home(uid);
        home.findViewById(R.id.rv_audio).performClick();
        ChatActivity chat = page(home, ChatActivity.class);
        waitFor(() -> chat.chatId != null);
        chat.changeSmartText.performClick();
        AideActivity aides = page(AideActivity.class, shadowOf(chat).getNextStartedActivityForResult().intent);
        waitFor(() -> !aides.aideList.isEmpty());
        JsonArray mine = ChatTest.model(uid, "gpt/chatinfo/getaidelist", "").getAsJsonArray("model");
        JsonArray catalogue = ChatTest.model(uid, "gpt/chatinfo/searchaides", "keyword=").getAsJsonObject("model").getAsJsonArray("list");
        SlidingTabLayout tabs = aides.findViewById(R.id.tab_layout);
        // The expected tab count adds the size of getaidelist's model to the catalogue's size, and
        // the first tab carries the fixed title checked next.
        assertEquals(mine.size() + catalogue.size(), tabs.getTabCount());
        assertEquals("我的", tabs.getTitleView(0).getText().toString());
        // The user's assistant list is also written to preferences under aide_list, checked here
        // by the created name.
        assertTrue(utils.PrefsUtil.getString(aides, "aide_list", "").contains("小结"));
    }
}
