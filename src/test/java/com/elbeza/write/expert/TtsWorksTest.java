/*
 * Checks the text-to-speech page for signed-in users. It covers making and uploading a work, text
 * limits per user kind, speaker and channel rules, downloading and mixing background music, and
 * the voice settings dialog. @Config installs NumericAddressShadow and AudioMetadataShadow. Before
 * each test, realDurations makes players report the real length of a file. open(User, vip) grants
 * VIP on the server before home opens, waits for home to store the "user_rich" preference, taps
 * the speech tile, waits for a speaker and grants storage. makeWork, pick and row build on it and
 * are static and package-visible for reuse.
 */
package com.elbeza.write.expert;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elbeza.write.expert.mvvm.view.activity.BgMusicActivity;
import com.elbeza.write.expert.mvvm.view.activity.LoginActivity;
import com.elbeza.write.expert.mvvm.view.activity.MainActivity;
import com.elbeza.write.expert.mvvm.view.activity.TtsActivity;
import com.elbeza.write.expert.mvvm.view.activity.TtsWorkActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import aide.MusicOnlineFragment;
import app.dialog.ConfirmDialog;
import app.dialog.SimpleConfirmFragment;
import app.dialog.TitleInputFragment;
import app.dialog.TwoButtonDialog;
import app.util.PermissionUtils;
import databinding.ConfirmDialogBinding;
import databinding.MusicOnlineBinding;
import databinding.TitleInputDialogBinding;
import dialog.SettingsFragment;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import utils.ClipboardUtils;
import stubserver.State;
import utils.PrefsUtil;

