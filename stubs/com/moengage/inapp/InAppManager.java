/*
 * Stand-in for the MoEngage push library's in-app manager (the library's in-app engine and its
 * campaign server are not served or rebuilt): no campaign is ever pending, so nothing is shown.
 */
package com.moengage.inapp;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.moe.pushlibrary.models.InAppMessage;

public class InAppManager {

    public interface DisplayCondition {
        boolean shouldShow(InAppMessage message);
    }

    private static final InAppManager INSTANCE = new InAppManager();

    public static InAppManager getInstance() {
        return INSTANCE;
    }

    public void showInApp() {
    }

    public void showInApp(View view, InAppMessage message, boolean orientationChange) {
    }

    public void showSelfHandled(Context context, InAppMessage message) {
    }

    public void onInAppClosed() {
    }

    public void clearInAppState(Context context) {
    }

    public InAppMessage getInAppMessage(String screen, InAppMessage.TYPE type, Context context) {
        return null;
    }

    public InAppMessage getLinkedInApp(Context context, String details) {
        return null;
    }

    public void refreshInApps(Context context) {
    }

    public boolean isInAppEnabled() {
        return false;
    }

    /** The library's screen tracking is not rebuilt: no current activity is known. */
    public Activity getCurrentActivity() {
        return null;
    }

    /** No display condition is set: every in-app may show. */
    public DisplayCondition getDisplayCondition() {
        return null;
    }
}
