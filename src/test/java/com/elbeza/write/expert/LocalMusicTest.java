/*
 * Exercises the background-music page reached from the text-to-speech page, mainly its local tab,
 * which scans shared storage for audio. Real audio files are written into Robolectric's external
 * storage by running ffmpeg or espeak-ng as child processes, so both tools must be on the path.
 * The helpers open the music page from the intent the speech page started, find the statement
 * dialog by tag, switch to the local tab and wait for its scan, then read names from the list
 * rows. One test follows a file from scan through search to being handed back as the chosen music.
 * The other checks what the scan leaves out, an empty search and the statement's return.
 */
package com.elbeza.write.expert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elbeza.write.expert.mvvm.view.activity.BgMusicActivity;
import com.elbeza.write.expert.mvvm.view.activity.TtsActivity;
import com.flyco.tablayout.SlidingTabLayout;

import aide.LocalMusicFragment;
import app.dialog.SimpleConfirmFragment;
import databinding.ConfirmDialogBinding;
import databinding.OfflineMusicBinding;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import utils.ClipboardUtils;
import utils.PrefsUtil;

/** Background music picked from the audio files on the device. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {NumericAddressShadow.class, AudioMetadataShadow.class})
public class LocalMusicTest extends HomeShellTest {

    /** An audio file the user keeps in shared storage, made by Debian's ffmpeg (a tone) or espeak-ng (speech). */
    static File audio(String path, String... command) throws Exception {
        // The file goes under the emulated storage root, and parent folders are created so the
        // tool can write there.
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        // The output path becomes the last argument; for espeak-ng it follows the trailing -w that
        // callers pass.
        List<String> args = new ArrayList<>(List.of(command));
        args.add(file.getPath());
        // stderr is merged into stdout and drained before waitFor, so the child cannot stall on a
        // full pipe; a nonzero exit fails the test.
        Process p = new ProcessBuilder(args).redirectErrorStream(true).start();
        p.getInputStream().readAllBytes();
        assertEquals(0, p.waitFor());
        return file;
    }

    static File tone(String path, double seconds) throws Exception {
        // Writes a 440 Hz sine of the given length, and -y lets an existing file be overwritten.
        return audio(path, "ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds);
    }

    /** The background-music page opened from the speech page's music button. */
    static BgMusicActivity musicPage(TtsActivity tts) {
        tts.findViewById(R.id.ll_bg_music_select).performClick();
        // Builds the music page from the intent the speech page started, because Robolectric
        // records the start but does not create the activity.
        return Robolectric.buildActivity(BgMusicActivity.class, shadowOf(tts).getNextStartedActivity()).setup().get();
    }

    static SimpleConfirmFragment statement(BgMusicActivity page) {
        // Returns null when the statement dialog is not shown, which the last check of the second
        // test depends on.
        return (SimpleConfirmFragment) page.getSupportFragmentManager().findFragmentByTag("BgStatementFragment");
    }

    /** The page's local tab, opened by its title, once the storage scan is over. */
    static LocalMusicFragment localTab(BgMusicActivity page) throws Exception {
        // Title index 1 is the local tab, and the click goes to the title's parent view.
        SlidingTabLayout tabs = page.findViewById(R.id.tab_layout);
        ((View) tabs.getTitleView(1).getParent()).performClick();
        // a finished scan hands the list over marked with the current music (here none: "")
        waitFor(() -> page.offlineFragment.adapter != null && page.offlineFragment.adapter.currentPath != null);
        // Returns the page's offline fragment only once its adapter exists and carries a current
        // path.
        return page.offlineFragment;
    }

    /** The names the local list shows, in its order. */
    static List<String> names(LocalMusicFragment f) {
        RecyclerView list = ((OfflineMusicBinding) f.binding).recyclerView;
        List<String> names = new ArrayList<>();
        // The count comes from the adapter's data rather than from the visible children, and each
        // row is fetched by index.
        for (int i = 0; i < f.adapter.getData().size(); i++) {
            names.add(((TextView) TtsWorksTest.row(list, i).findViewById(R.id.music_name)).getText().toString());
        }
        return names;
    }

    static void search(LocalMusicFragment f, String words) {
        EditText field = ((OfflineMusicBinding) f.binding).searchEdit;
        field.setText(words);
        // Firing IME_ACTION_SEARCH on the field stands in for the keyboard's search key, which is
        // what starts the filter.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void aSongOnTheDeviceIsFoundSearchedAndPickedAsBackgroundMusic() throws Exception {
        // Marks external storage as mounted before any scan starts.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        tone("Music/春日序曲.mp3", 3.5);
        // espeak-ng writes spoken Mandarin as a WAV, so the scan has to pick up two file types.
        File voice = audio("Download/晚风.wav", "espeak-ng", "-v", "cmn", "晚风吹过小河边", "-w");
        TtsActivity tts = TtsWorksTest.open("13900000721", false);
        BgMusicActivity page = musicPage(tts);
        ((ConfirmDialogBinding) statement(page).binding).tvSure.performClick();
        // Accepting the statement must store bg_statement as true.
        assertTrue(PrefsUtil.getBoolean(page, "bg_statement", false));

        LocalMusicFragment local = localTab(page);
        List<String> found = names(local);
        // Sorting first keeps the check independent of scan order.
        found.sort(null);
        // Names appear without their file extensions.
        assertEquals(List.of("春日序曲", "晚风"), found);
        search(local, "晚风");
        assertEquals(List.of("晚风"), names(local));
        View row = TtsWorksTest.row(((OfflineMusicBinding) local.binding).recyclerView, 0);
        // The expected duration truncates the shadowed length to whole seconds; for example 2345
        // ms becomes 2 s and then 2000 ms before formatting.
        assertEquals("时长：" + ClipboardUtils.formatDuration(AudioMetadataShadow.millis(voice.getPath()) / 1000 * 1000),
                ((TextView) row.findViewById(R.id.music_time)).getText().toString());
        row.findViewById(R.id.tv_use).performClick();

        Intent picked = shadowOf(page).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // Path and URL are joined with a bar so one assert checks both: a local pick carries the
        // path and an empty URL.
        assertEquals(voice.getPath() + "|", picked.getStringExtra("bg_music_path") + "|" + picked.getStringExtra("bg_music_url"));
        // Hands the result back as Android would, using the music page's own starting intent as
        // the request.
        shadowOf(tts).receiveResult(page.getIntent(), Activity.RESULT_OK, picked);
        assertEquals("晚风", ((TextView) tts.findViewById(R.id.tv_bg_music)).getText().toString());
        // The speech page must now hold the picked path and mark that music is set.
        assertEquals(voice.getPath() + "|true", tts.bgMusicPath + "|" + tts.hasBgMusic);
    }

    @Test
    public void theScanSkipsShortHiddenAndOtherFilesASearchMayMatchNothingAndADeclinedStatementReturns() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        tone("Music/雨夜钢琴.mp3", 2.5);
        // A half-second tone, which the list must leave out.
        tone("Music/提示音.mp3", 0.5);
        // This tone sits in a dot-folder, which the scan must skip.
        tone("Music/.cache/缓存.mp3", 2.5);
        // A text file under Music whose contents match the other file's name; it must not be
        // listed.
        Files.writeString(new File(Environment.getExternalStorageDirectory(), "Music/歌词.txt").toPath(), "雨夜钢琴");
        TtsActivity tts = TtsWorksTest.open("13900000722", false);
        BgMusicActivity page = musicPage(tts);
        // Backing out of the statement closes it without accepting.
        statement(page).getDialog().onBackPressed();
        LocalMusicFragment local = localTab(page);
        assertEquals(List.of("雨夜钢琴"), names(local));

        search(local, "吉他");
        // A search with no match empties the adapter and shows the empty view.
        assertEquals(0, local.adapter.getData().size());
        TtsWorksTest.row(((OfflineMusicBinding) local.binding).recyclerView, 0);
        assertTrue(local.emptyView.isShown());
        ((OfflineMusicBinding) local.binding).clearButton.performClick();
        // Clearing must empty the field and restore the full list, and both are checked in one
        // string.
        assertEquals("|" + List.of("雨夜钢琴"), ((OfflineMusicBinding) local.binding).searchEdit.getText() + "|" + names(local));

        // the statement sent away unread comes back on the next visit
        page.finish();
        assertTrue(statement(musicPage(tts)) != null);
    }
}
