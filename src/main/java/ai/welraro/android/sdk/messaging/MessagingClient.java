package ai.welraro.android.sdk.messaging;

import ai.welraro.android.sdk.WelraroLib;
import ai.welraro.android.sdk.data.local.DataHelper;
import ai.welraro.android.sdk.data.local.db.ChatStore;
import ai.welraro.android.sdk.data.local.models.Business;
import ai.welraro.android.sdk.data.local.models.Chat;
import ai.welraro.android.sdk.data.local.models.ChatModel;
import ai.welraro.android.sdk.internal.AnalyticUtils;
import ai.welraro.android.sdk.sync.AsyncListener;
import ai.welraro.android.sdk.sync.WelraroAsync;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Single process-wide holder for messaging event listeners.
 */
@Keep
public class MessagingClient {

    private static MessagingClient messagingClient;

    /**
     * Stays null until the first listener is registered, so the getter can return null.
     */
    List<MessagingEventListener> messagingEventListener;

    private MessagingClient() {
    }

    /**
     * Created on the first call.
     */
    public static MessagingClient getInstance() {
        if (messagingClient == null) {
            messagingClient = new MessagingClient();
        }
        return messagingClient;
    }

    public List<MessagingEventListener> getMessagingEventListener() {
        return messagingEventListener;
    }

    /**
     * Does nothing when no listener has ever been registered.
     */
    public void removeMessagingEventListener(MessagingEventListener listener) {
        if (listener != null && messagingEventListener != null) {
            messagingEventListener.remove(listener);
        }
    }

    /**
     * A NullPointerException, such as from an unknown businessId, is logged and not rethrown. In
     * that case nothing is sent.
     */
    public void sendMessage(String message, String businessId) {
        try {
            Business business = DataHelper.getBusiness(businessId);
            ChatModel chatModel =
                    ChatModel.createForUserMsg(
                            message,
                            ChatModel.ChatType.TEXT,
                            business.getName(),
                            businessId,
                            business.getId());
            ChatService.sendMessage(new Chat(chatModel));
        } catch (NullPointerException e) {
            AnalyticUtils.logException(e);
        }
    }

    /**
     * Null and already-registered listeners are ignored. A new listener gets the unread count
     * right away: read through WelraroAsync if the SDK is initialized, otherwise 0.
     */
    public void setMessagingEventListener(final MessagingEventListener listener) {
        if (listener == null) {
            return;
        }
        if (messagingEventListener == null) {
            messagingEventListener = new ArrayList<>();
        }
        if (!messagingEventListener.contains(listener)) {
            messagingEventListener.add(listener);
            if (WelraroLib.isInitialized()) {
                WelraroAsync.get(new Callable<Integer>() {
                    @Override
                    public Integer call() throws Exception {
                        return ChatStore.getInstance().getUnreadMessageCount();
                    }
                }, new AsyncListener<Integer>() {
                    @Override
                    public void onResponse(Integer count) {
                        listener.onUnreadMessageCountChanged(count);
                    }
                });
            } else {
                listener.onUnreadMessageCountChanged(0);
            }
        }
    }
}
