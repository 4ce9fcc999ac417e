/*
 * Stand-in for Alibaba's NUI speech SDK (com.alibaba.idst.nui, not served here): a recognition
 * result; asrResult holds the service's JSON answer.
 */
package com.alibaba.idst.nui;

public class AsrResult {
    public String asrResult;

    public AsrResult(String asrResult) {
        this.asrResult = asrResult;
    }
}
