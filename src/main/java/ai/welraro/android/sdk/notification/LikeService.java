/*
 * Handles a notification's like action. When the intent carries a parcelled chat, it ensures the
 * SDK is initialised, records that chat's business name, sends a thumbs-up emoticon reply derived
 * from the chat, clears the business's notifications and reports the notification extras to
 * analytics. Without a chat it only reports the extras. As a chat service listener it also stops
 * itself when a send completes or fails. Its other callbacks do nothing.
 */
package ai.welraro.android.sdk.notification;

import ai.welraro.android.sdk.AnalyticsManager;
import ai.welraro.android.sdk.WelraroLib;
import ai.welraro.android.sdk.data.local.store.LocalChatStore;
import ai.welraro.android.sdk.data.local.models.Chat;
import ai.welraro.android.sdk.data.local.models.ChatModel;
import ai.welraro.android.sdk.data.local.models.Form;
import ai.welraro.android.sdk.internal.WelraroUtils;
import ai.welraro.android.sdk.messaging.ChatService;
import ai.welraro.android.sdk.messaging.ChatServiceListener;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class LikeService extends Service implements ChatServiceListener {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ChatModel chatModel = intent.getParcelableExtra("intent_extra_chat");

        if (chatModel != null) {
            // If the SDK is neither initialised nor can be initialised from the application,
            // nothing is sent and no analytics event is reported for this tap.
            if (WelraroLib.isInitialized() || WelraroUtils.initWelraroSDK(getApplication())) {
                LocalChatStore.getInstance().setLastBusinessName(chatModel.getBusinessViaName());
                // The notification's chat is passed as the third argument, so the reply is built
                // from that conversation rather than from scratch.
                ChatModel chat = ChatModel.createForUserMsg("{emoticon}{thumbsup}", ChatModel.ChatType.EMOTICON, chatModel);
                ChatService.sendMessage(new Chat(chat));
                WelraroUtils.clearNotificationForBusiness(this, chat.getBusinessId());
                AnalyticsManager.sendNotificationDetails(intent.getExtras());
            }
        } else {
            AnalyticsManager.sendNotificationDetails(intent.getExtras());
        }
        // The service stops right after the send is handed to ChatService, so it does not stay
        // alive waiting for the listener callbacks.
        stopSelf();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onMessageReceived(Chat chat) {
    }

    @Override
    public void onMessageSendingStarted(Chat chat) {
    }

    @Override
    public void onMessageSent(Chat chat) {
        stopSelf();
    }

    @Override
    public void onDelete(Chat chat) {
    }

    @Override
    public void onRetry(Chat chat) {
    }

    @Override
    public void onMessageSendingFailed(Chat chat) {
        stopSelf();
    }

    @Override
    public void onAutoOpenMessageReceived(Chat chatModel, Form chatForm) {
    }

    @Override
    public void onTypingStatusChanged(int count, boolean typing) {
    }
}
