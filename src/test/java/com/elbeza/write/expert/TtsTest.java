/*
 * Checks the text-to-speech page opened from the hub's speech tile. It covers an audition cut to
 * the server's audition number, pause marks splitting the text into segments, and refusals for
 * empty text, for a missing sign-in and for making without VIP. Before each test, realDurations
 * makes players report real file lengths, so idle() can run a playback to its end. After each test
 * the server's audition number goes back to "100", because the server state outlives a single
 * test. spoken asks the server's synthesis endpoint directly, so the audio file the page
 * downloaded can be compared byte for byte.
 */
package com.elbeza.write.expert;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.elbeza.write.expert.mvvm.model.ContentModel;
import com.elbeza.write.expert.mvvm.view.activity.MainActivity;
import com.elbeza.write.expert.mvvm.view.activity.OpenVipActivity;
import com.elbeza.write.expert.mvvm.view.activity.TtsActivity;
import com.google.gson.JsonParser;

import app.dialog.AuditionNumFragment;
import app.dialog.TwoButtonDialog;
import app.dialog.VipPromptFragment;
import app.util.PermissionUtils;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Text to speech (TtsActivity), from the hub's speech tile. */
@RunWith(RobolectricTestRunner.class)
public class TtsTest extends HomeShellTest {

    /** Robolectric's MediaPlayer plays a file for as long as ffprobe says it lasts. */
    @Before
    public void realDurations() {
        AudioMetadataShadow.realPlayerDurations();
    }

    @After
    public void defaultAuditionNumber() {
        // The first test lowers the number to "2"; without this reset, a later test would see its
        // text cut to two characters.
        server.state().setAuditionNumber("100");
    }

    private static TtsActivity open() throws Exception {
        MainActivity home = openHome();
        home.findViewById(R.id.ll_speech).performClick();
        TtsActivity tts = follow(home, TtsActivity.class);
        // Tests read speakerId to fetch reference audio, and the audition needs a speaker, so open
        // returns only once the page has set it.
        waitFor(() -> tts.speakerId != null);
        return tts;
    }

    /** The speech the server makes of the text in the speaker's voice at its default settings. */
    private static byte[] spoken(String uid, String text, String zbid) throws Exception {
        // The form query uses volume 50, speed 0 and pitch 0. The text is URL-encoded as UTF-8 so
        // that Chinese characters survive. The answer's model.audiourl names the file.
        String url = JsonParser.parseString(call("tts/synthesizevoice", "uid=" + uid + "&zbid=" + zbid + "&volume=50&speed=0&pitch=0&text="
                + URLEncoder.encode(text, "UTF-8"))).getAsJsonObject().getAsJsonObject("model").get("audiourl").getAsString();
        // audiourl may be a path: a value not starting with "http" is prefixed with
        // server.baseUrl().
        try (InputStream in = new URL(url.startsWith("http") ? url : server.baseUrl() + url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void auditionWithoutVipPlaysTheFirstCharactersThenOffersMore() throws Exception {
        // An audition number of "2" lets a user without VIP hear two characters: "你好世界" becomes
        // the text "你好".
        server.state().setAuditionNumber("2");
        String uid = signIn("13900000701").uid;
        TtsActivity tts = open();
        TextView audition = tts.findViewById(R.id.fl_audition);
        ((TextView) tts.findViewById(R.id.et_content)).setText("你好世界");
        audition.performClick();
        waitFor(() -> tts.playing);
        assertEquals("你好", tts.text);
        // The downloaded original equals what the server synthesizes for those two characters with
        // the page's speaker.
        assertArrayEquals(spoken(uid, "你好", tts.speakerId), Files.readAllBytes(new File(tts.originPath).toPath()));
        assertTrue(new File(tts.mixFilePath).length() > 0);
        // While playing, the audition button shows "暂停".
        assertEquals("暂停", audition.getText().toString());

        // Idles for the mix's real length plus 100 ms, so playback ends, the button label returns
        // and the AuditionNumFragment offering more is shown.
        idle(AudioMetadataShadow.millis(tts.mixFilePath) + 100);
        assertEquals("合成试听", audition.getText().toString());
        AuditionNumFragment more = (AuditionNumFragment) tts.getSupportFragmentManager().findFragmentByTag("AuditionNumFragment");
        // Taps the button labelled "开通会员" inside that dialog's view tree.
        AccountSteps.withText(more.getDialog().getWindow().getDecorView(), "开通会员").performClick();
        assertEquals(OpenVipActivity.class.getName(), opened(tts));
    }

    @Test
    public void pauseMarksSplitTheTextIntoSegmentsJoinedWithTheirSilence() throws Exception {
        signIn("13900000702");
        TtsActivity tts = open();
        ((TextView) tts.findViewById(R.id.et_content)).setText("你好[0.5秒]再见");
        tts.findViewById(R.id.fl_audition).performClick();
        waitFor(() -> tts.playing);
        assertEquals(2, tts.contentModels.size());
        ContentModel first = (ContentModel) tts.contentModels.get(0), second = (ContentModel) tts.contentModels.get(1);
        assertEquals("你好|0|再见|500", first.getFileText() + "|" + first.getDelayTime() + "|" + second.getFileText() + "|" + second.getDelayTime());
        // Expected length: the first segment's mp3, plus 500 ms of silence, plus the second
        // segment's mp3. The joined audioPath must fall within 120 ms of that sum.
        int parts = AudioMetadataShadow.millis(tts.workDir + "/" + first.getFileName() + ".mp3") + 500 + AudioMetadataShadow.millis(tts.workDir + "/" + second.getFileName() + ".mp3");
        assertEquals(parts, AudioMetadataShadow.millis(tts.audioPath), 120);
    }

    @Test
    public void emptyTextIsRefusedAndTheServerWantsASignInAndMakingWantsVip() throws Exception {
        // Nobody signs in first, so the page runs without a user.
        TtsActivity tts = open();
        TextView audition = tts.findViewById(R.id.fl_audition);
        ((TextView) tts.findViewById(R.id.et_content)).setText("");
        audition.performClick();
        // Empty text is refused with a toast.
        assertEquals("请输入文本内容", ShadowToast.getTextOfLatestToast());

        // no user and no device id: synthesizeVoice answers 1201 (a text not synthesized before)
        ((TextView) tts.findViewById(R.id.et_content)).setText("晚安");
        audition.performClick();
        // Each check calls idle(10), so the request and the dialog it raises can advance while the
        // condition is polled.
        waitFor(() -> {
            idle(10);
            return ShadowDialog.getLatestDialog() instanceof TwoButtonDialog;
        });
        assertEquals("使用当前主播需要先登录", ((TwoButtonDialog) ShadowDialog.getLatestDialog()).message);

        // Storage is granted before the make tap, so what appears is the VIP prompt under the tag
        // "OpenVipDialog".
        shadowOf(tts.getApplication()).grantPermissions(PermissionUtils.STORAGE_PERMISSIONS);
        tts.findViewById(R.id.tv_audition).performClick();
        idle(100);
        assertTrue(tts.getSupportFragmentManager().findFragmentByTag("OpenVipDialog") instanceof VipPromptFragment);
    }
}
