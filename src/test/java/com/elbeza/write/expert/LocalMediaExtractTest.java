package com.elbeza.write.expert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import aide.AudioToTextFragment;
import aide.ImportAudioFragment;
import aide.LocalVideoToTextFragment;
import com.elbeza.write.expert.mvvm.model.AudioFileBean;
import com.elbeza.write.expert.mvvm.view.activity.ImportAudioActivity;
import com.google.gson.JsonParser;
import utils.FileUtils;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * A video or an audio file from the phone's storage to text (the 本地视频 and
 * 本地音频 tabs of TextExtractActivity). The media hold the server stand-in's own speech, so the
 * text comes from its recognition of what the app uploads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {NumericAddressShadow.class, AudioMetadataShadow.class})
public class LocalMediaExtractTest extends ChatSteps {

    /** A file on the phone's storage at the path under its root (folders made). */
    static File onPhone(String path) {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        return file;
    }

    /** The stand-in's speech of the text (as text-to-speech makes it for a friend), saved as the file. */
    static File speech(String text, File mp3) throws Exception {
        String url = JsonParser.parseString(HomeShellTest.call("tts/synthesizevoice", "did=friend&zbid=&volume=50&speed=0&pitch=0&text="
                + URLEncoder.encode(text, "UTF-8"))).getAsJsonObject().getAsJsonObject("model").get("audiourl").getAsString();
        try (InputStream in = new URL(new URL(server.baseUrl()), url).openStream()) {
            Files.write(mp3.toPath(), in.readAllBytes());
        }
        return mp3;
    }

    /** Runs Debian's ffmpeg (quiet, overwriting) with the arguments, then the output file. */
    static File ffmpeg(File out, String... args) throws Exception {
        List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-v", "error", "-y"));
        cmd.addAll(Arrays.asList(args));
        cmd.add(out.getPath());
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        p.getInputStream().readAllBytes();
        assertEquals(0, p.waitFor());
        return out;
    }

    /** A phone video of a blue picture whose sound is the audio file. */
    static File video(File sound, File mp4) throws Exception {
        return ffmpeg(mp4, "-f", "lavfi", "-i", "color=c=0x3366aa:s=320x240", "-i", sound.getPath(), "-shortest",
                "-c:v", "libx264", "-pix_fmt", "yuv420p", "-c:a", "aac");
    }

    /** The 本地视频 tab with the video picked in the system's photo picker. */
    static LocalVideoToTextFragment pickVideo(File video) throws Exception {
        LocalVideoToTextFragment tab = (LocalVideoToTextFragment) TextExtractTest.tab(1);
        tab.getView().findViewById(R.id.select_area).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(tab.getActivity()).getNextStartedActivityForResult();
        assertEquals("android.provider.action.PICK_IMAGES", asked.intent.getAction());
        assertEquals("video/*", asked.intent.getType());
        shadowOf(tab.getActivity()).getNextStartedActivity();
        shadowOf(tab.getActivity()).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        assertEquals(video.getName(), ((TextView) tab.getView().findViewById(R.id.file_name_text)).getText().toString());
        return tab;
    }

    /** The 本地音频 tab's picker (ImportAudioActivity), opened from 选择音频. */
    static ImportAudioActivity audioPicker(AudioToTextFragment tab) {
        tab.getView().findViewById(R.id.select_area).performClick();
        return page(tab.getActivity(), ImportAudioActivity.class);
    }

    /** Hands the picker's answer (result 401 with the file) back to the tab, as Android does. */
    static void handBack(AudioToTextFragment tab, ImportAudioActivity picker) {
        ShadowActivity.IntentForResult asked = shadowOf(tab.getActivity()).getNextStartedActivityForResult();
        assertEquals(401, shadowOf(picker).getResultCode());
        shadowOf(tab.getActivity()).receiveResult(asked.intent, 401, shadowOf(picker).getResultIntent());
    }

