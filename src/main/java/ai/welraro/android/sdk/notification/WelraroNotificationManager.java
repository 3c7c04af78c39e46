/*
 * Turns incoming push payloads into chat messages or data syncs, and posts system notifications
 * for received chats. Both handleNotification overloads end in one Bundle path: it either fetches
 * the messages stored under a push_id from the API, or follows the fromWelraro keys to store a
 * payload message, sync unread messages, or reset sync times and run a sync. show takes one chat
 * and records its text in a per-business list kept in WelraroCache. It picks actions from the
 * message body or the chat's smart-action model, then posts a big-text or big-picture
 * notification. The notification id is the business id, so a later message for that business
 * replaces the earlier notification. When show is called on the main thread, bitmap loading and
 * emoji formatting move to WelraroAsync, and showSimpleNotification posts a separate app-level
 * notification under a fixed id.
 */
package ai.welraro.android.sdk.notification;

import ai.welraro.android.sdk.R;
import ai.welraro.android.sdk.AnalyticsManager;
import ai.welraro.android.sdk.WelraroCache;
import ai.welraro.android.sdk.WelraroException;
import ai.welraro.android.sdk.WelraroLib;
import ai.welraro.android.sdk.LogUtils;
import ai.welraro.android.sdk.data.api.ApiService;
import ai.welraro.android.sdk.data.api.hsl.Actionable;
import ai.welraro.android.sdk.data.api.hsl.BaseSmartActionModel;
import ai.welraro.android.sdk.data.api.hsl.MessageBasedPayload;
import ai.welraro.android.sdk.data.api.model.carousel.CarouselItem;
import ai.welraro.android.sdk.data.local.models.Chat;
import ai.welraro.android.sdk.data.local.models.ChatModel;
import ai.welraro.android.sdk.data.local.models.ChatModel.ChatType;
import ai.welraro.android.sdk.emoji.EmojiLoader;
import ai.welraro.android.sdk.image.ImageLoader;
import ai.welraro.android.sdk.internal.AnalyticUtils;
import ai.welraro.android.sdk.internal.ChatIdTracker;
import ai.welraro.android.sdk.internal.HslActionParser;
import ai.welraro.android.sdk.internal.PrefUtils;
import ai.welraro.android.sdk.messaging.ChatActivity;
import ai.welraro.android.sdk.messaging.ChatService;
import ai.welraro.android.sdk.messaging.SmartActionsHelper;
import ai.welraro.android.sdk.mqtt.MqttConnectionManager;
import ai.welraro.android.sdk.sync.AsyncListener;
import ai.welraro.android.sdk.sync.WelraroAsync;
import ai.welraro.android.sdk.sync.SyncManager;
import ai.welraro.android.sdk.common.ApiClient;
import ai.welraro.android.sdk.common.BaseUtils;
import ai.welraro.android.sdk.common.WelraroConfig;
import ai.welraro.android.sdk.common.RequestBuilder;
import ai.welraro.android.sdk.widget.CustomFontSpan;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;

import androidx.annotation.Keep;
import androidx.core.app.NavUtils;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.JsonArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Keep
public class WelraroNotificationManager {
    private static final String TAG                       = "WelraroNotificatnManager";
    /**
     * Either this key or push_id marks a Bundle or map as one this class handles; see
     * isWelraroNotification.
     */
    private static final String WELRARO_PUSH_IDENTIFIER    = "fromWelraro";
    private static final String CLEVERTAP_PUSH_IDENTIFIER = "push_id";
    /**
     * nt, nm and wzrk_bp are the push extras keys that showNotificationWithCleverTapDetails reads
     * for the title, the body text and the image URL.
     */
    private static final String CLEVERTAP_TITLE           = "nt";
    private static final String htmlRemovalRegex          = "\\<[^>\\s]*>";
    private static final String CLEVERTAP_MESSAGE         = "nm";
    private static final String CLEVERTAP_IMAGE_LINK      = "wzrk_bp";
    /**
     * Result codes from handleIfWelraroPush.
     */
    private static final int    UNKNOWN                   = 0;
    private static final int    WELRARO_MESSAGE            = 1;
    private static final int    WELRARO_SYNC_DATA          = 3;
    private static final int    WELRARO_SILENT_MESSAGE     = 4;
    /**
     * Only showSimpleNotification uses this fixed id, so each such call replaces the previous
     * simple notification instead of adding one; chat notifications use the business id instead.
     */
    private static final int    NOTIFICATION_ID = 427845;

    /**
     * All members are static; the private constructor keeps the class from being instantiated.
     */
    private WelraroNotificationManager() {
    }

    /**
     * False for a null or empty bundle. Otherwise true when either push_id or fromWelraro is
     * present.
     */
    public static boolean isWelraroNotification(Bundle extras) {
        return extras != null && !extras.isEmpty() && (extras.containsKey(CLEVERTAP_PUSH_IDENTIFIER) || extras.containsKey(WELRARO_PUSH_IDENTIFIER));
    }

    /**
     * Same rule as the Bundle overload: a null or empty map gives false, otherwise true when
     * push_id or fromWelraro is a key.
     */
    public static boolean isWelraroNotification(Map<String, String> data) {
        return data != null && !data.isEmpty() && (data.containsKey(CLEVERTAP_PUSH_IDENTIFIER) || data.containsKey(WELRARO_PUSH_IDENTIFIER));
    }

