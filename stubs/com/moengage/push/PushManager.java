/*
 * Stand-in for the MoEngage push library's PushManager (the library's core is not served by any
 * registry). It keeps the push token and hands messages to its PushHandler: a message becomes a
 * notification (gcm_title, gcm_alert) whose tap opens PushTracker; a tapped notification opens
 * its gcm_webUrl, else its gcm_activityName screen, else the app's launcher.
 */
package com.moengage.push;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.moe.pushlibrary.activities.PushTracker;
import com.moengage.config.MoEPreferences;

public class PushManager {

    public interface PushHandler {
        String registerForToken(Context context);

        void handleIntent(Context context, Intent intent);

        void deleteToken(Context context, String token);
    }

    private static PushManager instance;

    private final com.moengage.push.PushHandler pushHandler = new DefaultHandler();

    public static synchronized PushManager getInstance(Context context) {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    public com.moengage.push.PushHandler getPushHandler() {
        return pushHandler;
    }

    public void storeToken(Context context, String token) {
        MoEPreferences.getInstance().setToken(context, token);
    }

    private static final class DefaultHandler implements com.moengage.push.PushHandler {

        @Override
        public void onMessageReceived(Context context, Bundle payload) {
            if (!MoEPushUtils.isMoEngageBundle(payload)) {
                return;
            }
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel("moe_default", "Notifications",
                    NotificationManager.IMPORTANCE_DEFAULT));
            Intent tap = new Intent(context, PushTracker.class).putExtras(payload);
            int id = (int) System.currentTimeMillis();
            PendingIntent content = PendingIntent.getActivity(context, id, tap,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            manager.notify(id, new NotificationCompat.Builder(context, "moe_default")
                    .setSmallIcon(context.getApplicationInfo().icon)
                    .setContentTitle(payload.getString("gcm_title"))
                    .setContentText(payload.getString("gcm_alert"))
                    .setContentIntent(content)
                    .setAutoCancel(true)
                    .build());
        }

        @Override
        public void handlePayload(Context context, Bundle payload) {
        }

        @Override
        public void handleIntent(Context context, Intent intent) {
        }

        @Override
        public void handleExtras(Activity activity, Bundle extras) {
            Intent open;
            String webUrl = extras.getString("gcm_webUrl");
            String screen = extras.getString("gcm_activityName");
            if (!TextUtils.isEmpty(webUrl)) {
                open = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl));
            } else if (!TextUtils.isEmpty(screen)) {
                open = new Intent().setClassName(activity, screen).putExtras(extras);
            } else {
                open = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
            }
            if (open != null) {
                activity.startActivity(open);
            }
        }
    }
}