    /** The picker's 系统文件 choice: the system document picker gives the file back. */
    static void pickInSystem(ImportAudioActivity picker, File audio) {
        picker.findViewById(R.id.layout_pick).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, asked.intent.getAction());
        shadowOf(picker).getNextStartedActivity();
        shadowOf(picker).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(audio)));
    }

    /** Clicks 开始识别 and waits until the app shows a message (the loading ends with one). */
    static String message(Fragment tab) throws Exception {
        ShadowToast.reset();
        tab.getView().findViewById(R.id.start_button).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void localVideoSoundIsExtractedUploadedAndRecognized() throws Exception {
        String said = "明天上午九点在三楼会议室开会。";
        File video = video(speech(said, onPhone("Music/said.mp3")), onPhone("DCIM/Camera/VID_meeting.mp4"));
        LocalVideoToTextFragment tab = pickVideo(video);
        tab.getView().findViewById(R.id.start_button).performClick();
        assertEquals(said, TextExtractTest.result(tab));
        assertEquals(video.getName() + ".mp3", new File(tab.pendingPath).getName());
    }

    @Test
    public void videoRulesAskForAVideoRefuseOverTwoHoursAndReportNoText() throws Exception {
        // 开始识别 before a video is picked
        LocalVideoToTextFragment none = (LocalVideoToTextFragment) TextExtractTest.tab(1);
        none.getView().findViewById(R.id.start_button).performClick();
        assertEquals("请先选择视频", ShadowToast.getTextOfLatestToast());
        closePages();

        // a recording of two hours and five seconds: its sound is over the limit, nothing is uploaded
        File longVideo = ffmpeg(onPhone("DCIM/Camera/VID_long.mp4"), "-f", "lavfi", "-i", "color=c=black:s=16x16:r=1:d=7205",
                "-f", "lavfi", "-i", "anullsrc=r=8000:cl=mono", "-t", "7205", "-c:v", "libx264", "-pix_fmt", "yuv420p", "-c:a", "aac");
        LocalVideoToTextFragment tooLong = pickVideo(longVideo);
        assertEquals("识别视频时长不能超过2小时", message(tooLong));
        assertNull(tooLong.fileViewModel.uploadResult.getValue());
        closePages();

        // a video of music, no speech: the server's recognition finds no text, and no result opens
        File music = ffmpeg(onPhone("Music/tune.mp3"), "-f", "lavfi", "-i", "sine=frequency=440:duration=4");
        LocalVideoToTextFragment tune = pickVideo(video(music, onPhone("DCIM/Camera/VID_tune.mp4")));
        assertEquals("文案提取失败，请稍后再试", message(tune));
        assertNull(shadowOf(tune.getActivity()).getNextStartedActivity());
    }

    @Test
    public void wechatAudioPickedFromTheListIsUploadedAndRecognized() throws Exception {
        String said = "请大家周五之前提交本月的工作总结。";
        File received = new File(FileUtils.rootPath, "Android/data/com.tencent.mm/MicroMsg/Download/工作总结.wav");
        received.getParentFile().mkdirs();
        ffmpeg(received, "-i", speech(said, onPhone("Music/said.mp3")).getPath());
        AudioToTextFragment tab = (AudioToTextFragment) TextExtractTest.tab(2);
        ImportAudioActivity picker = audioPicker(tab);
        RecyclerView list = ((Fragment) picker.fragments.get(0)).getView().findViewById(R.id.recyclerView);
        waitFor(() -> {
            idle(50);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView name = list.getChildAt(i).findViewById(R.id.file_name);
                if (name != null && received.getName().equals(name.getText().toString())) {
                    list.getChildAt(i).performClick();
                    return true;
                }
            }
            return false;
        });
        handBack(tab, picker);
        assertEquals(received.getName(), ((TextView) tab.getView().findViewById(R.id.file_name_text)).getText().toString());
        tab.getView().findViewById(R.id.start_button).performClick();
        assertEquals(said, TextExtractTest.result(tab));
    }

    @Test
    public void audioRulesAskForAudioRefuseOverTwoHoursAndReportNoText() throws Exception {
        AudioToTextFragment tab = (AudioToTextFragment) TextExtractTest.tab(2);
        tab.getView().findViewById(R.id.start_button).performClick();
        assertEquals("请先选择音频", ShadowToast.getTextOfLatestToast());

        // a recording over two hours, chosen in the system picker, is refused there
        ImportAudioActivity picker = audioPicker(tab);
        pickInSystem(picker, ffmpeg(onPhone("Recordings/long.mp3"), "-f", "lavfi", "-i", "anullsrc=r=8000:cl=mono", "-t", "7205", "-b:a", "8k"));
        assertEquals("导入音频时长不能超过2小时", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());

        // music, no speech: accepted, but the server's recognition finds no text and no result opens
        pickInSystem(picker, ffmpeg(onPhone("Recordings/tune.mp3"), "-f", "lavfi", "-i", "sine=frequency=440:duration=4"));
        handBack(tab, picker);
        assertEquals("文案提取失败，请稍后再试", message(tab));
        assertNull(shadowOf(tab.getActivity()).getNextStartedActivity());
    }

    @Test
    public void tappingAListedAudioFilesPlayControlPlaysIt() throws Exception {
        AudioMetadataShadow.realPlayerDurations();
        File received = new File(FileUtils.rootPath, "Android/data/com.tencent.mm/MicroMsg/Download/会议录音.mp3");
        received.getParentFile().mkdirs();
        ffmpeg(received, "-f", "lavfi", "-i", "sine=frequency=440:duration=3");
        ImportAudioActivity picker = audioPicker((AudioToTextFragment) TextExtractTest.tab(2));
        ImportAudioFragment page = (ImportAudioFragment) picker.fragments.get(0);
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        View[] row = new View[1];
        waitFor(() -> {
            idle(50);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView name = list.getChildAt(i).findViewById(R.id.file_name);
                if (name != null && received.getName().equals(name.getText().toString())) {
                    row[0] = list.getChildAt(i);
                }
            }
            return row[0] != null;
        });
        row[0].findViewById(R.id.audioOpCLick).performClick();
        idle(100);
        AudioFileBean bean = page.audioAdapter.getItem(list.getChildAdapterPosition(row[0]));
        assertEquals(received.getPath(), bean.getFilePath());
        assertNotEquals(0, bean.getPlayStatus());
        assertEquals(DataSource.toDataSource(received.getPath()), shadowOf(page.mediaPlayer).getDataSource());
    }
}
