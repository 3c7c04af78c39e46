/*
 * Responds to each instance ID token refresh reported by Google Play services by starting
 * RegistrationIntentService through an explicit intent.
 */
package com.CaldeBex.Valvirix;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;

public class MyInstanceIDListenerService extends InstanceIDListenerService {

    @Override
    public void onTokenRefresh() {

        Intent intent = new Intent(this, RegistrationIntentService.class);
        startService(intent);
    }
}
