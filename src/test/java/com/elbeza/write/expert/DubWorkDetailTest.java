/*
 * Tests the detail page of a dub work (TtsWorkActivity) and the batch page that deletes dub works
 * (BatchDubActivity). speaker and made ask the server for a speaker and synthesized speech, then
 * save it as a work; item lays a RecyclerView out at 1080x1920 so row holders exist; detail and
 * batch open the pages from the works list. nameDialog, shareSheet and export reach dialog
 * fragments by their tags. With durations taken from the real audio, play times, seek positions
 * and export lengths can be checked in milliseconds, and several tests check both the screen and
 * the names the server holds.
 */
package com.elbeza.write.expert;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.elbeza.write.expert.mvvm.view.activity.BatchDubActivity;
import com.elbeza.write.expert.mvvm.view.activity.MainActivity;
import com.elbeza.write.expert.mvvm.view.activity.TtsActivity;
import com.elbeza.write.expert.mvvm.view.activity.TtsWorkActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import aide.WorksFragment;
import app.dialog.ConfirmDialog;
import app.dialog.MoreActionsFragment;
import app.dialog.ShareDialog;
import app.dialog.TitleInputFragment;
import app.dialog.WorkNameFragment;
import app.util.AppInstallUtils;
import app.util.AudioTimeUtil;
import app.util.PermissionUtils;
import databinding.ActivityTtsWorkBinding;
import databinding.BatchDubBinding;
import databinding.FragmentWorksBinding;
import databinding.MoreActionsBinding;
import databinding.ShareDialogBinding;
import databinding.TitleInputDialogBinding;
import databinding.WorkNameDialogBinding;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import utils.FileUtils;