    /**
     * Copies every map entry into a Bundle as a string extra, logging each pair, then runs the
     * Bundle overload, so both payload forms share one path.
     */
    public static void handleNotification(final Context context, Map<String, String> notificationData) {
        Bundle bundle = new Bundle();
        for (String key : notificationData.keySet()) {
            bundle.putString(key, notificationData.get(key));
            LogUtils.logD(TAG, "Key : " + key + " Value : " + notificationData.get(key));
        }

        WelraroNotificationManager.handleNotification(context, bundle);
    }

    /**
     * Does nothing when no user is logged in or when the bundle is empty; keys are logged only in
     * debug mode.
     */
    public static void handleNotification(final Context context, Bundle extras) {
        if (!WelraroLib.isUserLoggedIn()) {
            return;
        }

        AnalyticsManager.enableCleverTapForSdk();
        if (!extras.isEmpty()) {
            for (String key : extras.keySet()) {
                if (WelraroLib.isDebugEnabled()) {
                    LogUtils.logD(TAG, String.format(Locale.ENGLISH, "Key:%s, Value:%s", key, extras.get(key)));
                }
            }

            String pushId = null;
            boolean validCT = false;
            try {
                // push_id counts only when wzrk_pn parses as true; Boolean.parseBoolean gives true
                // only for "true" in any letter case, so a missing key or any other value leaves
                // pushId null and sends the bundle down the fromWelraro path.
                validCT = Boolean.parseBoolean(extras.getString("wzrk_pn"));
            } catch (Exception exception) {
                AnalyticUtils.logException(exception);
            }

            if (validCT) {
                pushId = extras.getString(CLEVERTAP_PUSH_IDENTIFIER);
            }

            // A usable push_id takes priority over the fromWelraro keys. The fromWelraro path runs
            // only when there is no non-blank push id, and only its sync result triggers a data
            // sync here.
            if (pushId != null && !pushId.trim().equals("")) {
                // Example: wzrk_pn "true" with push_id " " trims to an empty string, so this
                // branch is skipped and handleIfWelraroPush runs instead.
                getPushMessages(context, pushId, extras);
            } else if (handleIfWelraroPush(context, extras) == WELRARO_SYNC_DATA) {
                // Only WELRARO_SYNC_DATA leads to a sync here; for the other results, any message
                // storing or syncing has already happened inside handleIfWelraroPush.
                syncData(context);
            }
        }
    }

    /**
     * Returns WELRARO_SYNC_DATA for "sync_data" or "uninstall". It returns WELRARO_MESSAGE when type
     * is missing, or for any other type except "sync_msg". "message_payload", "sync_msg" and a
     * fromWelraro value other than "true" leave UNKNOWN.
     */
    private static int handleIfWelraroPush(Context context, Bundle extras) {
        int type = UNKNOWN;
        if (!extras.isEmpty()) {
            String fromWelraro = extras.getString(WELRARO_PUSH_IDENTIFIER);

            // equalsIgnoreCase, so "TRUE" or "True" qualify as well.
            if (fromWelraro != null && fromWelraro.equalsIgnoreCase("true")) {
                String msgType = extras.getString("type");

                if (msgType == null) {
                    // A fromWelraro push with no type syncs unread messages and counts as a
                    // message.
                    syncUnreadMessages(context);
                    type = WELRARO_MESSAGE;
                } else {
                    // message_payload carries the chat JSON in chat_obj. With it, the message is
                    // saved directly; without it, unread messages are synced. Either way the
                    // result stays UNKNOWN.
                    if (msgType.equals("message_payload")) {
                        String chatObj = extras.getString("chat_obj");
                        if (chatObj != null) {
                            saveMessageFromPayload(chatObj, context);
                        } else {
                            syncUnreadMessages(context);
                        }
                    } else if (msgType.equals("sync_data") || msgType.equals("uninstall")) {
                        type = WELRARO_SYNC_DATA;
                    } else {
                        // Trace: type "sync_msg" syncs unread messages and returns UNKNOWN, while
                        // a type such as "promo" syncs the same way but returns WELRARO_MESSAGE.
                        syncUnreadMessages(context);
                        if (!msgType.equals("sync_msg")) {
                            type = WELRARO_MESSAGE;
                        }
                    }
                }
            }
        }

        return type;
    }

