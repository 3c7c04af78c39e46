/*
 * Opens the messaging app, addressed to the phone number in the starting intent and filled with
 * the message text. It then clears the notification of the business id it carries and stops
 * itself. Binding is refused.
 */
package ai.welraro.android.sdk.notification;

import ai.welraro.android.sdk.internal.WelraroUtils;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

/** The "Send SMS" action of a chat notification: opens the messaging app with number and text. */
public class SendTextService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            Intent sms = new Intent(Intent.ACTION_SENDTO,
                    Uri.parse("smsto:" + intent.getStringExtra("intent_extra_key_phone_number")));
            // "sms_body" is the extra messaging apps read as the draft text; a missing message
            // leaves it null.
            sms.putExtra("sms_body", intent.getStringExtra("intent_extra_key_message"));
            sms.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(sms);
            // A missing business id reads as 0, and 0 is what gets passed on.
            WelraroUtils.clearNotificationForBusiness(this, intent.getIntExtra("intent_extra_key_business_id", 0));
        }
        stopSelf();
        // The service runs for one request only, so it isn't recreated after being killed.
        return START_NOT_STICKY;
    }
}
