/*
 * Server stand-in, part of stubs/server (not the app): the media the app's server and its
 * services would make. Speech hands on to Debian's espeak-ng and ffmpeg (installed by .ci/run),
 * videos and music are made by ffmpeg from the request, and images (captcha, avatars) are small
 * PNGs drawn here.
 */
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class Media {

    private Media() {
    }

    /** Runs a program and waits; its output is returned, a non-zero exit is an IOException. */
    static String run(String... cmd) throws IOException {
        ProcessBuilder pb = new ProcessBuilder(cmd).redirectErrorStream(true);
        Process p = pb.start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        try {
            if (p.waitFor() != 0) {
                throw new IOException(String.join(" ", cmd) + " failed: " + out);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        }
        return out;
    }

    /**
     * Speech of the text as mp3 (espeak-ng, then ffmpeg). speed and pitch are the app's -100..100
     * settings, volume 0..100; voice is an espeak-ng voice such as cmn+f3.
     */
    static void speak(String text, String voice, int speed, int pitch, int volume, Path mp3) throws IOException {
        Path txt = Files.createTempFile(mp3.getParent(), "tts", ".txt");
        Path wav = Files.createTempFile(mp3.getParent(), "tts", ".wav");
        try {
            Files.writeString(txt, text);
            int wpm = Math.max(80, 175 + speed * 175 / 200);
            int p = Math.max(0, Math.min(99, 50 + pitch / 4));
            int amp = Math.max(0, Math.min(200, volume * 2));
            run("espeak-ng", "-v", voice, "-s", String.valueOf(wpm), "-p", String.valueOf(p),
                    "-a", String.valueOf(amp), "-w", wav.toString(), "-f", txt.toString());
            toMp3(wav, mp3);
        } finally {
            Files.deleteIfExists(txt);
            Files.deleteIfExists(wav);
        }
    }

    static void toMp3(Path in, Path mp3) throws IOException {
        run("ffmpeg", "-v", "error", "-y", "-i", in.toString(), "-vn", "-codec:a", "libmp3lame", "-q:a", "4", mp3.toString());
    }

    /** The media file's length in seconds (ffprobe). */
    static double duration(Path file) throws IOException {
        String out = run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", file.toString()).trim();
        try {
            return Double.parseDouble(out);
        } catch (NumberFormatException e) {
            throw new IOException("no duration for " + file + ": " + out);
        }
    }

    /** A short video: a coloured picture with the text spoken as its sound. */
    static void video(String text, int rgb, Path mp4) throws IOException {
        Path mp3 = Files.createTempFile(mp4.getParent(), "video", ".mp3");
        try {
            speak(text, "cmn", 0, 0, 100, mp3);
            run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", String.format("color=c=0x%06x:s=320x240", rgb & 0xffffff),
                    "-i", mp3.toString(), "-shortest", "-c:v", "libx264", "-pix_fmt", "yuv420p", "-c:a", "aac", mp4.toString());
        } finally {
            Files.deleteIfExists(mp3);
        }
    }

    /** Background music: a few seconds of a chord on the given base frequency, fading out. */
    static void music(int baseHz, int seconds, Path mp3) throws IOException {
        String expr = String.format("0.2*sin(%d*2*PI*t)+0.15*sin(%d*2*PI*t)+0.1*sin(%d*2*PI*t)",
                baseHz, baseHz * 5 / 4, baseHz * 3 / 2);
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "aevalsrc=" + expr + ":d=" + seconds,
                "-af", "afade=t=out:st=" + Math.max(0, seconds - 2) + ":d=2", "-codec:a", "libmp3lame", mp3.toString());
    }

    // ====== PNG ======

    private static final String[] DIGITS = {
            "01110100011001110101110011000101110", "00100011000010000100001000010001110",
            "01110100010000100010001000100011111", "11111000100010000010000011000101110",
            "00010001100101010010111110001000010", "11111100001111000001000011000101110",
            "00110010001000011110100011000101110", "11111000010001000100010000100001000",
            "01110100011000101110100011000101110", "01110100011000101111000010001001100",
    };

    /** The code's digits drawn 4x on a light ground with a few noise dots, as an 8-bit grey PNG. */
    static byte[] captcha(String digits, long seed) {
        int scale = 4;
        int w = (digits.length() * 6 + 2) * scale;
        int h = 9 * scale;
        byte[] px = new byte[w * h];
        Arrays.fill(px, (byte) 0xee);
        java.util.Random random = new java.util.Random(seed);
        for (int n = 0; n < w * h / 20; n++) {
            px[random.nextInt(w * h)] = (byte) 0x99;
        }
        for (int d = 0; d < digits.length(); d++) {
            String glyph = DIGITS[digits.charAt(d) - '0'];
            for (int r = 0; r < 7; r++) {
                for (int c = 0; c < 5; c++) {
                    if (glyph.charAt(r * 5 + c) == '1') {
                        for (int y = 0; y < scale; y++) {
                            for (int x = 0; x < scale; x++) {
                                px[((r + 1) * scale + y) * w + (1 + d * 6 + c) * scale + x] = 0x22;
                            }
                        }
                    }
                }
            }
        }
        return png(w, h, 0, px);
    }

    /** A square of one colour (assistant avatars and cover pictures), as an RGB PNG. */
    static byte[] square(int rgb, int size) {
        byte[] px = new byte[size * size * 3];
        for (int i = 0; i < size * size; i++) {
            px[i * 3] = (byte) (rgb >> 16);
            px[i * 3 + 1] = (byte) (rgb >> 8);
            px[i * 3 + 2] = (byte) rgb;
        }
        return png(size, size, 2, px);
    }

    private static byte[] png(int w, int h, int colorType, byte[] px) {
        int bpp = colorType == 2 ? 3 : 1;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            raw.write(px, y * w * bpp, w * bpp);
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        chunk(out, "IHDR", new byte[]{(byte) (w >> 24), (byte) (w >> 16), (byte) (w >> 8), (byte) w,
                (byte) (h >> 24), (byte) (h >> 16), (byte) (h >> 8), (byte) h, 8, (byte) colorType, 0, 0, 0});
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        int n = data.length;
        out.writeBytes(new byte[]{(byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n});
        out.writeBytes(t);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.writeBytes(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
    }
}