    /**
     * Parses chat_obj into a ChatModel and hands the wrapping Chat to ChatService.messageReceived,
     * but only while the MQTT connection is not connected; when it is connected, the payload is
     * not used here.
     */
    private static void saveMessageFromPayload(String chatObj, Context context) {
        MqttConnectionManager mManager = MqttConnectionManager.getInstance(context);
        if (!mManager.isConnected()) {
            try {
                final ChatModel chatModel = ChatModel.getChatModel(new JSONObject(chatObj));
                final Chat chat = new Chat(chatModel);
                // Delivery happens only when ChatIdTracker.isNew reports this chat id as new.
                if (ChatIdTracker.isNew(chatModel.getId())) {
                    // messageReceived always runs on the main thread: directly when the caller is
                    // already there, otherwise posted to the main Looper.
                    if (BaseUtils.isOnMainThread()) {
                        ChatService.messageReceived(chat);
                    } else {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                ChatService.messageReceived(chat);
                            }
                        });
                    }
                }
            } catch (JSONException exception) {
                // Malformed JSON is logged and the message is skipped; nothing is rethrown to the
                // push handler.
                AnalyticUtils.logException(exception);
            }
        }
    }

    /**
     * Asks ChatService to sync unread messages only when MQTT is not connected; while connected
     * this call does nothing.
     */
    private static void syncUnreadMessages(Context context) {
        MqttConnectionManager mManager = MqttConnectionManager.getInstance(context);
        if (!mManager.isConnected()) {
            ChatService.syncUnreadMessages();
        }
    }

    /**
     * Sets the stored last sync times for business, forms and tasks data to -1, then requests
     * BUSINESS and TASK syncs with a listener that only logs failures.
     */
    private static void syncData(Context context) {
        PrefUtils.setLastBusinessDataSyncTime(context, -1);
        PrefUtils.setLastFormsDataSyncTime(context, -1);
        PrefUtils.setLastTasksDataSyncTime(context, -1);

        SyncManager.sync(
                new AsyncListener<Boolean>() {
                    @Override
                    public void onResponse(Boolean response) {

                    }

                    @Override
                    public void onError(WelraroException exception) {
                        super.onError(exception);
                        // The log entry records whether the network was available at the time of
                        // the failure.
                        AnalyticUtils.logException(exception, "Network Available ==> " + BaseUtils.isNetworkAvailable(context));
                    }

                },
                SyncManager.SyncType.BUSINESS,
                SyncManager.SyncType.TASK
        );
    }

    /**
     * Fetches the messages stored under pushId from ApiService asynchronously and hands each one
     * to ChatService.messageReceived with the push extras attached; a pushId equal to the last
     * recorded one is skipped first.
     */
    private static void getPushMessages(final Context context, final String pushId, final Bundle extras) {
        if (isDuplicatePush(context, pushId)) {
            return;
        }

        Call<JsonArray> call = ApiClient.create(ApiService.class).getPushMessages(pushId);
        call.enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                try {
                    // Retrofit gives a null body for an HTTP error response; the resulting
                    // NullPointerException is caught below and logged, so error responses deliver
                    // nothing.
                    JSONArray jsonArray = new JSONArray(response.body().toString());

                    if (jsonArray.length() > 0) {
                        // The push id is recorded only when at least one message came back, so an
                        // empty array leaves the previous id and a later push with this id is
                        // fetched again.
                        PrefUtils.setLastReceivedPush(context, pushId);
                    }

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject messageResponse = jsonArray.getJSONObject(i);
                        // Each element must hold a fields object; a missing one throws
                        // JSONException, which ends the loop, so earlier messages are delivered
                        // and the rest are not.
                        JSONObject fields = messageResponse.getJSONObject("fields");
                        ChatModel chatModel = ChatModel.getChatModel(fields);
                        Chat chat = new Chat(chatModel);
                        // Attaching the extras lets show later read type and the nt, nm and
                        // wzrk_bp keys from this chat.
                        chat.setExtraFromGcmPush(extras);
                        ChatService.messageReceived(chat);
                    }
                } catch (NullPointerException | JSONException exception) {
                    AnalyticUtils.logException(exception, "Exception while parsing response");
                }

            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                // Network or conversion failures are only logged; no retry is made.
                AnalyticUtils.logException(t, "Exception, probably while receiving API response, probably blank response");
            }
        });
    }

    /**
     * A push is a duplicate only when it equals the last recorded id and debug mode is off, so in
     * debug mode the same id is fetched every time. Example: last "p1", incoming "p1", debug off
     * gives true.
     */
    private static boolean isDuplicatePush(Context context, String pushId) {
        String lastPush = PrefUtils.getLastReceivedPush(context);
        return lastPush != null && pushId.equals(lastPush) && !WelraroLib.isDebugEnabled();
    }

    /**
     * Builds and posts the notification for one chat. Without notifications enabled or without a
     * stored user id, nothing is posted and the message history is left unchanged.
     */
    public static void show(final Context context, final Chat chat) {
        final ChatModel chatModel = chat.getChatModel();
        String body = chatModel.getBody();
        String userId = PrefUtils.getUserId(context);

        AnalyticsManager.enableCleverTapForSdk();
        if (WelraroLib.isNotificationEnabled() && BaseUtils.notNullNonEmpty(userId)) {
            // The back stack is the manifest parent chain of the messaging activity with
            // likeIntent on top; the same stackBuilder is reused later for the HSL action intents.
            final TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            Class<?> messagingActivity = WelraroLib.getMessagingActivityClass();
            final Intent intent = new Intent(context, messagingActivity);
            intent.putExtra("intent_extra_key_business_id", chatModel.getBusinessId());
            intent.putExtra("intent_extra_source", "Notification");
            stackBuilder.addParentStack(new ComponentName(context, messagingActivity));

            // likeIntent is a copy, so the flags and push extras go only on it; the plain intent
            // is passed to the HSL actions, which copy it and add their own.
            final Intent likeIntent = new Intent(intent);
            likeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            if (chat.getExtraFromGcmPush() != null) {
                likeIntent.putExtras(chat.getExtraFromGcmPush());
            }

            stackBuilder.addNextIntent(likeIntent);
            // The request code is the business id with FLAG_UPDATE_CURRENT, so a newer
            // notification for the same business replaces the extras of the earlier content
            // intent.
            final PendingIntent pendingIntent = stackBuilder.getPendingIntent(chatModel.getBusinessId(), PendingIntent.FLAG_UPDATE_CURRENT);

            if (chat.getExtraFromGcmPush() != null) {
                String type = chat.getExtraFromGcmPush().getString("type");
                // Type content_from_clevertap switches to the title, text and image taken from the
                // push extras; nothing below runs, and the per-business message history is not
                // updated.
                if (type != null && type.equalsIgnoreCase("content_from_clevertap")) {
                    showNotificationWithCleverTapDetails(context, chat, pendingIntent);
                    return;
                }
            }

            Bitmap largeIcon = null;
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, getNotificationChannelId(context));
            List<String> msgs;
            // WelraroCache holds one list of shown texts per business id, created on first use and
            // kept across calls, so its size is the number of messages recorded for that business.
            if (WelraroCache.getPreviousNotifications().indexOfKey(chatModel.getBusinessId()) >= 0) {
                msgs = (List<String>) WelraroCache.getPreviousNotifications().get(chatModel.getBusinessId());
            } else {
                msgs = new ArrayList<>();
                WelraroCache.putPreviousNotifications(chatModel.getBusinessId(), msgs);
            }

            BaseSmartActionModel actionModel = chat.getSmartActionModel();
            String message;
            // Text recorded in the history: a resource string for IMAGE and CARD, a fixed prompt
            // for FORM, the smart-action text for non-silent HSL, and the display text otherwise.
            if (chatModel.getType() == ChatType.IMAGE || chatModel.getType() == ChatType.CARD) {
                message = String.format(Locale.ENGLISH, context.getString(R.string.image_attachment_received));
            } else if (chatModel.getType() == ChatType.FORM) {
                message = "We need a few details";
            } else if (chatModel.isHsl() && chatModel.getType() != ChatType.HSL_SILENT) {
                message = actionModel.getText();
            } else {
                message = chat.getDisplayText();
            }
            // Newest first: inserting at index 0 puts the latest message at the top of the
            // expanded text.
            msgs.add(0, message);

            try {
                PackageManager packageManager = context.getPackageManager();
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle bundle = applicationInfo.metaData;
                // Icon decoding and the manifest lookup share one try block, so a missing package
                // or an OutOfMemoryError skips the remaining icon and color steps and is logged.
                largeIcon = BitmapFactory.decodeResource(context.getResources(), WelraroConfig.getInstance().getNotificationLargeIcon());
                notificationBuilder.setLargeIcon(largeIcon);
                // A per-business small icon overrides the configured one when WelraroLib returns
                // one.
                Integer notificationIcon = WelraroLib.getNotificationSmallIconForBusiness(chatModel.getBusinessViaName());
                notificationIcon = notificationIcon != null ? notificationIcon : WelraroConfig.getInstance().getNotificationSmallIcon();
                notificationBuilder.setSmallIcon(notificationIcon);

                // The manifest meta-data holds a color resource id under
                // welraro_notification_color; -1 means the key is absent, and then no color is
                // applied.
                int notificationColor = bundle != null ? bundle.getInt("welraro_notification_color", -1) : -1;
                if(notificationColor != -1) {
                    notificationBuilder.setColor(ContextCompat.getColor(context, notificationColor));
                }

            } catch (PackageManager.NameNotFoundException | OutOfMemoryError exception) {
                AnalyticUtils.logException(exception, "Exception while decoding bitmap");
            }

            // setDefaults(0) turns off the default sound, vibration and lights for this
            // notification.
            notificationBuilder.setDefaults(0);
            notificationBuilder.setContentIntent(pendingIntent);
            notificationBuilder.setAutoCancel(true);

            // Only one family of actions is added: a phone number in the body wins, then SMS data,
            // then the image/card or HSL actions.
            String phoneText = SmartActionsHelper.getPhoneNumber(body);

            if (phoneText != null) {
                PendingIntent ppIntent = createCallAction(context, phoneText, chatModel.getBusinessId());
                NotificationCompat.Action action = new NotificationCompat.Action(R.drawable.ic_call, "Call", ppIntent);
                notificationBuilder.addAction(action);
            } else if (SmartActionsHelper.getSmsData(body) != null) {
                // A random request code makes it unlikely that this service intent clashes with
                // another pending intent and is overwritten under FLAG_UPDATE_CURRENT.
                int notificationId = new Random().nextInt();
                Bundle bundle = SmartActionsHelper.getSmsData(body);
                if (bundle != null) {
                    Intent sendIntent = new Intent(context, SendTextService.class);
                    sendIntent.putExtra("intent_extra_key_phone_number", bundle.getString("intent_extra_key_phone_number"));
                    sendIntent.putExtra("intent_extra_key_message", bundle.getString("intent_extra_key_message"));
                    sendIntent.putExtra("intent_extra_key_business_id", chatModel.getBusinessId());

                    PendingIntent ppIntent = PendingIntent.getService(context, notificationId, sendIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    NotificationCompat.Action action = new NotificationCompat.Action(R.drawable.ic_message, "Send SMS", ppIntent);
                    notificationBuilder.addAction(action);
                }
            } else {
                if (chatModel.getType() == ChatType.IMAGE || chatModel.getType() == ChatType.CARD) {
                    // IMAGE and CARD messages get an Okay action handled by LikeService.
                    notificationBuilder.addAction(createLikeNotificationAction(context, chat));
                } else if (chatModel.isHsl()) {
                    // HSL chats get up to two actions from their smart-action model.
                    List<NotificationCompat.Action> actions = getPendingIntentForHSLChats(context, intent, chat, stackBuilder);
                    if (actions != null && !actions.isEmpty()) {
                        for (NotificationCompat.Action action : actions) {
                            notificationBuilder.addAction(action);
                        }
                    }
                }
            }

            notificationBuilder.setCategory(Notification.CATEGORY_MESSAGE);
            notificationBuilder.setContentTitle(chatModel.getBusinessName());

            // 1 is NotificationCompat.PRIORITY_HIGH.
            notificationBuilder.setPriority(1);
            // A single-item HSL carousel is shown like an image, using the thumbnail of its one
            // item.
            final boolean carouselActionNotification = isCarouselActionNotification(chat);
            if (chatModel.getType() == ChatType.IMAGE || chatModel.getType() == ChatType.CARD || carouselActionNotification) {
                final RequestBuilder request;
                final String text;
                if (carouselActionNotification) {
                    String imageUrl = ((CarouselItem) HslActionParser.getCarouselItems(actionModel).get(0)).getThumbnail().getImageUrl();
                    RequestBuilder.Builder requestBuilder = new RequestBuilder.Builder();
                    requestBuilder.url(imageUrl);
                    request = requestBuilder.build();
                    text = actionModel.getText();
                } else {
                    // For IMAGE and CARD, the URL is element 1 of the list that
                    // SmartActionsHelper.getImageData returns for the body.
                    String imageUrl = (String) SmartActionsHelper.getImageData(chatModel.getBody()).get(1);
                    RequestBuilder.Builder requestBuilder = new RequestBuilder.Builder();
                    requestBuilder.url(imageUrl);
                    request = requestBuilder.build();
                    // An empty display text falls back to the image-received resource string.
                    if (chat.getDisplayText().isEmpty()) {
                        text = String.format(Locale.ENGLISH, context.getString(R.string.image_attachment_received));
                    } else {
                        text = chat.getDisplayText();
                    }
                }

                // The image fetch runs through WelraroAsync when called on the main thread, because
                // createImageNotificationWithFallback loads the bitmap synchronously.
                if (BaseUtils.isOnMainThread()) {
                    final List<String> finalMsgs = msgs;
                    // No listener is passed, because createImageNotificationWithFallback posts the
                    // notification itself.
                    WelraroAsync.get(new Callable() {
                        @Override
                        public Object call() throws Exception {
                            createImageNotificationWithFallback(context, chatModel, finalMsgs.size(), text, request, notificationBuilder);
                            return null;
                        }
                    }, null);
                } else {
                    createImageNotificationWithFallback(context, chatModel, msgs.size(), text, request, notificationBuilder);
                }
            } else {
                if (BaseUtils.isOnMainThread()) {
                    // The text branch copies msgs first, so the background formatting and the
                    // message count work on a fixed snapshot; the notification is posted in the
                    // listener once the text is built.
                    final List<String> finalMsgs = new ArrayList<>(msgs);
                    WelraroAsync.get(new Callable<SpannableStringBuilder>() {
                        @Override
                        public SpannableStringBuilder call() throws Exception {
                            return createEmojiMessages(finalMsgs);
                        }
                    }, new AsyncListener<SpannableStringBuilder>() {
                        @Override
                        public void onResponse(SpannableStringBuilder response) {
                            createEmojiBasedNotification(context, finalMsgs.size(), response, chatModel, notificationBuilder, chatModel.getBusinessName());
                        }
                    });
                } else {
                    // Off the main thread, both steps run inline on the caller's thread.
                    SpannableStringBuilder emojiMessages = createEmojiMessages(msgs);
                    createEmojiBasedNotification(context, msgs.size(), emojiMessages, chatModel, notificationBuilder, chatModel.getBusinessName());
                }
            }
        }
    }

    /**
     * True only for an HSL_CAROUSEL chat whose parser returns exactly one item; zero items,
     * several items or a null list give false.
     */
    private static boolean isCarouselActionNotification(Chat chat) {
        ChatModel chatModel = chat.getChatModel();
        if (chatModel.getType() == ChatType.HSL_CAROUSEL) {
            List<CarouselItem> carouselItems = HslActionParser.getCarouselItems(chat.getSmartActionModel());
            return carouselItems != null && carouselItems.size() == 1;
        }
        return false;
    }

    /**
     * Builds the Okay action: a LikeService intent carrying the ChatModel and any push extras,
     * wrapped in a service PendingIntent with a random request code.
     */
    private static NotificationCompat.Action createLikeNotificationAction(final Context context, Chat chat) {
        Intent likeIntent = new Intent(context, LikeService.class);
        likeIntent.putExtra("intent_extra_chat", chat.getChatModel());

        Bundle extra = chat.getExtraFromGcmPush();
        if (extra != null) {
            likeIntent.putExtras(extra);
        }

        int notificationId = new Random().nextInt();
        PendingIntent liked = PendingIntent.getService(context, notificationId, likeIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        return new NotificationCompat.Action.Builder(R.drawable.ic_thumb_notification, "Okay", liked).build();
    }

    /**
     * Returns a service PendingIntent for CallService with the number and business id as extras;
     * the random request code keeps each call action separate.
     */
    private static PendingIntent createCallAction(final Context context, final String phoneText, int businessId) {
        Intent callIntent = new Intent(context, CallService.class);
        int notificationId = new Random().nextInt();
        callIntent.putExtra("intent_extra_key_phone_number", phoneText);
        callIntent.putExtra("intent_extra_key_business_id", businessId);
        return PendingIntent.getService(context, notificationId, callIntent, 0);
    }

    /**
     * Collects at most two actions from the smart-action model, checked in order: BUTTON
     * actionables, then the actionables of a single carousel item, then TEXT actionables. Any
     * other case returns an empty list. Example: five buttons give two actions, from the first
     * two.
     */
    private static List<NotificationCompat.Action> getPendingIntentForHSLChats(Context context, Intent intent, Chat chat, TaskStackBuilder stackBuilder) {
        ChatModel chatModel = chat.getChatModel();
        List<NotificationCompat.Action> actions = new ArrayList<>();

        BaseSmartActionModel model = chat.getSmartActionModel();
        BaseSmartActionModel.SmartActionType smartActionType = model.getType();
        if (smartActionType == BaseSmartActionModel.SmartActionType.BUTTON) {
            List<Actionable> actionables = HslActionParser.getButtonActionables(model);
            int size = actionables.size() <= 2 ? actionables.size() : 2;
            for (int i = 0; i < size; i++) {
                Actionable actionable = actionables.get(i);
                PendingIntent action;
                NotificationCompat.Action.Builder builder;
                // A button that is an APP_ACTION with the CALL uri dials the number in its
                // MessageBasedPayload through CallService instead of opening the chat.
                if ((actionable.getType().compareTo(Actionable.ActionType.APP_ACTION) == 0) && actionable.getUri().equals(Actionable.Uri.CALL)) {
                    action = createCallAction(context, ((MessageBasedPayload) actionable.getPayload()).getMessage(), chatModel.getBusinessId());
                    builder = new NotificationCompat.Action.Builder(0, actionable.getActionableText(), action);
                } else {
                    action = getActionPendingIntentForActionable(context, actionable, chat, stackBuilder, intent);
                    builder = new NotificationCompat.Action.Builder(0, actionable.getActionableText(), action);
                }

                actions.add(builder.build());
            }
        } else if (isCarouselActionNotification(chat)) {
            CarouselItem carouselItem = (CarouselItem) HslActionParser.getCarouselItems(model).get(0);
            List<Actionable> actionables = carouselItem.getActionables();
            // A carousel item with null actionables yields no actions; the TEXT branch below
            // treats a null list the same way.
            if (actionables != null) {
                int size = actionables.size() <= 2 ? actionables.size() : 2;
                for (int i = 0; i < size; i++) {
                    Actionable actionable = actionables.get(i);
                    PendingIntent action = getActionPendingIntentForActionable(context, actionable, chat, stackBuilder, intent);
                    actions.add(new NotificationCompat.Action.Builder(0, actionable.getActionableText(), action).build());
                }
            }
        } else if (model.getType() == BaseSmartActionModel.SmartActionType.TEXT) {
            List<Actionable> actionableList = HslActionParser.getTextActionables(model);
            if (actionableList != null) {
                int size = actionableList.size() <= 2 ? actionableList.size() : 2;
                for (int i = 0; i < size; i++) {
                    Actionable actionable = actionableList.get(i);
                    PendingIntent action = getActionPendingIntentForActionable(context, actionable, chat, stackBuilder, intent);
                    actions.add(new NotificationCompat.Action.Builder(0, actionable.getActionableText(), action).build());
                }
            }
        }
        return actions;
    }

    /**
     * Builds an activity PendingIntent whose stack is every intent already in stackBuilder
     * followed by a copy of intent carrying the actionable and the push extras, so tapping the
     * action opens the chat with that actionable on top.
     */
    private static PendingIntent getActionPendingIntentForActionable(Context context, Actionable actionable, Chat chat, TaskStackBuilder stackBuilder, Intent intent) {
        TaskStackBuilder quick_reply_stackBuilder = TaskStackBuilder.create(context);

        final Intent hslData = new Intent(intent);
        hslData.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        hslData.putExtra("actionable_data", actionable);
        if (chat.getExtraFromGcmPush() != null) {
            hslData.putExtras(chat.getExtraFromGcmPush());
        }

        // getIntents includes the parent chain and the likeIntent added in show, so both are
        // replayed beneath hslData.
        Intent[] intentList = stackBuilder.getIntents();
        for (Intent parentIntent : intentList) {
            quick_reply_stackBuilder.addNextIntent(parentIntent);
        }

        quick_reply_stackBuilder.addNextIntent(hslData);
        // Random request code plus FLAG_ONE_SHOT: each action keeps its own intent, and that
        // intent can be sent only once.
        return quick_reply_stackBuilder.getPendingIntent(new Random().nextInt(), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_ONE_SHOT);
    }

    /**
     * Runs each message through EmojiLoader and joins the non-empty results in list order, each
     * followed by a newline. Example: if formatting keeps "hi" and "ok" and returns empty for the
     * middle entry, the result is hi, newline, ok, newline.
     */
    static SpannableStringBuilder createEmojiMessages(List<String> messages) {
        SpannableStringBuilder emojiMessages = new SpannableStringBuilder();
        int size = messages.size();
        for (int i = 0; i < size; i++) {
            String message = messages.get(i);
            CharSequence emojiFormattedMessage = EmojiLoader.getInstance().createTextStyleSpannableAndRemoveEmojis(message);
            if (emojiFormattedMessage != null && emojiFormattedMessage.length() > 0) {
                emojiMessages.append(emojiFormattedMessage).append("\n");
            }
        }
        return emojiMessages;
    }

    /**
     * The collapsed text is the message itself for a single message, and a count such as "3 new
     * messages" otherwise; the expanded big text always shows all joined messages. Posting under
     * the business id replaces that business's earlier notification.
     */
    static void createEmojiBasedNotification(Context context, int messageCount, SpannableStringBuilder message,
                                             ChatModel chatModel, NotificationCompat.Builder notificationBuilder, String businessName) {
        String boldFontFamilyFileName = context.getString(R.string.welraro_font_medium);
        if (messageCount == 1) {
            notificationBuilder.setContentText(message);
        } else {
            notificationBuilder.setContentText(messageCount + " new messages");
        }

        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.setBigContentTitle(businessName);
        // The summary line reads like "Cafe: 3 new messages", with the business name and the colon
        // in the bold font.
        SpannableString contentTitle = getLine(context, boldFontFamilyFileName, chatModel.getBusinessName(), messageCount + " new messages");
        style.setSummaryText(contentTitle);
        style.bigText(message);
        notificationBuilder.setStyle(style);

        NotificationManagerCompat.from(context).notify(chatModel.getBusinessId(), notificationBuilder.build());
    }

    /**
     * Tries a big-picture notification first; when no bitmap could be loaded, it posts a big-text
     * notification with the plain message instead.
     */
    private static void createImageNotificationWithFallback(Context context, ChatModel chatModel,
                                                            int messageCount, final String message,
                                                            RequestBuilder request, NotificationCompat.Builder notificationBuilder) {
        final boolean success = WelraroNotificationManager.createEmojiBasedCarousalNotification(context, chatModel.getBusinessId(), chatModel.getBusinessName(), message, request, notificationBuilder);

        if (!success) {
            // The fallback wraps the raw message without emoji formatting, and
            // createEmojiBasedNotification overwrites the content text that was set earlier.
            final SpannableStringBuilder emojiFormattedMessage = new SpannableStringBuilder(message);
            createEmojiBasedNotification(context, messageCount, emojiFormattedMessage, chatModel, notificationBuilder, chatModel.getBusinessName());
        }
    }

    /**
     * Sets the emoji-formatted text, loads the bitmap synchronously, and posts a big-picture
     * notification only when a bitmap came back; returns whether it posted.
     */
    private static boolean createEmojiBasedCarousalNotification(Context context, int businessId, String businessName,
                                                                String textMessage, RequestBuilder request, NotificationCompat.Builder notificationBuilder) {
        boolean success = false;
        CharSequence emojiFormattedMessage = EmojiLoader.getInstance().createTextStyleSpannableAndRemoveEmojis(textMessage);
        notificationBuilder.setContentText(emojiFormattedMessage);

        Bitmap bitmap = ImageLoader.getBitmapSync(context, request, false);
        if (bitmap != null) {
            showImageOrCardBasedNotification(context, businessId, businessName, emojiFormattedMessage, bitmap, notificationBuilder);
            success = true;
        }

        return success;
    }

    /**
     * Posts a big-picture notification under notificationId; a null bitmap leaves the picture
     * unset, so only the title and summary show.
     */
    static void showImageOrCardBasedNotification(Context context, int notificationId, String subText,
                                                         CharSequence message, Bitmap bitmap,
                                                         NotificationCompat.Builder notificationBuilder) {
        NotificationCompat.BigPictureStyle notificationStyle = new NotificationCompat.BigPictureStyle();
        if (bitmap != null) {
            notificationStyle.bigPicture(bitmap);
        }
        notificationStyle.setBigContentTitle(subText);
        notificationStyle.setSummaryText(message);

        notificationBuilder.setStyle(notificationStyle);
        NotificationManagerCompat.from(context).notify(notificationId, notificationBuilder.build());
    }

    /**
     * Formats "name: message" and applies the font and bold spans to the first name.length()+1
     * characters, which covers the name and the colon. Example: "Cafe" and "2 new messages" give
     * "Cafe: 2 new messages" with spans on 0 to 5, end exclusive.
     */
    private static SpannableString getLine(Context context, String fontFamily, String businessName, String message) {
        String completeMessage = String.format(Locale.ENGLISH, "%s: %s", businessName, message);
        SpannableString line = new SpannableString(completeMessage);
        line.setSpan(new CustomFontSpan(context, fontFamily), 0, businessName.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        line.setSpan(new StyleSpan(Typeface.BOLD), 0, businessName.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return line;
    }

    /**
     * Posts a big-text notification titled with the app name that opens the manifest parent of
     * ChatActivity, or the launch activity when that lookup fails; when neither exists, nothing is
     * posted.
     */
    public static void showSimpleNotification(Context context, String textMessage, String subText, int businessId) {
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, getNotificationChannelId(context));

        try {
            Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), WelraroConfig.getInstance().getNotificationLargeIcon());
            if (largeIcon != null) {
                notificationBuilder.setLargeIcon(largeIcon);
            }
            notificationBuilder.setSmallIcon(WelraroConfig.getInstance().getNotificationSmallIcon());
        } catch (OutOfMemoryError exception) {
            AnalyticUtils.logException(exception, "Exception while decoding bitmap");
        }

        // Unlike the chat notifications, the color here always comes from the library's color
        // resource.
        notificationBuilder.setColor(ContextCompat.getColor(context, R.color.welraro_notification_color));

        Intent intent = null;
        try {
            ComponentName componentName = new ComponentName(context, ChatActivity.class);
            String componentAsString = NavUtils.getParentActivityName(context, componentName);
            // Class.forName throws NullPointerException for a null name, which the catch below
            // handles in the same way as an absent parent.
            Class<?> activity = Class.forName(componentAsString);
            intent = new Intent(context, activity);
        } catch (NullPointerException | PackageManager.NameNotFoundException | ClassNotFoundException ignored) {
            /* Activity not found in Manifest */
            // Get default Launch page from package
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        }

        if (intent == null)
            return ;
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every simple notification share one
        // PendingIntent, refreshed on each call and usable once.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setContentText(textMessage);
        notificationBuilder.setContentTitle(context.getString(R.string.app_name));

        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.setBigContentTitle(subText);
        style.bigText(textMessage);
        notificationBuilder.setStyle(style);

        NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, notificationBuilder.build());
    }

    /**
     * Posts a chat notification whose title, text and optional image come from the push extras
     * under nt, nm and wzrk_bp, using the content intent already built in show.
     */
    private static void showNotificationWithCleverTapDetails(final Context context, final Chat chat, PendingIntent pendingIntent) {
        final ChatModel chatModel = chat.getChatModel();
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, getNotificationChannelId(context));

        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = applicationInfo.metaData;
            Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), WelraroConfig.getInstance().getNotificationLargeIcon());
            notificationBuilder.setLargeIcon(largeIcon);
            Integer notificationIcon = WelraroLib.getNotificationSmallIconForBusiness(chatModel.getBusinessViaName());
            notificationIcon = notificationIcon != null ? notificationIcon : WelraroConfig.getInstance().getNotificationSmallIcon();
            notificationBuilder.setSmallIcon(notificationIcon);

            int notificationColor = bundle != null ? bundle.getInt("welraro_notification_color", -1) : -1;
            if(notificationColor != -1) {
                notificationBuilder.setColor(ContextCompat.getColor(context, notificationColor));
            }

        } catch (PackageManager.NameNotFoundException | OutOfMemoryError exception) {
            AnalyticUtils.logException(exception, "Exception while decoding bitmap");
        }
        notificationBuilder.setDefaults(0);
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setCategory(Notification.CATEGORY_MESSAGE);
        notificationBuilder.setPriority(1);

        Bundle extra = chat.getExtraFromGcmPush();
        // extra is non-null here, because show enters this method only after checking it.
        final String title = extra.getString(CLEVERTAP_TITLE);
        final String message = extra.getString(CLEVERTAP_MESSAGE);
        String imageUrl = extra.getString(CLEVERTAP_IMAGE_LINK);

        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(message);

        // With an image URL, the bitmap is fetched by callback on the main thread and
        // synchronously otherwise; a null result from the synchronous load still posts, only
        // without a picture.
        if (!TextUtils.isEmpty(imageUrl)) {
            RequestBuilder.Builder requestBuilder = new RequestBuilder.Builder();
            requestBuilder.url(imageUrl);
            RequestBuilder request = requestBuilder.build();
            if (BaseUtils.isOnMainThread()) {
                ImageLoader.getBitmap(context, request, new AsyncListener<Bitmap>() {
                    @Override
                    public void onResponse(Bitmap response) {
                        WelraroNotificationManager.showImageOrCardBasedNotification(context, chatModel.getBusinessId(), title, message, response, notificationBuilder);
                    }
                });
            } else {
                Bitmap bitmap = ImageLoader.getBitmapSync(context, request);
                WelraroNotificationManager.showImageOrCardBasedNotification(context, chatModel.getBusinessId(), title, message, bitmap, notificationBuilder);
            }
        } else {
            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            style.setBigContentTitle(title);
            style.bigText(message);
            notificationBuilder.setStyle(style);
            // Without an image, a big-text notification is posted under the business id right
            // away.
            NotificationManagerCompat.from(context).notify(chatModel.getBusinessId(), notificationBuilder.build());
        }
    }

    /**
     * Every builder in this class uses the channel id taken from the
     * welraro_notification_channel_id string resource.
     */
    private static String getNotificationChannelId(Context context) {
        return context.getString(R.string.welraro_notification_channel_id);
    }
}
