package ai.welraro.android.sdk.messaging;

import ai.welraro.android.sdk.WelraroLib;
import ai.welraro.android.sdk.WelraroSingleton;
import ai.welraro.android.sdk.common.ApiClient;
import ai.welraro.android.sdk.data.api.ApiService;
import ai.welraro.android.sdk.data.local.db.ChatStore;
import ai.welraro.android.sdk.data.local.models.Business;
import ai.welraro.android.sdk.data.local.models.Chat;
import ai.welraro.android.sdk.data.local.models.ChatModel;
import ai.welraro.android.sdk.data.local.persistence.ChatSaver;
import ai.welraro.android.sdk.internal.AnalyticUtils;
import ai.welraro.android.sdk.notification.WelraroNotificationManager;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the user's messages to the chat server and hands received ones to the screens. A message
 * is stored as SENDING, then marked SENT or FAILED by the server's answer.
 */
public class ChatService {
    private static final List<ChatServiceListener> listeners = new ArrayList<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * The server's ids of the messages this application process received (the broker and a push
     * may bring one twice), as the database it keeps them in is the process's.
     */
    private static final Set<Long> received = new HashSet<>();
    private static Object receivedBy;

    public static void addListener(ChatServiceListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeListener(ChatServiceListener listener) {
        listeners.remove(listener);
    }

    private static List<ChatServiceListener> snapshot() {
        return new ArrayList<>(listeners);
    }

    public static void sendMessage(final Chat chat) {
        final ChatModel model = chat.getChatModel();
        model.setMessageStatus(ChatModel.MessageStatus.SENDING);
        ChatStore.getInstance().insert(model);
        for (ChatServiceListener l : snapshot()) {
            l.onMessageSendingStarted(chat);
        }
        JsonObject body = new JsonObject();
        body.addProperty("body", model.getBody());
        body.addProperty("type", model.getType() == null ? 0 : model.getType().getType());
        body.addProperty("business_id", model.getBusinessId());
        body.addProperty("business_via_name", model.getBusinessViaName());
        body.addProperty("created_at", model.getCreatedAt());
        ApiClient.create(ApiService.class).sendMessage(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    JsonObject sent = response.body();
                    if (sent != null && sent.has("id")) {
                        model.setId(sent.get("id").getAsLong());
                    }
                    finish(chat, ChatModel.MessageStatus.SENT);
                } else {
                    finish(chat, ChatModel.MessageStatus.FAILED);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                AnalyticUtils.logException(t, "Sending a chat message failed");
                finish(chat, ChatModel.MessageStatus.FAILED);
            }
        });
    }

    /** The server's answer comes on a network thread; the screens hear of it on the main one. */
    private static void finish(final Chat chat, final ChatModel.MessageStatus status) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                markSent(chat, status);
            }
        });
    }

    private static void markSent(Chat chat, ChatModel.MessageStatus status) {
        chat.getChatModel().setMessageStatus(status);
        ChatStore.getInstance().update(chat.getChatModel());
        for (ChatServiceListener l : snapshot()) {
            if (status == ChatModel.MessageStatus.SENT) {
                l.onMessageSent(chat);
            } else {
                l.onMessageSendingFailed(chat);
            }
        }
    }

    /**
     * A message from the server: stored, shown in its chat, or as a notification while that chat
     * is not on screen, and the unread count passed on. One received before (by its server id) is
     * dropped; one that its parse saved already (ChatModel.getChatModel) is not stored again.
     */
    public static void messageReceived(Chat chat) {
        ChatModel model = chat.getChatModel();
        if (receivedBy != WelraroLib.getAppContext()) {
            received.clear();
            receivedBy = WelraroLib.getAppContext();
        }
        if (model.getId() > 0 && !received.add(model.getId())) {
            return;
        }
        Business open = WelraroSingleton.INSTANCE.getCurrentBusinessInMessaging();
        boolean chatOnScreen = open != null && open.getId() == model.getBusinessId();
        model.setHasRead(chatOnScreen || model.fromUser());
        if (model.getRowId() > 0) {
            ChatStore.getInstance().update(model);
        } else {
            ChatSaver.save(model);
        }
        for (ChatServiceListener l : snapshot()) {
            l.onMessageReceived(chat);
        }
        if (!chatOnScreen && !model.fromUser() && WelraroLib.getAppContext() != null) {
            WelraroNotificationManager.show(WelraroLib.getAppContext(), chat);
        }
        syncUnreadMessages();
    }

    /**
     * A received message of the server's type: the server-message parse keeps every message TEXT,
     * so one of another type (a form, a card, an image) is made again through the business-message
     * path that reads its type, keeping the parsed message's id, agent, time and stored row.
     */
    public static ChatModel withType(ChatModel parsed, int type) {
        ChatModel.ChatType chatType = ChatModel.ChatType.getChatTypeEnum(type);
        if (chatType == ChatModel.ChatType.TEXT || chatType == ChatModel.ChatType.UNKOWN || parsed.fromUser()) {
            return parsed;
        }
        ChatModel model = ChatModel.createForBusinessMsg(parsed.getBody(), chatType, parsed.getBusinessName(),
                parsed.getBusinessViaName(), parsed.getBusinessId(), parsed.getSortId());
        model.setId(parsed.getId());
        model.setAgentName(parsed.getAgentName());
        model.setCreatedAt(parsed.getCreatedAt());
        model.setRowId(parsed.getRowId());
        return model;
    }

    public static void syncUnreadMessages() {
        List<MessagingEventListener> eventListeners = MessagingClient.getInstance().getMessagingEventListener();
        if (eventListeners == null) {
            return;
        }
        int count = ChatStore.getInstance().getUnreadMessageCount();
        for (MessagingEventListener l : new ArrayList<>(eventListeners)) {
            l.onUnreadMessageCountChanged(count);
        }
    }
}
