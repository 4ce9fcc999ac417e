/*
 * Stand-in for Alibaba's NUI speech SDK (com.alibaba.idst.nui, not served here): the listener of
 * a file transcription.
 */
package com.alibaba.idst.nui;

public interface INativeFileTransCallback {
    void onFileTransEventCallback(Constants.NuiEvent event, int resultCode, int finish,
                                  AsrResult asrResult, String taskId);
}
