/*
 * Callbacks from ChatService: onMessageSendingStarted when a user message is stored as sending,
 * then onMessageSent or onMessageSendingFailed once the server answers, and onMessageReceived for
 * incoming messages.
 */
package ai.welraro.android.sdk.messaging;

import ai.welraro.android.sdk.data.local.models.Chat;
import ai.welraro.android.sdk.data.local.models.Form;

/** Told by ChatService what happens to chat messages. */
public interface ChatServiceListener {
    void onMessageReceived(Chat chat);

    void onMessageSendingStarted(Chat chat);

    void onMessageSent(Chat chat);

    void onDelete(Chat chat);

    void onRetry(Chat chat);

    void onMessageSendingFailed(Chat chat);

    void onAutoOpenMessageReceived(Chat chatModel, Form chatForm);

    void onTypingStatusChanged(int count, boolean typing);
}
