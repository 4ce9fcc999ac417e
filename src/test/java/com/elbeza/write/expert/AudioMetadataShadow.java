package com.elbeza.write.expert;

import android.media.MediaMetadataRetriever;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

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
    static int millis(String path) throws Exception {
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", path).start();
        return (int) (Double.parseDouble(new String(p.getInputStream().readAllBytes()).trim()) * 1000);
    }
}
