/*
 * Stand-in for the MoEngage push library's MoEHelper (the library's core is not served by any
 * registry). The MoEngage servers are not rebuilt: the helper counts the started activities and
 * keeps nothing else.
 */
package com.moe.pushlibrary;

import android.app.Activity;
import android.os.Bundle;

public class MoEHelper {

    public static final String TAG = "MoEHelper";

    private static int activityCount;

    public MoEHelper(Activity activity) {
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
