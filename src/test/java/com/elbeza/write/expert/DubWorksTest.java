/*
 * Runs the drawer's dub tab (the WorksFragment at tab index 2) under Robolectric against the test
 * server. Static helpers first create works through the server API, outside the app. They then
 * open the tab and wait for an exact row count, lay out the RecyclerView so row views exist, and
 * walk the export and share sheets. The tests cover playing to the end, refresh by EventBus,
 * deleting, the four export formats and works past their retention time. Each test signs in its
 * own phone number. Works must exist before openWorks, and the subtitled-video export always comes
 * after an srt export.
 */
package com.elbeza.write.expert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elbeza.write.expert.mvvm.model.ReeditWorksEvent;
import com.elbeza.write.expert.mvvm.model.event.RefreshTtsEvent;
import com.elbeza.write.expert.mvvm.view.activity.TtsActivity;
import android.content.Intent;
import app.dialog.TwoButtonDialog;
import app.util.AudioTimeUtil;
import com.elbeza.write.expert.mvvm.view.activity.MainActivity;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import aide.WorksFragment;
import app.dialog.ConfirmDialog;
import app.dialog.SavedPathDialog;
import app.dialog.ExportFormatDialog;
import app.dialog.MoreActionsFragment;
import app.dialog.ShareDialog;
import app.dialog.TitleInputFragment;
import app.util.PermissionUtils;
import databinding.ExportFormatBinding;
import databinding.FragmentWorksBinding;
import databinding.MoreActionsBinding;
import databinding.ShareDialogBinding;
import databinding.TitleInputDialogBinding;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.Function;
import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubserver.State;
import utils.PrefsUtil;

