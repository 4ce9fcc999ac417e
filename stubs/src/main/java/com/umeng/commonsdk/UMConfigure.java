/*
 * Stand-in for Umeng's common SDK configuration (com.umeng.umsdk:common, not served here): the
 * calls the app makes, with the SDK's signatures. It records and sends nothing.
 */
package com.umeng.commonsdk;

import android.content.Context;

import com.umeng.commonsdk.listener.OnGetOaidListener;

public final class UMConfigure {
    private UMConfigure() {}

    /** Would report whether the user accepted the privacy policy; sends nothing here. */
    public static void submitPolicyGrantResult(Context context, boolean granted) {
    }

    /**
     * Asks for the device's OAID. No OAID provider exists on this host, so the listener is
     * answered at once with an empty id, as the SDK does on devices without one.
     */
    public static void getOaid(Context context, OnGetOaidListener listener) {
        if (listener != null) {
            listener.onGetOaid("");
        }
    }
}
