package com.moengage.receiver;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;
import com.moengage.push.MoEPushWorker;

//Make sure you add this to the Application Manifest
public class MoEInstanceIDListener extends InstanceIDListenerService {

    /**
     * Called when the InstanceID token is updated.
     */
    @Override
    public void onTokenRefresh() {
        //Ask the push worker service to refresh the registration
        Intent updateGcmTokenService = new Intent(getApplicationContext(), MoEPushWorker.class);
        // The worker recognises a refresh only by this exact key, so the key must match on both
        // sides.
        updateGcmTokenService.putExtra("MOE_REG_REFRESH", true);
        startService(updateGcmTokenService);
    }
}
