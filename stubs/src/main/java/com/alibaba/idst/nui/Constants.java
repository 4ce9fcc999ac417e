/*
 * Stand-in for Alibaba's NUI speech SDK (com.alibaba.idst.nui, not served here): the event and
 * log-level constants the app passes and tests.
 */
package com.alibaba.idst.nui;

public class Constants {
    private Constants() {}

    public enum NuiEvent {
        EVENT_FILE_TRANS_CONNECTED,
        EVENT_FILE_TRANS_UPLOADED,
        EVENT_FILE_TRANS_RESULT,
        EVENT_ASR_ERROR
    }

    public enum LogLevel {
        LOG_LEVEL_VERBOSE
    }
}
