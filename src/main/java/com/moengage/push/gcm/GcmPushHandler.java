/*
 * Obtains a push token for the device and routes incoming push intents. registerForToken picks one
 * of two registration routes based on isGcmAvailable: the Instance ID API or legacy
 * GoogleCloudMessaging.register. A successful token is saved through PushManager. On failure it
 * logs a push-failure event and asks MoEController to schedule device registration again.
 * handleIntent, handleBundle and dispatchBundle process payloads directly only off the main
 * thread; on the main thread, handleIntent passes the work to the MoEPushWorker service instead.
 */
package com.moengage.push.gcm;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import androidx.legacy.content.WakefulBroadcastReceiver;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;
import com.moe.pushlibrary.MoEHelper;
import com.moe.pushlibrary.internal.MoEController;
import com.moe.pushlibrary.utils.DebugConfig;
import com.moengage.config.MoEPreferences;
import com.moengage.push.MoEPushWorker;
import com.moengage.push.PushManager;

public class GcmPushHandler implements PushManager.PushHandler {

    private final String senderIdKey = "SENDER_ID";

    private static final boolean debug = DebugConfig.isDebugEnabled();

    @Override
    public String registerForToken(Context context) {

        MoEPreferences preferences = MoEPreferences.getInstance();
        // The user is marked as not existing before any registration attempt, so this flag changes
        // even when no token is obtained.
        preferences.setExistingUser(context, false);

        if (isGcmAvailable()) {
            if (debug) Log.d(MoEHelper.TAG, "PushHandlerImpl : registerForGCM will use instance ID");


            InstanceID instanceID = InstanceID.getInstance(context);
            try {
                String senderId = preferences.getSenderId(context);
                // Instance ID getToken is a blocking call, so callers should not run this method
                // on the main thread; the sender id read from preferences is passed as the
                // authorized entity.
                String token = instanceID.getToken(senderId, GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);
                // An empty token is neither stored nor retried; only an exception leads to the
                // scheduled re-registration.
                if (!TextUtils.isEmpty(token)) {
                    PushManager.getInstance(context).storeToken(context, token);
                    return token;
                }
                return null;
            } catch (Exception e) {
                String error = e.getMessage();
                MoEHelper.getInstance(context).getController().logPushFailureEvent(context, error);
                //Since Token updation was a Failure, Going to Schedule the Job
                MoEController.scheduleDeviceRegistration(context);
                if (debug) Log.e(MoEHelper.TAG, "PushHandlerImpl : registerForGCM ", e);
            }
        } else {
            if (debug)
                Log.d(MoEHelper.TAG, "PushHandlerImpl : registerForGCM is not using instance ID");

            try {
                String senderId = preferences.getSenderId(context);
                // Without a sender id the legacy path returns null at once, with no failure event
                // and no scheduled retry.
                if (TextUtils.isEmpty(senderId)) return null;
                GoogleCloudMessaging cloudMessaging = GoogleCloudMessaging.getInstance(context);
                String newGcmToken = cloudMessaging.register(senderId);
                PushManager.getInstance(context).storeToken(context, newGcmToken);
                return newGcmToken;
            } catch (Exception e) {
                String error = e.getMessage();
                MoEHelper.getInstance(context).getController().logPushFailureEvent(context, error);
                //Since Token updation was a Failure, Going to Schedule the Job
                MoEController.scheduleDeviceRegistration(context);
                if (debug) Log.e(MoEHelper.TAG, "PushHandlerImpl:registerForGCM ", e);
            }
        }
        // Reached only after an exception in either branch, since both success paths return
        // earlier.
        return null;
    }

    @Override
    public void handleIntent(Context context, Intent intent) {

        if (intent != null) {
            if ("com.google.android.c2dm.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = intent.getStringExtra("registration_id");
                // Storing the token on the main thread could block the UI, so the registration id
                // is forwarded to the worker service instead.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    //Token has been received on the main Application thread
                    //Since we don't want to block the main(UI) thread, store the token from a background service
                    Intent gcmTokenFoundIntent = new Intent(context, MoEPushWorker.class);
                    gcmTokenFoundIntent.putExtra("registration_id", regId);
                    context.startService(gcmTokenFoundIntent);
                } else {
                    PushManager.getInstance(context).storeToken(context, regId);
                }
            } else {

                Bundle payload = intent.getExtras();


                GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(context);

                String messageType = gcm.getMessageType(intent);
                // Only non-empty payloads of the plain message type are handled; other GCM message
                // types are dropped here.
                if (payload != null && !payload.isEmpty() && GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
                    // On the main thread, the same intent is retargeted at MoEPushWorker and
                    // started as a wakeful service so the device stays awake until the worker
                    // runs; the worker is then expected to process it off the main thread.
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        //let service handle this
                        ComponentName comp = new ComponentName(context.getPackageName(),
                                MoEPushWorker.class.getName());
                        // Start the service, keeping the device awake while it is launching.
                        WakefulBroadcastReceiver.startWakefulService(context, (intent.setComponent(comp)));
                    } else {
                        //broadcast is being executed on the service's background thread, process the push.
                        PushManager.getInstance(context).getPushHandler().onMessageReceived(context, payload);
                    }
                }
            }
        }
    }

    /**
     * Identical to dispatchBundle, so a payload passed here on the main thread is dropped.
     */
    public void handleBundle(Context context, Bundle payload) {
        dispatchBundle(context, payload);
    }

    @Override
    public void deleteToken(Context context, String token) {

        MoEPreferences preferences = MoEPreferences.getInstance();
        if (isGcmAvailable()) {
            if (debug)
                Log.d(MoEHelper.TAG, "PushHandlerImpl : delete token will use instance ID");
            InstanceID instanceID = InstanceID.getInstance(context);
            try {
                // The value passed to deleteToken is used as the authorized entity, the same role
                // the sender id plays in registerForToken, so a null token falls back to it.
                if (token == null) {
                    token = preferences.getSenderId(context);
                }
                instanceID.deleteToken(token, GoogleCloudMessaging.INSTANCE_ID_SCOPE);
            } catch (Exception e) {
                if (debug) Log.e(MoEHelper.TAG, "PushHandlerImpl : delete GCM Token ", e);
            }
        } else {
            if (debug)
                Log.d(MoEHelper.TAG, "PushHandlerImpl : delete token is not using instance ID");
            try {
                if (null == token) {
                    token = preferences.getSenderId(context);
                }

                GoogleCloudMessaging cloudMessaging = GoogleCloudMessaging.getInstance(context);
                // The legacy path unregisters the app as a whole and then clears the stored token;
                // the Instance ID branch leaves the stored token untouched.
                cloudMessaging.unregister();
                preferences.setToken(context, null);
            } catch (Exception e) {
                if (debug) Log.e(MoEHelper.TAG, "PushHandlerImpl:unregister() for GCM ", e);
            }
        }
    }

    /*
        Processes a received message payload; ignored when called on the main thread.
         */
    public void dispatchBundle(Context context, Bundle payload) {
        if (payload != null) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                //broadcast is being executed on the service's background thread, process the push.
                PushManager.getInstance(context).getPushHandler().onMessageReceived(context, payload);
            }
        }
    }

    public static boolean isGcmAvailable() {
        // Compares the version constant compiled into the Play services client library, so the
        // result is fixed for a given build and does not depend on the device.
        return GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE >= 7500000L;
    }


}
