/*
 * Handles incoming push messages and new registration tokens. onMessageReceived hands Welraro
 * pushes to its SDK and routes the rest by their source field. WebEngage pushes go to the
 * WebEngage SDK and are stored locally, while Valvirix consultation pushes are stored, posted on
 * the EventBus and shown as a notification that opens AppUriSchemeHandler. Storing runs on a new
 * thread per message: insertData writes a NotificationEntity to the Room database, reads back that
 * user's notifications and saves their dates as a JSON list in preferences. onNewToken passes the
 * token to WebEngage and Welraro and saves non-empty ones.
 */
package com.caldebex.valvirix;

import base.FontUtils;

import ai.welraro.android.wrapper.sdk.WelraroSDK;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import compat.NotificationChannelHelper;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.caldebex.valvirix.data.db.ValvirixDatabase;
import com.obretia.valvirix.base.model.ConsultationNotification;
import com.obretia.valvirix.base.model.CustomPushNotificationResponse;
import com.obretia.valvirix.base.model.NewConsultationNotification;
import com.webengage.sdk.android.WebEngage;

import utils.AppLogger;
import utils.AppPreferences;
import utils.DateTimeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import androidx.room.Room;

import support.BuildSupport;

import notifications.NotificationDao;
import notifications.NotificationEntity;

public class ValvirixFirebaseMessagingService extends FirebaseMessagingService {

    private static final String SOURCE_CONSULTATION = "CONSULT";
    private static final String SOURCE_VALVIRIX = "Valvirix";
    private static final String SOURCE_WEB_ENGAGE = "webengage";
    /**
     * Data key holding the JSON payload of WebEngage pushes, read first in handleCustomPush.
     */
    private static final String KEY_NOTIFICATION = "notification";

