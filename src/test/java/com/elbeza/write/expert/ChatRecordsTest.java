/*
 * Drives the drawer's chat-records tab under Robolectric against the test server. The first test
 * creates two chats through the server API, opens the drawer and its second tab, and checks that
 * the list shows the chats newest first. It then checks that tapping the top row opens
 * ChatActivity on that chat, with its assistant's name in the header. The second test opens the
 * drawer signed out and checks that both the empty list's hint and its title lead to
 * LoginActivity.
 */
package com.elbeza.write.expert;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elbeza.write.expert.mvvm.model.ChatListBean;
import com.elbeza.write.expert.mvvm.view.activity.ChatActivity;
import com.elbeza.write.expert.mvvm.view.activity.MainActivity;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonObject;

import aide.RecordAideFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The chat records in the drawer (RecordAideFragment); a row opens its chat. */
@RunWith(RobolectricTestRunner.class)
public class ChatRecordsTest extends ChatSteps {

    @Test
    public void theUsersChatsAreListedNewestFirstAndARowOpensItsChat() throws Exception {
        String uid = server.state().signUp("13900001004").uid;
        JsonObject older = ChatTest.model(uid, "gpt/chatinfo/createchat", "oppositeid=s101&aitype=2").getAsJsonObject("model");
        // The short pause gives the second chat a later creation time than the first, so the
        // newest-first order the asserts expect is well defined.
        Thread.sleep(5);
        JsonObject newer = ChatTest.model(uid, "gpt/chatinfo/createchat", "oppositeid=s102&aitype=2").getAsJsonObject("model");
        MainActivity home = home(uid);
        home.findViewById(R.id.iv_left).performClick();
        // Lets the drawer finish opening before its tab layout and fragments are looked up.
        idle(300);
        SlidingTabLayout tabs = home.homeTabsFragment.getView().findViewById(R.id.tab_layout);
        ((View) tabs.getTitleView(1).getParent()).performClick();
        RecordAideFragment records = (RecordAideFragment) home.homeTabsFragment.fragments.get(1);
        // The records load asynchronously, so the wait polls until both chats are in the adapter.
        waitFor(() -> records.adapter.getData().size() == 2);
        assertEquals(newer.get("chatid").getAsString(), ((ChatListBean) records.adapter.getData().get(0)).getChatid());
        assertEquals(older.get("chatid").getAsString(), ((ChatListBean) records.adapter.getData().get(1)).getChatid());
        idle(100);
        RecyclerView rows = records.getView().findViewById(R.id.recyclerView);
        // Child 0 is the first laid-out row, which holds the newer chat checked above.
        rows.getChildAt(0).performClick();
        // the row's chat becomes the current chat, and the chat page opens on it
        ChatActivity chat = page(home, ChatActivity.class);
        assertEquals(newer.get("chatid").getAsString(), chat.chatId);
        assertEquals(newer.get("ainickname").getAsString(), chat.headerName.getText().toString());
    }

    @Test
    public void aSignedOutUserIsSentToSignInFromTheEmptyList() throws Exception {
        // Passing null opens the home page with no signed-in user, so the records list stays
        // empty.
        MainActivity home = home(null);
        home.findViewById(R.id.iv_left).performClick();
        idle(300);
        RecordAideFragment records = (RecordAideFragment) home.homeTabsFragment.fragments.get(1);
        assertEquals(0, records.adapter.getData().size());
        records.emptyHintText.performClick();
        assertEquals("com.elbeza.write.expert.mvvm.view.activity.LoginActivity", started(home));
        // the "start a chat" button asks for the sign-in first as well
        records.emptyTitleText.performClick();
        assertEquals("com.elbeza.write.expert.mvvm.view.activity.LoginActivity", started(home));
    }
}
