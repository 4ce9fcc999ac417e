/*
 * Stand-in for Umeng's common SDK (com.umeng.umsdk:common, not served here): the OAID callback
 * interface, with the SDK's signature.
 */
package com.umeng.commonsdk.listener;

public interface OnGetOaidListener {
    void onGetOaid(String oaid);
}