    private void showConsultationNotification(Map<String, String> map) {
        try {
            // This object is sent to storage, the EventBus and the chat route; keys missing from
            // the map leave its fields null, and its body is always set empty.
            NewConsultationNotification consultationResponse = new NewConsultationNotification();
            consultationResponse.setConsultationId(map.get("consultationId"));
            consultationResponse.setTitle(map.get("title"));
            consultationResponse.setSource(map.get("source"));
            consultationResponse.setBody("");
            consultationResponse.setUserId(map.get("userId"));
            consultationResponse.setConsultationtype(map.get("consultationtype"));
            consultationResponse.setNotificationType(map.get("notificationType"));

            final CustomPushNotificationResponse customPushResponse = new CustomPushNotificationResponse();
            // A missing title or body becomes an empty string in the stored record.
            customPushResponse.setNotificationTitle(map.get("title") != null ? map.get("title") : "");
            customPushResponse.setNotificationMessage(map.get("body") != null ? map.get("body") : "");
            // Every record built in this class uses this same timestamp pattern.
            customPushResponse.setDate(DateTimeUtils.getInstance().format("yyyy-MM-dd'T'HH:mm:ss"));
            customPushResponse.setImgUrl("");
            customPushResponse.setIdentifier("");
            customPushResponse.setActionLink("");
            // Only this path stores consultation data; handleCustomPush stores an empty string
            // there.
            customPushResponse.setConsultationData(new Gson().toJson(consultationResponse));
            customPushResponse.setUserID(AppPreferences.getInstance(this.getApplicationContext()).getUserId());
            // Storage starts on its own thread before the notification is built, so a later
            // failure in this method does not undo it.
            sendInBackground(customPushResponse);
            // An open chat of this consultation hears the doctor's event at once.
            org.greenrobot.eventbus.EventBus.getDefault().post(consultationResponse);

            String channelId = getString(R.string.consultation_notification_channel_id);
            String channelName = getString(R.string.consultation_notification_channel_name);
            final Intent intent = new Intent(this, AppUriSchemeHandler.class);
            // With CLEAR_TOP and SINGLE_TOP, an AppUriSchemeHandler already on top of the task is
            // reused and receives the intent through onNewIntent.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            Bundle bundle = new Bundle();
            // This extra is the key AppUriSchemeHandler checks before routing to the consultation
            // chat.
            bundle.putString("CONSULTATION_NOTIFICATION_DATA", new Gson().toJson(consultationResponse));
            intent.putExtras(bundle);
            // A fresh request code keeps each PendingIntent distinct, so one consultation's extras
            // do not replace another's; from Android 12 the intent is mutable, below it immutable.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, FontUtils.nextRequestCode(), intent,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            final NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setContentTitle(consultationResponse.getTitle())
                    .setContentText(map.get("body") != null ? map.get("body") : "")
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setSound(defaultSoundUri)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true);

            // Channels exist only from Android 8.0; creating one with an id that already exists
            // does not duplicate it, so this runs on every message.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                BuildSupport.ensureOreo();
                NotificationChannel channel = NotificationChannelHelper.create(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
                NotificationManager notificationManager = getSystemService(NotificationManager.class);
                notificationManager.createNotificationChannel(channel);
            }

            final NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
            // A fresh code is also used as the notification id, so consecutive consultation pushes
            // show separately instead of replacing each other.
            notificationManager.notify(FontUtils.nextRequestCode(), notificationBuilder.build());
        } catch (Exception e) {
            // Failures are logged; if one happens before notify, no notification is shown.
            AppLogger.getInstance().logError("ValvirixFirebaseMessagingService_showConsultationNotification", e.getMessage(), e);
        }

    }

    private void handleCustomPush(Map<String, String> map) {
        // The notification key is used first; message_data is read only when that key is absent or
        // empty.
        if (map.size() > 0 && map.containsKey(KEY_NOTIFICATION) && !TextUtils.isEmpty(map.get(KEY_NOTIFICATION))) {
            String pubNub = map.get(KEY_NOTIFICATION);
            // Text that fails the trial parse is replaced by an empty string, for which Gson
            // returns null, so every field below falls back to empty.
            final ConsultationNotification consultationResponse = new Gson().fromJson(isNotJson(pubNub) ? "" : pubNub, ConsultationNotification.class);
            String title = consultationResponse != null && !TextUtils.isEmpty(consultationResponse.getTitle()) ? consultationResponse.getTitle() : "";
            String message = consultationResponse != null && consultationResponse.getBody() != null && !TextUtils.isEmpty(consultationResponse.getBody().getMessage()) ? consultationResponse.getBody().getMessage() : "";
            // The chat id becomes the identifier of the stored record.
            String identifier = consultationResponse != null && consultationResponse.getBody() != null && !TextUtils.isEmpty(consultationResponse.getBody().getChatId()) ? consultationResponse.getBody().getChatId() : "";

            final CustomPushNotificationResponse customPushResponse = new CustomPushNotificationResponse();
            customPushResponse.setNotificationTitle(title);
            customPushResponse.setNotificationMessage(message);
            customPushResponse.setDate(DateTimeUtils.getInstance().format("yyyy-MM-dd'T'HH:mm:ss"));
            customPushResponse.setImgUrl("");
            customPushResponse.setIdentifier(identifier);
            customPushResponse.setActionLink("");
            customPushResponse.setUserID(AppPreferences.getInstance(this.getApplicationContext()).getUserId());
            customPushResponse.setConsultationData("");
            sendInBackground(customPushResponse);


        } else if (map.size() > 0 && map.containsKey("message_data") && !TextUtils.isEmpty(map.get("message_data"))) {
            String messageData = map.get("message_data");
            final JsonObject consultationResponse = new Gson().fromJson(messageData, JsonObject.class);
            // Each field is used only when present, non-null and non-empty, else empty; for
            // example {"title":"Hi"} gives title Hi and an empty message, image, identifier and
            // action link.
            String title = consultationResponse.has("title") && consultationResponse.get("title") != null && !consultationResponse.get("title").isJsonNull() && consultationResponse.get("title").getAsString() != null && !TextUtils.isEmpty(consultationResponse.get("title").getAsString()) ? consultationResponse.get("title").getAsString() : "";
            String message = consultationResponse.has("message") && consultationResponse.get("message") != null && !consultationResponse.get("message").isJsonNull() && consultationResponse.get("message").getAsString() != null && !TextUtils.isEmpty(consultationResponse.get("message").getAsString()) ? consultationResponse.get("message").getAsString() : "";
            // The image comes from expandableDetails.image, and the action link below comes from
            // cta.actionLink.
            String img = consultationResponse.has("expandableDetails") && consultationResponse.get("expandableDetails") != null && !consultationResponse.get("expandableDetails").isJsonNull() && consultationResponse.get("expandableDetails").getAsJsonObject() != null && consultationResponse.get("expandableDetails").getAsJsonObject().has("image") && consultationResponse.get("expandableDetails").getAsJsonObject().get("image") != null && !consultationResponse.get("expandableDetails").getAsJsonObject().get("image").isJsonNull() && consultationResponse.get("expandableDetails").getAsJsonObject().get("image").getAsString() != null && !TextUtils.isEmpty(consultationResponse.get("expandableDetails").getAsJsonObject().get("image").getAsString()) ? consultationResponse.get("expandableDetails").getAsJsonObject().get("image").getAsString() : "";
            String identifier = consultationResponse.has("identifier") && consultationResponse.get("identifier") != null && !consultationResponse.get("identifier").isJsonNull() && consultationResponse.get("identifier").getAsString() != null && !TextUtils.isEmpty(consultationResponse.get("identifier").getAsString()) ? consultationResponse.get("identifier").getAsString() : "";
            String actionLink = consultationResponse.has("cta") && consultationResponse.get("cta") != null && !consultationResponse.get("cta").isJsonNull() && consultationResponse.get("cta").getAsJsonObject() != null && consultationResponse.get("cta").getAsJsonObject().has("actionLink") && consultationResponse.get("cta").getAsJsonObject().get("actionLink") != null && !consultationResponse.get("cta").getAsJsonObject().get("actionLink").isJsonNull() && consultationResponse.get("cta").getAsJsonObject().get("actionLink").getAsString() != null && !TextUtils.isEmpty(consultationResponse.get("cta").getAsJsonObject().get("actionLink").getAsString()) ? consultationResponse.get("cta").getAsJsonObject().get("actionLink").getAsString() : "";

            final CustomPushNotificationResponse customPushResponse = new CustomPushNotificationResponse();
            customPushResponse.setNotificationTitle(title);
            customPushResponse.setNotificationMessage(message);
            customPushResponse.setDate(DateTimeUtils.getInstance().format("yyyy-MM-dd'T'HH:mm:ss"));
            customPushResponse.setImgUrl(img);
            customPushResponse.setIdentifier(identifier);
            customPushResponse.setActionLink(actionLink);
            customPushResponse.setUserID(AppPreferences.getInstance(this.getApplicationContext()).getUserId());
            customPushResponse.setConsultationData("");
            sendInBackground(customPushResponse);

        }
    }

    private void sendInBackground(CustomPushNotificationResponse customPushResponse) {
        final CustomPushNotificationResponse pushNotificationResponse = customPushResponse;
        // A new thread per record runs insertData off the caller's thread, so records from pushes
        // arriving close together may be written in any order.
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                insertData(pushNotificationResponse);
            }
        });
        thread.start();
    }

    /**
     * Only the "webengage" and "Valvirix" sources are handled; any other, including empty, is
     * dropped. WebEngage pushes go to its SDK and are also stored locally.
     */
    private void dispatchBySource(String source, Map<String, String> map) {
        if (!TextUtils.isEmpty(source))
            switch (source) {
                case SOURCE_WEB_ENGAGE:
                    // The raw data map goes to WebEngage before the local copy is stored.
                    WebEngage.get().receive(map);
                    handleCustomPush(map);
                    break;
                case SOURCE_VALVIRIX:
                    showConsultationNotification(map);
                    break;
                default:
                    break;
            }
    }

    private void handleSource(Map<String, String> map) {
        // Messages without a source key are ignored; an empty source stays empty here and is then
        // dropped by dispatchBySource.
        if (map.containsKey("source")) {
            String source = "";
            if (!TextUtils.isEmpty(map.get("source")))
                source = map.get("source");
            dispatchBySource(source, map);
        }
    }

    private void insertData(CustomPushNotificationResponse customPushNotificationResponse) {
        try {
            // Fields are copied from the response as they are, so the empty strings set by the
            // callers stay empty.
            NotificationEntity notificationEntity = new NotificationEntity();
            notificationEntity.setIdentifier(customPushNotificationResponse.getIdentifier());
            notificationEntity.setTitle(customPushNotificationResponse.getNotificationTitle());
            notificationEntity.setMessage(customPushNotificationResponse.getNotificationMessage());
            notificationEntity.setDate(customPushNotificationResponse.getDate());
            notificationEntity.setImgUrl(customPushNotificationResponse.getImgUrl());
            notificationEntity.setActionLink(customPushNotificationResponse.getActionLink());
            notificationEntity.setUserId(customPushNotificationResponse.getUserID());
            notificationEntity.setConsultationData(customPushNotificationResponse.getConsultationData());

            // A database instance is built for each insert and closed in the finally block below;
            // allowMainThreadQueries lifts Room's main-thread check, although this runs on the
            // thread from sendInBackground.
            ValvirixDatabase appDatabase = Room.databaseBuilder(this, ValvirixDatabase.class, "valvirix.db")
                    .allowMainThreadQueries()
                    .build();

            final NotificationDao notificationDao = appDatabase.notificationDao();
            List<NotificationEntity> notificationEntityList;
            try {
                notificationDao.insert(notificationEntity);
                // The user's notifications are read back after the insert, so the list includes
                // the record just written.
                notificationEntityList = notificationDao.getNotifications(customPushNotificationResponse.getUserID());
            } finally {
                appDatabase.close();
            }

            // Only the dates are carried into the saved list; for example, three stored rows give
            // a JSON array of three entries holding their dates. An empty result leaves the saved
            // list unchanged.
            if (notificationEntityList != null && notificationEntityList.size() > 0) {
                List<CustomPushNotificationResponse> list = new ArrayList<>();
                for (NotificationEntity notificationEntityData : notificationEntityList) {
                    final CustomPushNotificationResponse data = new CustomPushNotificationResponse();
                    data.setDate(!TextUtils.isEmpty(notificationEntityData.getDate()) ? notificationEntityData.getDate() : "");
                    list.add(data);
                }
                String json = new Gson().toJson(list);
                AppPreferences.getInstance(this).saveNotificationList(json);
            }
        } catch (SQLiteException | IllegalStateException e) {
            AppLogger.getInstance().logError("insertData:${" + e + "}", e.toString(), e);
        }
    }

    // Returns true when the text can't be parsed as a ConsultationNotification.
    private boolean isNotJson(String text) {
        // Starts true and becomes false only when the parse completes without throwing.
        boolean exception = true;
        try {
            new Gson().fromJson(text, ConsultationNotification.class);
            exception = false;
        } catch (IllegalStateException | JsonSyntaxException ignored) {
        }
        return exception;
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Welraro pushes go to its SDK and never reach source routing.
        if (remoteMessage != null && remoteMessage.getData() != null) {
            final Map<String, String> map = remoteMessage.getData();
            if (map != null) {
                if (WelraroSDK.INSTANCE.isWelraroNotification(map)) {
                    WelraroSDK.INSTANCE.handleNotification(getApplicationContext(), map, R.drawable.ic_launcher);
                } else {
                    // Non-Welraro messages are routed by their source key in handleSource.
                    handleSource(map);
                }
            }
        }
    }


    // Receives a new push registration token.
    @Override
    public void onNewToken(String token) {
        // The token goes to WebEngage and Welraro even when empty. Only a non-empty token is saved
        // and marked synced.
        super.onNewToken(token);
        WebEngage.get().setRegistrationID(token);
        if (!TextUtils.isEmpty(token)) {
            AppPreferences sharedPreferences = AppPreferences.getInstance(getApplicationContext());
            sharedPreferences.setFcmToken(token);
            sharedPreferences.setFcmTokenSynced(true);
        }
        WelraroSDK.INSTANCE.setNotificationToken(getApplicationContext(), token);
    }
}
