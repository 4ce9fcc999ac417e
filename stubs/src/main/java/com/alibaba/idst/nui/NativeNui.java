/*
 * Stand-in for Alibaba's NUI speech SDK (com.alibaba.idst.nui, not served here). There is no
 * recognition service here: initialize and setParams succeed (0), and a file transcription
 * ends, on the engine's own thread, with a final result event whose result has no sentences
 * (the service's success status with no recognized text). A cancelled task sends no event.
 */
package com.alibaba.idst.nui;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NativeNui {
    /** The service's status code of a finished recognition. */
    private static final int STATUS_SUCCESS = 20000000;

    private INativeFileTransCallback callback;
    private ExecutorService worker;
    private final Set<String> pending = Collections.synchronizedSet(new HashSet<>());

    public synchronized int initialize(INativeFileTransCallback callback, String parameters,
                                       Constants.LogLevel level) {
        this.callback = callback;
        if (worker == null) {
            worker = Executors.newSingleThreadExecutor(runnable -> {
                Thread thread = new Thread(runnable, "nui");
                thread.setDaemon(true);
                return thread;
            });
        }
        return 0;
    }

    public int setParams(String params) {
        return 0;
    }

    /**
     * Starts a transcription and writes its 32-character task id into taskId. Returns 0, or a
     * non-zero code when the engine is not initialized.
     */
    public synchronized int startFileTranscriber(String params, byte[] taskId) {
        if (callback == null || worker == null) {
            return -1;
        }
        String id = UUID.randomUUID().toString().replace("-", "");
        byte[] idBytes = id.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(idBytes, 0, taskId, 0, Math.min(idBytes.length, taskId.length));
        INativeFileTransCallback listener = callback;
        pending.add(id);
        worker.submit(() -> {
            if (!pending.remove(id)) {
                return;
            }
            String result = "{\"status\":" + STATUS_SUCCESS + ",\"flash_result\":{\"sentences\":[]}}";
            listener.onFileTransEventCallback(Constants.NuiEvent.EVENT_FILE_TRANS_RESULT, 0, 1,
                    new AsrResult(result), id);
        });
        return 0;
    }

    public int cancelFileTranscriber(String taskId) {
        pending.remove(taskId);
        return 0;
    }

    public synchronized int release() {
        callback = null;
        if (worker != null) {
            worker.shutdownNow();
            worker = null;
        }
        pending.clear();
        return 0;
    }
}
