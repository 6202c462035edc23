/*
 * Stand-in for Umeng's common SDK (com.umeng.umsdk:common), whose classes fail bytecode verification on the
 * JVM host: the one member this app calls, own code written from its caller.
 */
package com.umeng.commonsdk;

import android.content.Context;

import com.umeng.commonsdk.listener.OnGetOaidListener;

public class UMConfigure {

    /**
     * Answers with the device's OAID (the advertising id of the phone makers' alliance). No OAID
     * service runs here, so the answer is empty, as on a phone without one.
     */
    public static void getOaid(Context context, OnGetOaidListener listener) {
        if (listener != null) {
            listener.onGetOaid("");
        }
    }
}
