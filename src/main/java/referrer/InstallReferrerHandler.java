/*
 * Saves the referrer extra of a received broadcast to the app's preferences; if the extra is
 * missing or empty, nothing is written.
 */
package referrer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import utils.AppPreferences;

/**
 * Keeps the install referrer of an install referrer broadcast, for attribution.
 */
public class InstallReferrerHandler extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent.getStringExtra("referrer");
        if (!TextUtils.isEmpty(referrer)) {
            AppPreferences.getInstance(context).saveInstallReferrer(referrer);
        }
    }
}
