/*
 * Stand-in for the MoEngage push library's in-app manager (the library's in-app engine and its
 * campaign server are not served or rebuilt): no campaign is ever pending, so nothing is shown.
 */
package com.moengage.inapp;

public class InAppManager {

    private static final InAppManager INSTANCE = new InAppManager();

    private boolean showing;

    public static InAppManager getInstance() {
        return INSTANCE;
    }

    public void showInApp() {
        showing = false;
    }

    public void onInAppClosed() {
        showing = false;
    }

    public boolean isShowing() {
        return showing;
    }
}