/** A dub work's detail page, and the batch delete of dub works. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {NumericAddressShadow.class, AudioMetadataShadow.class})
public class DubWorkDetailTest extends HomeShellTest {

    /** Robolectric's MediaPlayer plays a source for as long as ffprobe says it lasts. */
    @Before
    public void realDurations() {
        AudioMetadataShadow.realPlayerDurations();
    }

    /** The catalog's speaker at the index, as the server lists it. */
    static JsonObject speaker(int index) throws Exception {
        // Asks for the first page of up to 50 speakers with no category or keyword filter and
        // indexes into model.page.list; an index past its end throws.
        return JsonParser.parseString(call("tts/speakertypes", "page=1&rows=50&cattype=&keyword=")).getAsJsonObject()
                .getAsJsonObject("model").getAsJsonObject("page").getAsJsonArray("list").get(index).getAsJsonObject();
    }

    /** A dub work the user made earlier with the speaker: its speech of the text, saved by makeWorks. */
    static void made(String uid, String name, String text, JsonObject speaker) throws Exception {
        // zbid ties the speaker to both the synthesis call and the saved work.
        String zbid = speaker.get("zbid").getAsString();
        // The synthesis reply's model.audiourl is a path, so it is prefixed with the server's base
        // URL before being saved as musicpath.
        String url = JsonParser.parseString(call("tts/synthesizevoice", "uid=" + uid + "&zbid=" + zbid + "&volume=50&speed=0&pitch=0&text="
                + DubWorksTest.enc(text))).getAsJsonObject().getAsJsonObject("model").get("audiourl").getAsString();
        JsonObject work = new JsonObject();
        work.addProperty("wkname", name);
        work.addProperty("voicetext", text);
        work.addProperty("musicpath", server.baseUrl() + url);
        work.addProperty("zbid", zbid);
        work.addProperty("voiceauthor", speaker.get("speakername").getAsString());
        work.addProperty("speakercode", speaker.get("speakercode").getAsString());
        // Rate and intonation "0" match the speed=0 and pitch=0 used for the synthesis.
        work.addProperty("speechrate", "0");
        work.addProperty("intonation", "0");
        // makeworks takes a JSON array, so the single work is wrapped before being URL-encoded
        // into make_works_request.
        JsonArray req = new JsonArray();
        req.add(work);
        call("works/makeworks", "uid=" + uid + "&make_works_request=" + DubWorksTest.enc(req.toString()));
    }

    /** The row's view at the position of the list, laid out as the screen shows it. */
    static View item(RecyclerView list, int position) {
        // A short idle lets pending adapter updates land before layout.
        idle(10);
        // Measuring and laying out at a fixed 1080x1920 creates holders for the visible rows;
        // without it findViewHolderForAdapterPosition returns null and itemView throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The detail page of the list's first work, opened by tapping its row. */
    static TtsWorkActivity detail(WorksFragment works) throws Exception {
        item(((FragmentWorksBinding) works.binding).recyclerView, 0).performClick();
        // The row's tap starts the page later, so the test waits until an intent is queued before
        // following it.
        waitFor(() -> shadowOf(works.activity).peekNextStartedActivity() != null);
        TtsWorkActivity page = follow(works.activity, TtsWorkActivity.class);
        // Storage permissions are granted on the page's application before any export or share is
        // tried.
        shadowOf(page.getApplication()).grantPermissions(PermissionUtils.STORAGE_PERMISSIONS);
        idle(10);
        return page;
    }

    /** The name dialog the page's save button opens. */
    static WorkNameDialogBinding nameDialog(TtsWorkActivity page) {
        ((ActivityTtsWorkBinding) page.binding).btnSave.performClick();
        idle(100);
        // The dialog fragment is found by the tag "SaveTtsFragment" and its binding cast to reach
        // the name field, counter and confirm button.
        return (WorkNameDialogBinding) ((WorkNameFragment) page.getSupportFragmentManager().findFragmentByTag("SaveTtsFragment")).binding;
    }

    static void confirm(WorkNameDialogBinding dialog, String name) {
        // The text is set before confirming, so the dialog checks exactly this name.
        dialog.etName.setText(name);
        dialog.tvConfirm.performClick();
    }

    /** The share sheet the page's export button opens. */
    static ShareDialogBinding shareSheet(TtsWorkActivity page, View button) {
        button.performClick();
        idle(100);
        // The share sheet is found by the tag "ShareDialogFragment"; its options are reached
        // through its binding.
        return (ShareDialogBinding) ((ShareDialog) page.getSupportFragmentManager().findFragmentByTag("ShareDialogFragment")).binding;
    }

    /** The page's export button, then the share sheet's save-to-phone option. */
    static void export(TtsWorkActivity page, View button) {
        shareSheet(page, button).firstOption.performClick();
    }

    @Test
    public void aWorkFromTheListPlaysSeeksIsRenamedExportedAndReedited() throws Exception {
        String uid = signIn("13900001211").uid;
        JsonObject speaker = speaker(2);
        made(uid, "晨读", "早上好。今天天气很好。", speaker);
        TtsWorkActivity page = detail(DubWorksTest.openWorks(1));
        ActivityTtsWorkBinding b = (ActivityTtsWorkBinding) page.binding;
        // The three labels are joined with | so one assertion shows all of them at once.
        assertEquals("晨读|早上好。今天天气很好。|" + speaker.get("speakername").getAsString(),
                b.tvWorkName.getText() + "|" + b.tvTtsText.getText() + "|" + b.tvSpeakerName.getText());

        // play: the bar spans the audio and follows the player
        int audio = AudioMetadataShadow.millis(page.wkUrl);
        // The seek bar's max is the audio length in milliseconds.
        assertEquals(audio, b.sbProgress.getMax());
        b.btnPlay.performClick();
        idle(1000);
        assertTrue(page.mediaPlayer.isPlaying());
        // After one second of play the bar may trail the player by up to 500 ms.
        assertEquals(page.mediaPlayer.getCurrentPosition(), b.sbProgress.getProgress(), 500);
        // paused, then the bar dragged on: playback goes on from there
        b.btnPlay.performClick();
        assertFalse(page.mediaPlayer.isPlaying());
        int at = b.sbProgress.getProgress();
        // A DPAD_RIGHT press moves the seek bar as a drag would; the paused player then resumes
        // from the new spot.
        b.sbProgress.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        idle(10);
        assertTrue(page.mediaPlayer.isPlaying());
        // After the seek the bar and player agree within 100 ms, and the bar is past where it was
        // paused.
        assertEquals(b.sbProgress.getProgress(), page.mediaPlayer.getCurrentPosition(), 100);
        assertTrue(b.sbProgress.getProgress() > at);
        // Idling the full audio length is enough to reach the end from any later point; at
        // completion the player stops and the bar returns to 0.
        idle(audio);
        assertFalse(page.mediaPlayer.isPlaying());
        assertEquals(0, b.sbProgress.getProgress());

        // rename
        confirm(nameDialog(page), "早安");
        waitFor(() -> "早安".equals(b.tvWorkName.getText().toString()));
        assertEquals("作品更新成功", ShadowToast.getTextOfLatestToast());
        // The new name reaches both the page label and the server's list of names.
        assertEquals("早安", DubWorksTest.serverNames(uid));

        // export the mp3 to the phone under the new name
        export(page, b.btnDownloadMp3);
        // The tip's path ends in the work's new name plus .mp3.
        assertEquals("文件路径：存储卡/Download/com.elbeza.write.expert/audio_mp3/早安.mp3", DubWorksTest.tip());
        // The saved file must match the audio at the work's URL byte for byte.
        try (InputStream in = new URL(page.wkUrl).openStream()) {
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(new File(page.audioFile).toPath()));
        }
        // the subtitles: the stand-in's timed lines for the audio
        export(page, b.btnDownloadSrt);
        String tip = DubWorksTest.tip();
        // The subtitle file is named after page.cachePath, not after the work's name.
        assertEquals("文件路径：存储卡/Download/com.elbeza.write.expert/audio_srt/" + page.cachePath + ".srt", tip);
        String[] cues = new String(Files.readAllBytes(new File(page.tempPath).toPath()), StandardCharsets.UTF_8).split("\n\n");
        assertEquals("早上好|今天天气很好", cues[0].split("\n")[2] + "|" + cues[1].split("\n")[2]);
        // the title card's video for the audio's whole seconds, the subtitles burnt in
        export(page, b.btnDownloadSrtMp4);
        assertEquals("文件路径：存储卡/Download/com.elbeza.write.expert/video_mp4/早安_mp4_字幕.mp4", DubWorksTest.tip());
        // The video lasts the audio rounded up to whole seconds, within 100 ms: for example 2300
        // ms of audio gives ceil(2.3) × 1000 = 3000 ms.
        assertEquals(Math.ceil(audio / 1000.0) * 1000, AudioMetadataShadow.millis(page.outputPath), 100);

        // re-edit: the speech page opens with the work's text and speaker
        b.btnReproduce.performClick();
        TtsActivity tts = follow(page, TtsActivity.class);
        // The speaker settles later on the speech page, so the test waits for speakerCode before
        // reading the text and speakerId.
        waitFor(() -> speaker.get("speakercode").getAsString().equals(tts.speakerCode));
        assertEquals("早上好。今天天气很好。|" + speaker.get("zbid").getAsString(),
                ((TextView) tts.findViewById(R.id.et_content)).getText() + "|" + tts.speakerId);
    }

    @Test
    public void aNameMustBeGivenAndPlain() throws Exception {
        String uid = signIn("13900001212").uid;
        made(uid, "晨读", "早上好", speaker(0));
        TtsWorkActivity page = detail(DubWorksTest.openWorks(1));
        WorkNameDialogBinding dialog = nameDialog(page);
        // The counter shows the name's length over a limit of 20; the current name "晨读" has 2
        // characters.
        assertEquals("2/20", dialog.tvCount.getText().toString());
        // A name of spaces only is treated as no name.
        confirm(dialog, "   ");
        assertEquals("请输入作品名称", ShadowToast.getTextOfLatestToast());
        // A slash counts as a special character; after each rejected name the dialog stays open.
        confirm(dialog, "晨读/早安");
        assertEquals("作品名称不能包含特殊字符", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.getRoot().isAttachedToWindow());
        idle(100);
        // After the rejected names the page label and the server both still hold the old name.
        assertEquals("晨读|晨读", ((ActivityTtsWorkBinding) page.binding).tvWorkName.getText() + "|" + DubWorksTest.serverNames(uid));
    }

    @Test
    public void sharingNeedsTheAppAndHandsItTheWorksAudio() throws Exception {
        // External storage is set to FileUtils.rootPath before the page opens, so the files the
        // share paths write fall under that root.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(FileUtils.rootPath));
        String uid = signIn("13900001214").uid;
        made(uid, "晨读", "早上好", speaker(0));
        TtsWorkActivity page = detail(DubWorksTest.openWorks(1));
        View mp3 = ((ActivityTtsWorkBinding) page.binding).btnDownloadMp3;
        shareSheet(page, mp3).thirdOption.performClick(); // 微信
        // With WeChat absent from the package manager, the share ends with this toast.
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());

        PackageInfo qq = new PackageInfo();
        qq.packageName = AppInstallUtils.QQ_PACKAGE;
        // A PackageInfo carrying only the package name is enough for the page to treat that app as
        // present.
        shadowOf(page.getPackageManager()).installPackage(qq);
        shareSheet(page, mp3).secondOption.performClick(); // QQ
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent sent = shadowOf(page).getNextStartedActivity();
        // The share is an ACTION_SEND aimed at that package, with the work's audio file as a
        // FileProvider content URI in EXTRA_STREAM.
        assertEquals(Intent.ACTION_SEND + "|" + AppInstallUtils.QQ_PACKAGE, sent.getAction() + "|" + sent.getPackage());
        assertEquals(FileProvider.getUriForFile(page, AppInstallUtils.FILE_PROVIDER_AUTHORITY, new File(page.audioFile)),
                sent.getParcelableExtra(Intent.EXTRA_STREAM));
        // The shared file must match the work's audio bytes, so it was fully downloaded before the
        // share started.
        try (InputStream in = new URL(page.wkUrl).openStream()) {
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(new File(page.audioFile).toPath()));
        }
    }

    @Test
    public void aWorkJustMadeCannotBeReeditedAndItsDoneButGoesHome() throws Exception {
        TtsActivity tts = TtsWorksTest.makeWork("13900001213");
        waitFor(() -> shadowOf(tts).peekNextStartedActivity() != null);
        TtsWorkActivity page = follow(tts, TtsWorkActivity.class);
        assertEquals("春晓", ((ActivityTtsWorkBinding) page.binding).tvWorkName.getText().toString());
        // A page reached straight from making the work has re-edit turned off.
        assertFalse(((ActivityTtsWorkBinding) page.binding).btnReproduce.isEnabled());

        Toolbar bar = page.findViewById(R.id.toolbar);
        assertEquals("作品详情|完成", bar.getTitle() + "|" + bar.getMenu().getItem(0).getTitle());
        // performIdentifierAction fires the menu item as a tap would; the done item must start
        // MainActivity.
        bar.getMenu().performIdentifierAction(bar.getMenu().getItem(0).getItemId(), 0);
        assertEquals(MainActivity.class.getName(), opened(page));
    }

    /** The batch page, opened from the more menu of the list's first row. */
    static BatchDubActivity batch(WorksFragment works) throws Exception {
        // The first row's more icon opens a sheet found by the tag "MoreDialogFragment" in the
        // list fragment's child fragment manager.
        DubWorksTest.row(works, 0, R.id.iv_more).performClick();
        idle(100);
        MoreActionsFragment more = (MoreActionsFragment) works.getChildFragmentManager().findFragmentByTag("MoreDialogFragment");
        ((MoreActionsBinding) more.binding).firstItemLayout.performClick(); // 批量管理
        BatchDubActivity page = follow(works.activity, BatchDubActivity.class);
        // The batch page is ready once it lists as many works as the list page holds.
        waitFor(() -> page.adapter.getData().size() == works.works.size());
        return page;
    }

    static View batchRow(BatchDubActivity page, int position) {
        return item(((BatchDubBinding) page.binding).recyclerView, position);
    }

    @Test
    public void batchDeletePreviewsAWorkAndDeletesTheSelectedOnes() throws Exception {
        String uid = signIn("13900001221").uid;
        DubWorksTest.made(uid, "晨读", "早上好");
        DubWorksTest.made(uid, "午休", "午安");
        DubWorksTest.made(uid, "晚安", "晚安世界");
        WorksFragment works = DubWorksTest.openWorks(3);
        BatchDubActivity page = batch(works);
        // Row 0 holds the work made last, shown with its speaker line.
        assertEquals("晚安|主播：晓晓", ((TextView) batchRow(page, 0).findViewById(R.id.tv_name)).getText() + "|"
                + ((TextView) batchRow(page, 0).findViewById(R.id.tv_zhubo)).getText());

        // preview the middle one to its end
        batchRow(page, 1).findViewById(R.id.iv_play).performClick();
        waitFor(() -> page.mediaPlayer.isPlaying());
        // Play status 2 marks the row as playing and 0 as stopped; idling the preview's length
        // plus 100 ms lets it reach its end.
        assertEquals(2, page.dataList.get(1).getPlayStatus());
        idle(AudioMetadataShadow.millis(page.dataList.get(1).getMusicpath()) + 100);
        assertFalse(page.mediaPlayer.isPlaying());
        assertEquals(0, page.dataList.get(1).getPlayStatus());

        // select the first and the last, delete them
        batchRow(page, 0).performClick();
        batchRow(page, 2).performClick();
        // A row's selection shows as the selected state of its check icon.
        assertTrue(batchRow(page, 2).findViewById(R.id.iv_check).isSelected());
        ((BatchDubBinding) page.binding).tvConfirm.performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.confirm_view).performClick();
        waitFor(page::isFinishing);
        assertEquals("删除作品成功", ShadowToast.getTextOfLatestToast());
        // The page finishes after the delete, and only the middle work remains on the server.
        assertEquals("午休", DubWorksTest.serverNames(uid));
        // the works list reloads
        waitFor(() -> works.adapter.getData().size() == 1);
        assertEquals("午休", DubWorksTest.title(works, 0));
    }

    @Test
    public void batchDeleteNeedsASelectionSelectAllTakesEveryWorkAndExpiredAudioIsNotPlayed() throws Exception {
        String uid = signIn("13900001222").uid;
        DubWorksTest.made(uid, "晨读", "早上好");
        DubWorksTest.made(uid, "晚安", "晚安世界");
        // The offset is RETENTION_MILLIS plus 60 000 ms, one minute past retention; the play toast
        // below confirms the works count as expired.
        server.state().dubsMadeEarlier(uid, AudioTimeUtil.RETENTION_MILLIS + 60_000);
        WorksFragment works = DubWorksTest.openWorks(2);
        BatchDubActivity page = batch(works);
        BatchDubBinding b = (BatchDubBinding) page.binding;
        batchRow(page, 0).findViewById(R.id.iv_play).performClick();
        assertEquals("该作品保留时长已过期，不可播放。", ShadowToast.getTextOfLatestToast());
        // playingIndex stays -1 and the row's status stays 0: nothing began playing.
        assertEquals(-1 + "|" + 0, page.playingIndex + "|" + page.dataList.get(0).getPlayStatus());

        b.tvConfirm.performClick();
        // With nothing selected, confirm only shows a toast and no ConfirmDialog opens.
        assertEquals("请选择需要删除的记录", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);

        // select-all follows the rows: all picked one by one turns it on, one dropped turns it off
        batchRow(page, 0).performClick();
        batchRow(page, 1).performClick();
        assertTrue(b.ivSelectAll.isSelected());
        batchRow(page, 1).performClick();
        assertFalse(b.ivSelectAll.isSelected());
        b.ivSelectAll.performClick();
        // Select-all puts both rows into selectedList, so the delete below removes every work and
        // the server then lists no names.
        assertEquals(2, page.selectedList.size());
        b.tvConfirm.performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.confirm_view).performClick();
        waitFor(page::isFinishing);
        assertEquals("", DubWorksTest.serverNames(uid));
    }

    @Test
    public void aRefreshDropsTheSelectionOfTheBatchDelete() throws Exception {
        String uid = signIn("13900001223").uid;
        DubWorksTest.made(uid, "晨读", "早上好");
        DubWorksTest.made(uid, "晚安", "晚安世界");
        BatchDubActivity page = batch(DubWorksTest.openWorks(2));
        BatchDubBinding b = (BatchDubBinding) page.binding;
        batchRow(page, 0).performClick();
        // The row object shown before the refresh is kept; the wait below requires a different
        // object at row 0, proving the list was replaced rather than just redrawn.
        Object shown = page.adapter.getData().get(0);
        b.refreshLayout.autoRefresh();
        waitFor(() -> page.adapter.getData().size() == 2 && page.adapter.getData().get(0) != shown);
        // The reloaded row is unchecked and confirm reports no selection, so the refresh dropped
        // the earlier pick.
        assertFalse(batchRow(page, 0).findViewById(R.id.iv_check).isSelected());
        b.tvConfirm.performClick();
        assertEquals("请选择需要删除的记录", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        // Both works remain on the server, listed newest first.
        assertEquals("晚安,晨读", DubWorksTest.serverNames(uid));
    }
}
