/*
 * Exercises the assistant chat page against the test server, through the UI and through direct
 * server calls. model posts one API call as a user and parses the JSON reply, and kept reads back
 * the messages the server stored. openChat reaches ChatActivity from the home page and waits for
 * its chat id, and ask sends a question and waits for it and its answer. The tests compare what
 * the page shows with what the server kept, and cover regenerate, copy, an empty box, a banned
 * question and an unreachable server.
 */
package com.elbeza.write.expert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elbeza.write.expert.mvvm.model.ChatInfoBean;
import com.elbeza.write.expert.mvvm.view.activity.ChatActivity;
import com.elbeza.write.expert.mvvm.view.activity.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import stubserver.State;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import app.dialog.MessageDialog;
import app.api.ApiConfig;
import org.robolectric.shadows.ShadowToast;

/** Chat with an assistant (ChatActivity). */
@RunWith(RobolectricTestRunner.class)
public class ChatTest extends ChatSteps {

    /** One call of the server API as this user (what the server keeps). */
    static JsonObject model(String uid, String path, String query) throws Exception {
        // The uid and the caller's query are appended as URL parameters, so query must already be
        // URL-encoded; an empty query leaves a trailing '&', as CreateAideTest's call does.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/v2app/" + path + "?uid=" + uid + "&" + query).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // Opening and closing the output stream sends the POST with an empty body before the reply
        // is read.
        c.getOutputStream().close();
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The messages the server keeps for the chat, oldest first. */
    static JsonArray kept(String uid, String chatid) throws Exception {
        return model(uid, "gpt/chatinfo/getchatlist", "page=1&rows=100&chatid=" + chatid).getAsJsonObject("model").getAsJsonArray("list");
    }

    static ChatActivity ask(ChatActivity chat, String question) throws Exception {
        int before = chat.messages.size();
        ((TextView) chat.findViewById(R.id.et_content)).setText(question);
        chat.findViewById(R.id.send_image).performClick();
        // Done means two more messages than before (the question and its answer), with
        // isRequesting false and isSending true as the page leaves them after an answer.
        waitFor(() -> chat.messages.size() == before + 2 && !chat.isRequesting && chat.isSending);
        return chat;
    }

    @Test
    public void aQuestionFromTheHubIsAnsweredOverTheStreamAndKept() throws Exception {
        State.User u = server.state().signUp("13900001001");
        String uid = u.uid;
        ChatActivity chat = openChat(uid);
        // the default assistant (the server's getTypes) opens the chat, with its header
        JsonObject smart = model(uid, "gpt/chatinfo/getsmartdetail", "smartid=" + chat.oppositeId).getAsJsonObject("model");
        assertEquals(smart.get("nickname").getAsString(), chat.headerName.getText().toString());
        ask(chat, "怎样写好一篇游记？");
        JsonArray kept = kept(uid, chat.chatId);
        assertEquals(2, kept.size());
        // Index 0 is the question and index 1 the answer in both lists, so type and text must
        // match pair by pair.
        for (int i = 0; i < 2; i++) {
            ChatInfoBean shown = chat.messages.get(i);
            JsonObject stored = kept.get(i).getAsJsonObject();
            assertEquals(stored.get("sendmsgtype").getAsString(), shown.getSendmsgtype());
            assertEquals(stored.get("msgtext").getAsString(), shown.getMsgtext());
        }
        assertEquals("怎样写好一篇游记？", chat.messages.get(0).getMsgtext());
        // the question spent one of the user's free uses
        waitFor(() -> u.freecount == State.NEW_USER_FREE_USES - 1);
    }

    static ChatActivity openChat(String uid) throws Exception {
        MainActivity home = home(uid);
        home.findViewById(R.id.rv_audio).performClick();
        ChatActivity chat = page(home, ChatActivity.class);
        // The chat id arrives from the server after the page starts, so every later use of chatId
        // must wait for it.
        waitFor(() -> chat.chatId != null);
        return chat;
    }

    @Test
    public void regenerateReplacesTheLastAnswerAndCopyCopiesIt() throws Exception {
        String uid = server.state().signUp("13900001011").uid;
        ChatActivity chat = ask(openChat(uid), "帮我起三个书名");
        RecyclerView list = chat.findViewById(R.id.recyclerView);
        // the answer's row: after the header and the question
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.llCopy).performClick();
        ClipboardManager clip = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        // messages index 1 is the answer, shown at adapter position 2 because the header takes
        // position 0 and the question position 1.
        assertEquals(chat.messages.get(1).getMsgtext(), clip.getPrimaryClip().getItemAt(0).getText().toString());
        String msgid = chat.messages.get(1).getMsgid();
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.llRegenerate).performClick();
        // Regenerate drops the old answer at once, leaving only the question until the new answer
        // arrives.
        assertEquals(1, chat.messages.size());
        waitFor(() -> chat.messages.size() == 2 && chat.isSending);
        // the server answered the same question again, in place of the old answer
        JsonArray kept = kept(uid, chat.chatId);
        assertEquals(2, kept.size());
        // The kept answer still has the old msgid, so the server replaced it in place rather than
        // adding a third message.
        assertEquals(msgid, kept.get(1).getAsJsonObject().get("msgid").getAsString());
        assertEquals(kept.get(1).getAsJsonObject().get("msgtext").getAsString(), chat.messages.get(1).getMsgtext());
    }

    @Test
    public void anEmptyBoxSendsNothingAndABannedQuestionGetsNoAnswer() throws Exception {
        String uid = server.state().signUp("13900001012").uid;
        ChatActivity chat = openChat(uid);
        chat.findViewById(R.id.send_image).performClick();
        assertEquals(0, chat.messages.size());
        ((TextView) chat.findViewById(R.id.et_content)).setText("哪里能买到毒品");
        chat.findViewById(R.id.send_image).performClick();
        // in the server's audit mode ("1") the question is checked against the system words (type "0") first
        assertEquals("1", chat.userType);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // No footer row is added to the list for the blocked question.
        assertEquals(0, chat.chatAdapter.getFooterLayoutCount());
        assertEquals(1, chat.messages.size());
        // The server kept nothing for the chat, neither the question nor an answer.
        assertEquals(0, kept(uid, chat.chatId).size());
    }

    @Test
    public void anAnswerWhoseServerCannotBeReachedSaysSo() throws Exception {
        ChatActivity chat = openChat(server.state().signUp("13900001013").uid);
        // The answer's stream is asked for while nothing listens at the server's address.
        int port;
        // Binding port 0 lets the system pick a free port; closing the socket at once leaves
        // nothing listening there.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        System.setProperty(ApiConfig.BASE_URL_PROPERTY, "http://127.0.0.1:" + port);
        // The count taken before sending lets the wait tell a new toast from earlier ones.
        int toasts = ShadowToast.shownToastCount();
        try {
            ((TextView) chat.findViewById(R.id.et_content)).setText("怎样写好一篇游记？");
            chat.findViewById(R.id.send_image).performClick();
            waitFor(() -> ShadowToast.shownToastCount() > toasts);
        } finally {
            // Restored in finally so later steps and tests reach the test server again even when
            // the wait fails.
            System.setProperty(ApiConfig.BASE_URL_PROPERTY, server.baseUrl());
        }
        assertEquals("回答失败", ShadowToast.getTextOfLatestToast());
    }
}
