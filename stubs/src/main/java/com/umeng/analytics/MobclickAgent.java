/*
 * Stand-in for Umeng analytics (com.umeng.umsdk:common / analytics, not served here): the calls
 * the app makes, with the SDK's signatures. It records and sends nothing.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public final class MobclickAgent {
    private MobclickAgent() {}

    /** Would count an event with its attributes; sends nothing here. */
    public static void onEventObject(Context context, String eventId, Map<String, Object> attributes) {
    }

    /** Would tie later events to the signed-in user; sends nothing here. */
    public static void onProfileSignIn(String userId) {
    }

    /** Would end the signed-in user's profile; sends nothing here. */
    public static void onProfileSignOff() {
    }
}
