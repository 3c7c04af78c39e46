/*
 * Stand-in for the MoEngage push library's server client (the MoEngage servers are not rebuilt):
 * with no push server to reach, a device is never registered, no geofence is fetched and no
 * in-app is triggered.
 */
package com.moe.pushlibrary.internal;

import android.content.Context;

import com.moe.pushlibrary.models.Event;
import com.moe.pushlibrary.models.InAppMessage;

public final class PushSender {

    private PushSender() {
    }

    public static boolean addDevice(Context context) {
        return false;
    }

    public static void syncGeoFences(Context context, String url) {
    }

    public static InAppMessage fetchAutoTriggerInApp(Context context, Event event) {
        return null;
    }
}
