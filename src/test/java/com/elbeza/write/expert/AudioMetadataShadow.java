package com.elbeza.write.expert;

import android.media.MediaMetadataRetriever;
import java.lang.reflect.Field;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * MediaMetadataRetriever reading a file's duration as a device decodes it (here by ffprobe);
 * Robolectric's own knows only the metadata a test registers.
 */
@Implements(MediaMetadataRetriever.class)
public class AudioMetadataShadow extends ShadowMediaMetadataRetriever {
    private String path;

    @Implementation
    @Override
    protected void setDataSource(String path) {
        this.path = path;
        super.setDataSource(path);
    }

    @Implementation
    @Override
    protected String extractMetadata(int keyCode) {
        String known = super.extractMetadata(keyCode);
        if (known != null || keyCode != MediaMetadataRetriever.METADATA_KEY_DURATION || path == null) {
            return known;
        }
        try {
            return String.valueOf(millis(path));
        } catch (Exception e) {
            return null;
        }
    }

    /** The length of the audio file in milliseconds, as ffprobe reads it. */
    static int millis(String path) {
        try {
            Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", path).start();
            return (int) (Double.parseDouble(new String(p.getInputStream().readAllBytes()).trim()) * 1000);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Robolectric's MediaPlayer plays a file for as long as ffprobe says it lasts, as a device decodes it. */
    static void realPlayerDurations() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            try {
                Field f = DataSource.class.getDeclaredField("dataSource");
                f.setAccessible(true);
                return new ShadowMediaPlayer.MediaInfo(millis((String) f.get(source)), 0);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