/** Making a work, background music and voice settings on the text-to-speech page. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {NumericAddressShadow.class, AudioMetadataShadow.class})
public class TtsWorksTest extends HomeShellTest {

    /** Players know a file's real length, as a device decodes it. */
    @Before
    public void realDurations() {
        AudioMetadataShadow.realPlayerDurations();
    }

    /** The speech page of a signed-in user (a VIP when asked), from the hub's speech tile. */
    static TtsActivity open(String phone, boolean vip) throws Exception {
        // signIn returns the server's State.User, which the overload below takes.
        return open(signIn(phone), vip);
    }

    /** The speech page of the user already signed in on this device. */
    /** A VIP types 春眠不觉晓, taps make and confirms the title 春晓; the speech page it happens on. */
    static TtsActivity makeWork(String phone) throws Exception {
        // The user is made a VIP so that making is allowed.
        TtsActivity tts = open(phone, true);
        ((TextView) tts.findViewById(R.id.et_content)).setText("春眠不觉晓");
        tts.findViewById(R.id.tv_audition).performClick();
        // Making asks for a title in a dialog added under the tag "SaveArticleFragment".
        waitFor(() -> tts.getSupportFragmentManager().findFragmentByTag("SaveArticleFragment") != null);
        TitleInputFragment title = (TitleInputFragment) tts.getSupportFragmentManager().findFragmentByTag("SaveArticleFragment");
        ((TitleInputDialogBinding) title.binding).etTitle.setText("春晓");
        ((TitleInputDialogBinding) title.binding).tvConfirm.performClick();
        // Making goes on after the title is confirmed, so callers wait for what it starts.
        return tts;
    }

    static TtsActivity open(State.User u, boolean vip) throws Exception {
        if (vip) {
            // VIP is granted on the server before openHome, so home loads the user with it.
            server.state().grantVip(u, "4", 0);
        }
        MainActivity home = openHome();
        // The page is opened only after home has stored the "user_rich" preference.
        waitFor(() -> !PrefsUtil.getString(home, "user_rich", "").isEmpty());
        home.findViewById(R.id.ll_speech).performClick();
        TtsActivity tts = follow(home, TtsActivity.class);
        waitFor(() -> tts.speakerId != null);
        // Granted so that making and saving files are not stopped by a permission request.
        shadowOf(tts.getApplication()).grantPermissions(PermissionUtils.STORAGE_PERMISSIONS);
        return tts;
    }

    @Test
    public void aVipMakesAWorkUnderATitleAndItsMixIsUploaded() throws Exception {
        TtsActivity tts = makeWork("13900000711");

        // A one-element array lets the lambda keep the intent, since getNextStartedActivity takes
        // it off the queue.
        Intent[] made = new Intent[1];
        waitFor(() -> (made[0] = shadowOf(tts).getNextStartedActivity()) != null);
        assertEquals(TtsWorkActivity.class.getName(), made[0].getComponent().getClassName());
        assertEquals("春晓", made[0].getStringExtra("wkName"));
        // The user's one work, first in page 1 of the server's works list.
        JsonObject work = JsonParser.parseString(call("works/works", "uid=" + PrefsUtil.getUserId(tts) + "&page=1&rows=10"))
                .getAsJsonObject().getAsJsonObject("model").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals(made[0].getStringExtra("wkId"), work.get("wkid").getAsString());
        assertEquals("春晓|春眠不觉晓", work.get("wkname").getAsString() + "|" + work.get("voicetext").getAsString());
        // The mix the server stores under musicpath is byte for byte the page's local mix file.
        try (InputStream in = new URL(work.get("musicpath").getAsString()).openStream()) {
            assertArrayEquals(Files.readAllBytes(new File(tts.mixFilePath).toPath()), in.readAllBytes());
        }
    }

    /** The speaker the server lists under the name, picked on the speaker page and handed back. */
    static void pick(TtsActivity tts, String name) throws Exception {
        // The tap starts the speaker page; it is never built, and its result is handed back
        // directly.
        tts.findViewById(R.id.ll_voice_select).performClick();
        Intent toSpeakers = shadowOf(tts).getNextStartedActivity();
        // The first speaker the server lists for the name, passed back as JSON under "speaker", as
        // the speaker page would pass it.
        String speaker = JsonParser.parseString(call("tts/speakertypes", "page=1&rows=50&cattype=&keyword=" + URLEncoder.encode(name, "UTF-8")))
                .getAsJsonObject().getAsJsonObject("model").getAsJsonObject("page").getAsJsonArray("list").get(0).toString();
        shadowOf(tts).receiveResult(toSpeakers, Activity.RESULT_OK, new Intent().putExtra("speaker", speaker));
    }

    @Test
    public void theTextLimitsAndTheSpeakersAndChannelsOwnRules() throws Exception {
        // Adds two speakers: an English one and a long-text one, each with its own rule.
        server.state().addSpeaker("1006", "e0000000000e1006", "英语Emma");
        server.state().addSpeaker("1001", "a0e21652e632971e", "长文晓晓");
        TtsActivity tts = open("13900000713", true);
        TextView content = tts.findViewById(R.id.et_content), count = tts.mBinding.tvCount;
        // 5001 characters are typed, but the field keeps 5000 and the counter shows "5000/5000",
        // the cap for a VIP without a valid SVIP.
        content.setText("好".repeat(5001));
        assertEquals(5000 + "|5000/5000", content.length() + "|" + count.getText());

        pick(tts, "英语Emma");
        // Chinese text with the English speaker is refused in a ConfirmDialog.
        content.setText("hello 世界");
        tts.findViewById(R.id.fl_audition).performClick();
        assertEquals("英语主播无法合成中文，请修改文本或者重新选择主播。", ((ConfirmDialog) ShadowDialog.getLatestDialog()).content);

        pick(tts, "长文晓晓");
        // 2001 characters fit the field's 5000, yet they raise the over-limit dialog with the
        // long-text speaker.
        content.setText("好".repeat(2001));
        tts.findViewById(R.id.fl_audition).performClick();
        assertEquals(tts.getString(R.string.over_limit), ((TwoButtonDialog) ShadowDialog.getLatestDialog()).message);

        // channel 130812: a signed-in user without WeChat bound is sent to bind it first
        PrefsUtil.putString(tts, "channel", "130812");
        tts.findViewById(R.id.tv_audition).performClick();
        Intent bind = shadowOf(tts).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName() + "|true", bind.getComponent().getClassName() + "|" + bind.getBooleanExtra("isBind", false));
        // The channel is set to 130810 once the bind check has been seen.
        PrefsUtil.putString(tts, "channel", "130810");
    }

    @Test
    public void aValidSvipMayTypeUpTo8000Characters() throws Exception {
        State.User u = signIn("13900000714");
        // isvalidsvip is set on the server's user before the page opens, and the cap rises to
        // 8000: of 8001 characters typed, 8000 stay.
        u.isvalidsvip = "1";
        TtsActivity tts = open(u, true);
        TextView content = tts.findViewById(R.id.et_content);
        content.setText("好".repeat(8001));
        assertEquals(8000 + "|8000/8000", content.length() + "|" + tts.mBinding.tvCount.getText());
    }

    /** The row at the position, laid out as the screen shows it. */
    static View row(RecyclerView list, int position) {
        // The list must be measured and laid out before it has a view holder; this one uses a
        // 2000-pixel height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void onlineMusicIsDownloadedPickedAndMixedUnderTheVoice() throws Exception {
        TtsActivity tts = open("13900000715", false);
        tts.findViewById(R.id.ll_bg_music_select).performClick();
        Intent toMusic = shadowOf(tts).getNextStartedActivity();
        // Robolectric only records the started intent, so the music page is built from it.
        BgMusicActivity page = Robolectric.buildActivity(BgMusicActivity.class, toMusic).setup().get();
        SimpleConfirmFragment statement = (SimpleConfirmFragment) page.getSupportFragmentManager().findFragmentByTag("BgStatementFragment");
        ((ConfirmDialogBinding) statement.binding).tvSure.performClick();
        // Waits until the first tab's fragment exists and has its musicAdapter.
        waitFor(() -> !page.shareFragment.fragments.isEmpty() && ((MusicOnlineFragment) page.shareFragment.fragments.get(0)).musicAdapter != null);
        MusicOnlineFragment first = (MusicOnlineFragment) page.shareFragment.fragments.get(0);
        // The first music of the server's first category, with an empty type and subtype.
        JsonObject served = JsonParser.parseString(call("tts/bgmusiclist", "bgtype=&bgsubtype=")).getAsJsonObject().getAsJsonArray("model")
                .get(0).getAsJsonObject().getAsJsonArray("bgmusicList").get(0).getAsJsonObject();
        // Tapping "use" on row 0 downloads that music and sets the page's result.
        row(((MusicOnlineBinding) first.binding).recyclerView, 0).findViewById(R.id.tv_use).performClick();
        waitFor(() -> shadowOf(page).getResultIntent() != null);
        Intent picked = shadowOf(page).getResultIntent();
        try (InputStream in = new URL(served.get("bgmusicurl").getAsString()).openStream()) {
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(new File(picked.getStringExtra("bg_music_path")).toPath()));
        }
        // The result goes back to the speech page, which shows the music's name.
        shadowOf(tts).receiveResult(toMusic, Activity.RESULT_OK, picked);
        assertEquals(served.get("bgname").getAsString(), ((TextView) tts.findViewById(R.id.tv_bg_music)).getText().toString());
        // The row is laid out again to read the length label shown for the downloaded file.
        assertEquals("时长：" + ClipboardUtils.formatDuration(AudioMetadataShadow.millis(picked.getStringExtra("bg_music_path"))), // the row shows the music's length
                ((TextView) row(((MusicOnlineBinding) first.binding).recyclerView, 0).findViewById(R.id.music_time)).getText().toString());

        // the audition: the background cut to the delays around the voice, the voice mixed in
        ((TextView) tts.findViewById(R.id.et_content)).setText("你好");
        tts.findViewById(R.id.fl_audition).performClick();
        waitFor(() -> tts.playing);
        // Expected mix length in whole seconds: the speaker delay, plus the voice rounded up, plus
        // the background delay. For example, delays of 1 and 2 with a 1.3 s voice give 1 + 2 + 2 =
        // 5 s, so 5000 ms ± 150.
        int seconds = tts.speakerDelayTime + (int) Math.ceil(AudioMetadataShadow.millis(tts.audioPath) / 1000.0) + tts.bgDelayTime;
        assertEquals(seconds * 1000, AudioMetadataShadow.millis(tts.mixFilePath), 150);
    }

    @Test
    public void voiceSettingsChangedInTheDialogGoBackToThePage() throws Exception {
        TtsActivity tts = open("13900000716", false);
        tts.findViewById(R.id.ll_voice_setting).performClick();
        // Gives the settings dialog time to be added.
        idle(100);
        SettingsFragment settings = (SettingsFragment) tts.getSupportFragmentManager().findFragmentByTag("VoiceSettingFragment");
        SeekBar speed = settings.binding.speedSeekBar;
        // One DPAD_RIGHT press moves the speed by the bar's key increment, and the label shows the
        // new value.
        int before = tts.speed, step = speed.getKeyProgressIncrement();
        speed.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(String.valueOf(before + step), settings.binding.speedValue.getText().toString());
        // without background music its volume cannot be set
        assertEquals(false, settings.binding.bgVolumeSeekBar.isEnabled());
        // Confirming copies the dialog's speed to the page.
        settings.binding.makeSureTV.performClick();
        assertEquals(before + step, tts.speed);

        tts.findViewById(R.id.ll_voice_setting).performClick();
        idle(100);
        settings = (SettingsFragment) tts.getSupportFragmentManager().findFragmentByTag("VoiceSettingFragment");
        // Reopening shows the saved speed, so the dialog starts from the page's value.
        assertEquals(String.valueOf(before + step), settings.binding.speedValue.getText().toString());
    }
}
