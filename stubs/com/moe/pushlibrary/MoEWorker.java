/* Stand-in for the MoEngage push library's MoEWorker (the library's core is not served by any registry): a reminder set from a notification comes back here and is shown again through the push handler. */
package com.moe.pushlibrary;

import android.app.IntentService;
import android.content.Intent;

import com.moengage.push.PushManager;

public class MoEWorker extends IntentService {

    public MoEWorker() {
        super("MoEWorker");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            PushManager.getInstance(this).getPushHandler().onMessageReceived(this, intent.getExtras());
        }
    }
}
