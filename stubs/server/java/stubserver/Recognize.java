/*
 * Server stand-in, part of stubs/server (not the app): speech recognition. There is no speech
 * recognizer here; what this stand-in can hear is the speech this server made itself (speech
 * synthesis, the video-parse service's clips, all kept in State.spoken with their text). An
 * audio file is recognized as one of those when it is that file, or when its loudness over time
 * (Debian's ffmpeg decodes it) follows that speech's closely, as it does after the app or a user
 * re-encodes it (mp3 to video to mp3). Any other audio has no text (null).
 */
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

final class Recognize {

    /** Loudness frames of 10 ms at 8 kHz. */
    private static final int FRAME = 80;
    /** Frames an encoder's delay or padding may shift the speech by. */
    private static final int SHIFT = 20;
    /**
     * Correlation of the loudness curves from which two files hold the same speech: re-encoded
     * speech keeps about 0.999, while speech of a sentence one word apart stays near 0.93.
     */
    private static final double SAME = 0.98;

    /** The loudness curves of stored files, by path (they do not change). */
    private static final Map<Path, double[]> curves = new HashMap<>();
    /** Their sha1s, by path. */
    private static final Map<Path, String> hashes = new HashMap<>();

    private Recognize() {
    }

    /** The text spoken in the audio file, or null when it is no speech this server made. */
    static String text(State state, Path audio) throws IOException {
        String exact = state.spoken.get(StubServer.sha1(Files.readAllBytes(audio)));
        if (exact != null) {
            return exact;
        }
        double[] heard = curve(audio);
        String best = null;
        double bestScore = SAME;
        for (State.Stored s : state.files.values()) {
            if (!s.type.startsWith("audio") && !s.type.startsWith("video")) {
                continue;
            }
            String said = state.spoken.get(hash(s.file));
            if (said == null) {
                continue;
            }
            double score = match(heard, cached(s.file));
            if (score > bestScore) {
                bestScore = score;
                best = said;
            }
        }
        return best;
    }

    /** The stored file's sha1, read once (stored files do not change). */
    private static String hash(Path file) throws IOException {
        synchronized (hashes) {
            String h = hashes.get(file);
            if (h == null) {
                h = StubServer.sha1(Files.readAllBytes(file));
                hashes.put(file, h);
            }
            return h;
        }
    }

    private static double[] cached(Path file) throws IOException {
        synchronized (curves) {
            double[] c = curves.get(file);
            if (c == null) {
                c = curve(file);
                curves.put(file, c);
            }
            return c;
        }
    }

    /** The file's sound as RMS loudness per frame (mono, 8 kHz); empty when it has no sound. */
    static double[] curve(Path file) throws IOException {
        Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-i", file.toString(), "-vn", "-ac", "1", "-ar", "8000",
                "-f", "s16le", "-").redirectError(ProcessBuilder.Redirect.DISCARD).start();
        ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        try (InputStream in = p.getInputStream()) {
            in.transferTo(pcm);
        }
        try {
            p.waitFor();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        }
        byte[] b = pcm.toByteArray();
        int samples = b.length / 2;
        double[] out = new double[samples / FRAME];
        for (int f = 0; f < out.length; f++) {
            double sum = 0;
            for (int i = f * FRAME; i < (f + 1) * FRAME; i++) {
                double v = (short) ((b[2 * i] & 0xff) | (b[2 * i + 1] << 8));
                sum += v * v;
            }
            out[f] = Math.sqrt(sum / FRAME);
        }
        return out;
    }

    /**
     * The best correlation of the two curves over the shifts allowed, counting only where both
     * have frames; 0 when their lengths differ by more than a shift allows or one is silent.
     */
    static double match(double[] a, double[] b) {
        if (a.length < 4 || b.length < 4 || Math.abs(a.length - b.length) > 2 * SHIFT) {
            return 0;
        }
        double best = 0;
        for (int shift = -SHIFT; shift <= SHIFT; shift++) {
            int from = Math.max(0, -shift);
            int to = Math.min(a.length, b.length - shift);
            if (to - from < Math.min(a.length, b.length) - SHIFT) {
                continue;
            }
            double ma = 0;
            double mb = 0;
            for (int i = from; i < to; i++) {
                ma += a[i];
                mb += b[i + shift];
            }
            ma /= to - from;
            mb /= to - from;
            double ab = 0;
            double aa = 0;
            double bb = 0;
            for (int i = from; i < to; i++) {
                double x = a[i] - ma;
                double y = b[i + shift] - mb;
                ab += x * y;
                aa += x * x;
                bb += y * y;
            }
            if (aa > 0 && bb > 0) {
                best = Math.max(best, ab / Math.sqrt(aa * bb));
            }
        }
        return best;
    }
}
