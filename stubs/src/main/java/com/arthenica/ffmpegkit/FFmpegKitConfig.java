/*
 * Stand-in for ffmpeg-kit (com.arthenica:ffmpeg-kit, not served here). Instead of the bundled
 * native ffmpeg it runs the host's ffmpeg program (Debian's /usr/bin/ffmpeg) as a process with
 * the session's arguments: each line it prints goes to the log callback (progress lines to the
 * statistics callback), and its exit code becomes the session's return code.
 */
package com.arthenica.ffmpegkit;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FFmpegKitConfig {
    private static final String TAG = "ffmpeg-kit";
    private static final String FFMPEG = new File("/usr/bin/ffmpeg").exists() ? "/usr/bin/ffmpeg" : "ffmpeg";

    private static final ExecutorService asyncExecutor = Executors.newFixedThreadPool(10, runnable -> {
        Thread thread = new Thread(runnable, TAG);
        thread.setDaemon(true);
        return thread;
    });

    private static volatile LogRedirectionStrategy globalLogRedirectionStrategy =
            LogRedirectionStrategy.PRINT_LOGS_WHEN_NO_CALLBACKS_DEFINED;

    /** The fontconfig file written by setFontDirectoryList, handed to ffmpeg's environment. */
    private static volatile File fontConfigFile;

    private FFmpegKitConfig() {}

    public static LogRedirectionStrategy getLogRedirectionStrategy() {
        return globalLogRedirectionStrategy;
    }

    /**
     * Splits a command line into arguments at spaces. Text in single or double quotes stays one
     * argument and loses its quotes; a quote of the other kind inside it is kept, so
     * {@code force_style="'Fontsize=20'"} becomes {@code force_style='Fontsize=20'}.
     */
    public static String[] parseArguments(String command) {
        List<String> arguments = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        boolean inSingleQuote = false;
        boolean inDoubleQuote = false;
        for (int i = 0; i < command.length(); i++) {
            char c = command.charAt(i);
            if (c == ' ' && !inSingleQuote && !inDoubleQuote) {
                if (current.length() > 0) {
                    arguments.add(current.toString());
                    current.setLength(0);
                }
            } else if (c == '\'' && !inDoubleQuote) {
                inSingleQuote = !inSingleQuote;
            } else if (c == '"' && !inSingleQuote) {
                inDoubleQuote = !inDoubleQuote;
            } else {
                current.append(c);
            }
        }
        if (current.length() > 0) {
            arguments.add(current.toString());
        }
        return arguments.toArray(new String[0]);
    }

    /**
     * Runs the session's ffmpeg and returns when it has ended. The complete callback is not
     * called here (executeAsync calls it).
     */
    public static void ffmpegExecute(FFmpegSession session) {
        List<String> command = new ArrayList<>();
        command.add(FFMPEG);
        for (String argument : session.arguments) {
            command.add(argument);
        }
        ProcessBuilder builder = new ProcessBuilder(command);
        builder.redirectErrorStream(true);
        // ffmpeg reads its keyboard commands from stdin; a run here has no keyboard.
        builder.redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null")));
        File fonts = fontConfigFile;
        if (fonts != null) {
            builder.environment().put("FONTCONFIG_FILE", fonts.getAbsolutePath());
        }
        try {
            Process process = builder.start();
            try (Reader reader = new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8)) {
                readOutput(session, reader);
            }
            session.complete(new ReturnCode(process.waitFor()));
        } catch (IOException | InterruptedException e) {
            StringWriter trace = new StringWriter();
            e.printStackTrace(new PrintWriter(trace));
            session.fail(trace.toString());
            android.util.Log.w(TAG, "ffmpeg could not be run: " + e);
        }
    }

    /** Runs the session on a background thread, then calls its complete callback there. */
    static void asyncFFmpegExecute(FFmpegSession session) {
        asyncExecutor.submit(() -> {
            ffmpegExecute(session);
            if (session.completeCallback != null) {
                try {
                    session.completeCallback.apply(session);
                } catch (Exception e) {
                    android.util.Log.w(TAG, "Exception in the session complete callback", e);
                }
            }
        });
    }

    /**
     * Writes a fontconfig file that lists these directories (relative ones against the working
     * directory) and maps each font name to another; ffmpeg's subtitles filter finds its fonts
     * through it. The host's own font configuration is included too, as Android's system fonts
     * are on a device.
     */
    public static void setFontDirectoryList(Context context, List<String> fontDirectoryList,
                                            Map<String, String> fontNameMapping) {
        File dir = new File(context.getCacheDir(), "fontconfig");
        dir.mkdirs();
        File file = new File(dir, "fonts.conf");
        StringBuilder xml = new StringBuilder();
        xml.append("<?xml version=\"1.0\"?>\n<!DOCTYPE fontconfig SYSTEM \"fonts.dtd\">\n<fontconfig>\n");
        if (new File("/etc/fonts/fonts.conf").exists()) {
            xml.append("    <include ignore_missing=\"yes\">/etc/fonts/fonts.conf</include>\n");
        }
        for (String fontDirectory : fontDirectoryList) {
            xml.append("    <dir>").append(escape(new File(fontDirectory).getAbsolutePath())).append("</dir>\n");
        }
        if (fontNameMapping != null) {
            for (Map.Entry<String, String> mapping : fontNameMapping.entrySet()) {
                xml.append("    <match target=\"pattern\">\n")
                        .append("        <test qual=\"any\" name=\"family\"><string>")
                        .append(escape(mapping.getKey())).append("</string></test>\n")
                        .append("        <edit name=\"family\" mode=\"assign\" binding=\"same\"><string>")
                        .append(escape(mapping.getValue())).append("</string></edit>\n")
                        .append("    </match>\n");
            }
        }
        xml.append("</fontconfig>\n");
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            writer.write(xml.toString());
            fontConfigFile = file;
        } catch (IOException e) {
            android.util.Log.e(TAG, "Failed to set font directory", e);
        }
    }

    /**
     * Hands each line ffmpeg prints (it ends its progress lines with \r, the others with \n) to
     * the session's callbacks, and to the Android log as the redirection strategy says.
     */
    private static void readOutput(FFmpegSession session, Reader reader) throws IOException {
        boolean print = printsLogs(session);
        StringBuilder line = new StringBuilder();
        int c;
        while ((c = reader.read()) != -1) {
            if (c == '\n' || c == '\r') {
                if (line.length() > 0) {
                    deliver(session, line.toString(), print);
                    line.setLength(0);
                }
            } else {
                line.append((char) c);
            }
        }
        if (line.length() > 0) {
            deliver(session, line.toString(), print);
        }
    }

    private static void deliver(FFmpegSession session, String line, boolean print) {
        if (Statistics.isProgressLine(line)) {
            if (session.statisticsCallback != null) {
                try {
                    session.statisticsCallback.apply(Statistics.parse(session.sessionId, line));
                } catch (Exception e) {
                    android.util.Log.w(TAG, "Exception in the statistics callback", e);
                }
            }
        }
        if (session.logCallback != null) {
            try {
                session.logCallback.apply(new Log(session.sessionId, line));
            } catch (Exception e) {
                android.util.Log.w(TAG, "Exception in the log callback", e);
            }
        }
        if (print) {
            android.util.Log.d(TAG, line);
        }
    }

    /** There are no global callbacks here, so only the session's own log callback counts. */
    private static boolean printsLogs(FFmpegSession session) {
        LogRedirectionStrategy strategy = session.logRedirectionStrategy;
        if (strategy == null || strategy == LogRedirectionStrategy.NEVER_PRINT_LOGS) {
            return false;
        }
        if (strategy == LogRedirectionStrategy.ALWAYS_PRINT_LOGS
                || strategy == LogRedirectionStrategy.PRINT_LOGS_WHEN_GLOBAL_CALLBACK_NOT_DEFINED) {
            return true;
        }
        return session.logCallback == null;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
