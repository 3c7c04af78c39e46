/*
 * Runs once per start request on the IntentService worker thread, asks the Google instance ID API
 * for a GCM token with the app's sender ID, and shares it through AppSession and the push manager.
 * Any failure is caught and only logged, leaving the session tokens unchanged.
 */
package com.CaldeBex.Valvirix;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.CaldeBex.Valvirix.utilities.AppSession;
import com.google.android.gms.iid.InstanceID;
import com.moengage.push.PushManager;

public class RegistrationIntentService extends IntentService {

    private static final String[] topics = {"global"};

    public RegistrationIntentService() {
        super("RegIntentService");
    }

    @SuppressLint("NewApi")
    @Override
    protected void onHandleIntent(Intent intent) {

        try {

            InstanceID instanceID = InstanceID.getInstance(this);
            String token = instanceID.getToken(getString(R.string.gcm_defaultSenderId),
                    "GCM", null);

            Log.i("Token", "GCM Registration Token received");

            // The same token is stored twice, in gcmToken and in deviceToken, and the push manager
            // also receives it.
            AppSession.gcmToken = token;
            // the token the walkthrough registers with the shop (insert-push-notification.php)
            AppSession.deviceToken = token;

            PushManager.getInstance(getApplicationContext()).storeToken(getApplicationContext(), token);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