/** The user's dub works (the drawer's dub tab), their export, detail page and batch delete. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AudioMetadataShadow.class)
public class DubWorksTest extends HomeShellTest {

    /** Robolectric's MediaPlayer plays a source for as long as ffprobe says it lasts. */
    @Before
    public void realDurations() {
        // Runs before each test so a played source stops after its real length. The first test
        // idles for exactly that length plus 100 ms and then expects playback to have ended.
        AudioMetadataShadow.realPlayerDurations();
    }

    /**
     * Chinese text and the JSON request body both go into query strings, so they are encoded as
     * UTF-8. Spaces become "+".
     */
    static String enc(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8");
    }

    /** A dub work the user made earlier: the stand-in's speech of the text, saved by makeWorks. */
    static String made(String uid, String name, String text) throws Exception {
        // Two server calls: speech synthesis for the text gives model.audiourl, and
        // works/makeworks then saves a work pointing at that URL. The method returns the wkid of
        // the first (and only) work in the reply's model array.
        String url = JsonParser.parseString(call("tts/synthesizevoice", "uid=" + uid + "&zbid=&volume=50&speed=0&pitch=0&text=" + enc(text)))
                .getAsJsonObject().getAsJsonObject("model").get("audiourl").getAsString();
        JsonObject work = new JsonObject();
        work.addProperty("wkname", name);
        work.addProperty("voicetext", text);
        work.addProperty("musicpath", url);
        // The first test later reads this value back on the row as "主播：晓晓".
        work.addProperty("voiceauthor", "晓晓");
        work.addProperty("speechrate", "0");
        work.addProperty("intonation", "0");
        // makeworks takes an array even for one work, so the single object is wrapped and sent
        // encoded.
        JsonArray req = new JsonArray();
        req.add(work);
        return JsonParser.parseString(call("works/makeworks", "uid=" + uid + "&make_works_request=" + enc(req.toString())))
                .getAsJsonObject().getAsJsonArray("model").get(0).getAsJsonObject().get("wkid").getAsString();
    }

    /** The names of the user's works on the server, newest first. */
    static String serverNames(String uid) throws Exception {
        // Joins the wkname values of page 1 (up to 20 rows) with commas and no leading comma. For
        // example, works "晚安" then "晨读" give "晚安,晨读". Works past the twentieth are not included.
        StringBuilder names = new StringBuilder();
        for (var w : JsonParser.parseString(call("works/works", "uid=" + uid + "&page=1&rows=20")).getAsJsonObject()
                .getAsJsonObject("model").getAsJsonArray("list")) {
            names.append(names.length() == 0 ? "" : ",").append(w.getAsJsonObject().get("wkname").getAsString());
        }
        return names.toString();
    }

    /** The drawer's dub tab, once its first page has come in. */
    static WorksFragment openWorks(int count) throws Exception {
        MainActivity home = openHome();
        // Opens the drawer, then idles 100 ms so the tab layout exists before it is looked up.
        home.findViewById(R.id.iv_left).performClick();
        idle(100);
        // Selects tab 2 by clicking the parent of its title view, then takes the fragment at the
        // same index as the WorksFragment.
        SlidingTabLayout tabs = home.homeTabsFragment.getView().findViewById(R.id.tab_layout);
        ((View) tabs.getTitleView(2).getParent()).performClick();
        WorksFragment works = (WorksFragment) home.homeTabsFragment.fragments.get(2);
        // Callers pass the number of works they made, so this returns only once the adapter exists
        // and holds exactly that many rows.
        waitFor(() -> works.adapter != null && works.adapter.getData().size() == count);
        return works;
    }

    /** The view of the row, laid out as the screen shows it. */
    static View row(WorksFragment works, int position, int id) {
        // Under Robolectric the list has no view holders until it is measured and laid out. It is
        // forced to 1080x1920 here. idle(10) first lets pending adapter changes land. A position
        // outside the laid-out rows gives a null holder, and the call then fails.
        RecyclerView list = ((FragmentWorksBinding) works.binding).recyclerView;
        idle(10);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    static String title(WorksFragment works, int position) {
        return ((TextView) row(works, position, R.id.tv_title)).getText().toString();
    }

    @Test
    public void worksListPlaysRefreshesAndDeletes() throws Exception {
        String uid = signIn("13900001201").uid;
        // Made oldest first. The list shows newest first, so "晚安" is row 0 and "晨读" is row 1.
        made(uid, "晨读", "早上好");
        made(uid, "晚安", "晚安世界");
        WorksFragment works = openWorks(2);
        assertEquals("晚安|晨读", title(works, 0) + "|" + title(works, 1));
        assertEquals("主播：晓晓", ((TextView) row(works, 1, R.id.tv_author)).getText().toString());

        // play the older one to its end
        row(works, 1, R.id.iv_audio).performClick();
        // Play status is 2 while the row plays and returns to 0 once the player reaches the end of
        // the source.
        waitFor(() -> works.player.isPlaying());
        assertEquals(2, works.works.get(1).getPlayStatus());
        idle(AudioMetadataShadow.millis(works.works.get(1).getMusicpath()) + 100);
        assertFalse(works.player.isPlaying());
        assertEquals(0, works.works.get(1).getPlayStatus());

        // a work made elsewhere shows after the refresh event
        made(uid, "午休", "午安");
        EventBus.getDefault().post(new RefreshTtsEvent(true));
        waitFor(() -> works.adapter.getData().size() == 3);
        assertEquals("午休", title(works, 0));

        // delete it through the more menu
        row(works, 0, R.id.iv_more).performClick();
        idle(100);
        // The more menu is a child fragment found by tag. Its second item is delete, which asks
        // through a ConfirmDialog before the list shrinks and the server drops the work.
        MoreActionsFragment more = (MoreActionsFragment) works.getChildFragmentManager().findFragmentByTag("MoreDialogFragment");
        ((MoreActionsBinding) more.binding).secondItemLayout.performClick(); // 删除
        ConfirmDialog confirm = (ConfirmDialog) ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.confirm_view).performClick();
        waitFor(() -> works.adapter.getData().size() == 2);
        assertEquals("删除作品成功", ShadowToast.getTextOfLatestToast());
        assertEquals("晚安,晨读", serverNames(uid));
    }

    /** The row's export sheet, the option in it, then the share sheet's save-to-phone option. */
    static void export(WorksFragment works, Function<ExportFormatBinding, View> option) {
        // Always exports row 0. The caller picks the format view from the format sheet's binding,
        // and the share sheet's first option then saves the file to the phone.
        row(works, 0, R.id.iv_export).performClick();
        idle(100);
        ExportFormatDialog formats = (ExportFormatDialog) works.getChildFragmentManager().findFragmentByTag("ExportFormatFragment");
        option.apply((ExportFormatBinding) formats.binding).performClick();
        idle(100);
        ShareDialog share = (ShareDialog) works.getChildFragmentManager().findFragmentByTag("ShareDialogFragment");
        ((ShareDialogBinding) share.binding).firstOption.performClick();
    }

    /** The tip the page ends an export with (the saved file's path), closed by the user. */
    static String tip() throws Exception {
        // Waits for a showing SavedPathDialog. It is dismissed before its message is returned, so
        // that the next tip() call waits for a new dialog instead of finding this one still
        // showing.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SavedPathDialog && ShadowDialog.getLatestDialog().isShowing());
        SavedPathDialog tip = (SavedPathDialog) ShadowDialog.getLatestDialog();
        tip.dismiss();
        return tip.message;
    }

    static double seconds(String srtTime) {
        // Splits an SRT time "HH:MM:SS,mmm" on ':' and ','. For example, "00:00:03,250" gives 0 +
        // 0 + 3 + 250/1000 = 3.25 seconds.
        String[] t = srtTime.split("[:,]");
        return Integer.parseInt(t[0]) * 3600 + Integer.parseInt(t[1]) * 60 + Integer.parseInt(t[2]) + Integer.parseInt(t[3]) / 1000.0;
    }

    @Test
    public void exportSavesTheMp3TheVideoAndTheSubtitles() throws Exception {
        String uid = signIn("13900001202").uid;
        made(uid, "晨读", "早上好。今天天气很好。");
        WorksFragment works = openWorks(1);
        // Exports write to shared storage, so the permissions are granted on the application
        // before the first export.
        shadowOf(works.activity.getApplication()).grantPermissions(PermissionUtils.STORAGE_PERMISSIONS);
        String url = works.works.get(0).getMusicpath();
        int audio = AudioMetadataShadow.millis(url);

        export(works, b -> b.mp3Layout);
        assertEquals("文件路径：存储卡/Download/com.elbeza.write.expert/audio_mp3/晨读.mp3", tip());
        // The saved mp3 must match, byte for byte, the audio the server serves at the work's URL.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(java.util.Arrays.equals(in.readAllBytes(), Files.readAllBytes(new File(works.mp3Path).toPath())));
        }

        // mp4: the title card looped for the audio's length, rounded up to whole seconds
        export(works, b -> b.extraFormatLayout);
        assertEquals("文件路径：存储卡/Download/com.elbeza.write.expert/video_mp4/晨读.mp4", tip());
        // For example, 2300 ms of audio gives ceil(2.3) * 1000 = 3000 ms of video, checked to
        // within 100 ms.
        assertEquals(Math.ceil(audio / 1000.0) * 1000, AudioMetadataShadow.millis(works.mp4Path), 100);

        // srt: the stand-in's timed lines for the audio, polled until done
        export(works, b -> b.srtLayout);
        String saved = tip();
        // The tip names the file by works.srtPath. works.imagePath holds the full written path,
        // and the part after FileUtils.rootPath must match the tip.
        assertEquals("文件路径：存储卡/Download/com.elbeza.write.expert/audio_srt/" + works.srtPath + ".srt", saved);
        assertEquals(saved, "文件路径：存储卡" + works.imagePath.substring(utils.FileUtils.rootPath.length())); // where it is written
        String[] cues = new String(Files.readAllBytes(new File(works.imagePath).toPath()), StandardCharsets.UTF_8).split("\n\n");
        assertEquals(2, cues.length);
        assertEquals("早上好|今天天气很好", cues[0].split("\n")[2] + "|" + cues[1].split("\n")[2]);
        assertEquals(audio / 1000.0, seconds(cues[1].split("\n")[1].split(" --> ")[1]), 0.01);

        // mp4 with the subtitles burnt in
        export(works, b -> b.mp4SrtLayout);
        assertEquals("文件路径：存储卡/Download/com.elbeza.write.expert/video_mp4/晨读_mp4_字幕.mp4", tip());
        // Burning in the subtitles keeps the length of the plain mp4 made above, to within 100 ms.
        assertEquals(AudioMetadataShadow.millis(works.mp4Path), AudioMetadataShadow.millis(works.subtitlePath), 100);
    }

    @Test
    public void anExpiredWorkIsSynthesizedAgainAndOpensOnTheSpeechPage() throws Exception {
        String uid = signIn("13900001203").uid;
        made(uid, "晨读", "早上好");
        // Moves the user's dubs back by the retention time plus one minute, so the work counts as
        // expired when the tab loads.
        server.state().dubsMadeEarlier(uid, AudioTimeUtil.RETENTION_MILLIS + 60_000);
        WorksFragment works = openWorks(1);
        row(works, 0, R.id.iv_audio).performClick();
        // Tapping play on an expired work starts nothing: the status stays 0, and a two-button
        // dialog shows instead.
        assertEquals(0, works.works.get(0).getPlayStatus());
        TwoButtonDialog expired = (TwoButtonDialog) ShadowDialog.getLatestDialog();
        assertEquals("该作品保留时长已过期，需要重新合成再进行操作。", expired.messageText);
        expired.confirmView.performClick();
        // A one-element array lets the lambda store the started Intent, because a captured local
        // must be effectively final.
        Intent[] edit = new Intent[1];
        waitFor(() -> (edit[0] = shadowOf(works.activity).getNextStartedActivity()) != null);
        assertEquals(TtsActivity.class.getName(), edit[0].getComponent().getClassName());
        assertEquals("早上好", ((ReeditWorksEvent) edit[0].getParcelableExtra("reeditWorks")).getTtsText());
        // the server stamped the work anew, so it is no longer expired
        assertFalse(AudioTimeUtil.isExpired(JsonParser.parseString(call("works/works", "uid=" + uid + "&page=1&rows=10")).getAsJsonObject()
                .getAsJsonObject("model").getAsJsonArray("list").get(0).getAsJsonObject().get("audioutime").getAsLong()));
    }

    @Test
    public void subtitlesAreBurntIntoTheVideoOfAWorkWhoseNameHasASpace() throws Exception {
        String uid = signIn("13900001204").uid;
        // A name with a space. The srt export runs first so a subtitle file exists for the
        // burnt-in export after it.
        made(uid, "晨 读", "早上好。今天天气很好。");
        WorksFragment works = openWorks(1);
        shadowOf(works.activity.getApplication()).grantPermissions(PermissionUtils.STORAGE_PERMISSIONS);
        export(works, b -> b.srtLayout);
        tip();
        export(works, b -> b.mp4SrtLayout);
        assertEquals("文件路径：存储卡/Download/com.elbeza.write.expert/video_mp4/晨 读_mp4_字幕.mp4", tip());
        assertTrue(new File(works.subtitlePath).exists());
    }

    @Test
    @Config(shadows = NumericAddressShadow.class) // the made work's mix is uploaded to the OSS stand-in
    public void anExpiredWorkMadeAgainReplacesTheOldOne() throws Exception {
        State.User u = signIn("13900001205");
        String wkid = made(u.uid, "晨读", "早上好");
        // Grants a VIP plan to this user before the tab loads, then expires the work as in the
        // test above.
        server.state().grantVip(u, "4", 0);
        server.state().dubsMadeEarlier(u.uid, AudioTimeUtil.RETENTION_MILLIS + 60_000);
        WorksFragment works = openWorks(1);
        // The remake flow starts only after the app has stored a non-empty "user_rich" preference
        // for the user.
        waitFor(() -> !PrefsUtil.getString(works.activity, "user_rich", "").isEmpty());
        row(works, 0, R.id.iv_audio).performClick();
        ((TwoButtonDialog) ShadowDialog.getLatestDialog()).confirmView.performClick();
        waitFor(() -> shadowOf(works.activity).peekNextStartedActivity() != null);
        TtsActivity tts = follow(works.activity, TtsActivity.class);
        shadowOf(tts.getApplication()).grantPermissions(PermissionUtils.STORAGE_PERMISSIONS);
        // On the speech page, tv_audition leads to the title sheet, tagged "SaveArticleFragment".
        // The same name is entered, and confirming starts the next page.
        tts.findViewById(R.id.tv_audition).performClick();
        waitFor(() -> tts.getSupportFragmentManager().findFragmentByTag("SaveArticleFragment") != null);
        TitleInputFragment title = (TitleInputFragment) tts.getSupportFragmentManager().findFragmentByTag("SaveArticleFragment");
        ((TitleInputDialogBinding) title.binding).etTitle.setText("晨读");
        ((TitleInputDialogBinding) title.binding).tvConfirm.performClick();
        waitFor(() -> shadowOf(tts).peekNextStartedActivity() != null);
        // After the remake the server still lists one work, and its wkid is the old one, so the
        // old entry was replaced rather than a second one added.
        JsonArray list = JsonParser.parseString(call("works/works", "uid=" + u.uid + "&page=1&rows=10")).getAsJsonObject()
                .getAsJsonObject("model").getAsJsonArray("list");
        assertEquals("1|" + wkid, list.size() + "|" + list.get(0).getAsJsonObject().get("wkid").getAsString());
    }
}
