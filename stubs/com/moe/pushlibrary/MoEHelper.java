/*
 * Stand-in for the MoEngage push library's MoEHelper (the library's core is not served by any
 * registry). The MoEngage servers are not rebuilt: the helper counts the started activities and
 * writes tracked events and user attributes to logcat.
 */
package com.moe.pushlibrary;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.moe.pushlibrary.internal.MoEController;
import com.moengage.inapp.InAppManager;

import org.json.JSONObject;

public class MoEHelper {

    public static final String TAG = "MoEHelper";

    private static int activityCount;
    private static MoEHelper instance;

    private final MoEController controller = new MoEController();
    private boolean tracking;

    public MoEHelper(Activity activity) {
    }

    public static synchronized MoEHelper getInstance(Context context) {
        if (instance == null) {
            instance = new MoEHelper(null);
        }
        return instance;
    }

    public void setTracking(boolean tracking) {
        this.tracking = tracking;
    }

    /** The web page of a tapped notification is opened by the push handler; nothing is left here. */
    public void handleWebUrl() {
        tracking = false;
    }

    public MoEController getController() {
        return controller;
    }

    public InAppManager getInAppController() {
        return InAppManager.getInstance();
    }

    public void setUserAttribute(String name, Object value) {
        Log.d(TAG, "user attribute " + name + " " + value);
    }

    public void trackEvent(String event, JSONObject properties) {
        Log.d(TAG, "event " + event + " " + properties);
    }

    public static synchronized int getActivityCount() {
        return activityCount;
    }

    public void onStart(Activity activity) {
        synchronized (MoEHelper.class) {
            activityCount++;
        }
    }

    public void onStop(Activity activity) {
        synchronized (MoEHelper.class) {
            activityCount = Math.max(0, activityCount - 1);
        }
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void saveState(Bundle outState) {
    }

    public void restoreState(Bundle savedInstanceState) {
    }
}
