/*
 * Opens the phone dialler with the number carried in the starting intent, then clears the
 * notification of the business id it carries and stops itself. Binding is refused, so the service
 * works only when started.
 */
package ai.welraro.android.sdk.notification;

import ai.welraro.android.sdk.internal.WelraroUtils;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

/** The "Call" action of a chat notification: opens the dialler with the number. */
public class CallService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String number = intent.getStringExtra("intent_extra_key_phone_number");
            // A missing number extra is joined into the URI as the text "null".
            Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
            dial.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(dial);
            // A missing business id reads as 0, and 0 is what gets passed on.
            WelraroUtils.clearNotificationForBusiness(this, intent.getIntExtra("intent_extra_key_business_id", 0));
        }
        stopSelf();
        // The service stops right after one request and asks not to be restarted.
        return START_NOT_STICKY;
    }
}
