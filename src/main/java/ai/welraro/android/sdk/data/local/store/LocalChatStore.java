/*
 * Hands whole chats to ChatStore and holds the last business name in memory, where it lasts only
 * as long as the process.
 */
package ai.welraro.android.sdk.data.local.store;

import ai.welraro.android.sdk.data.local.db.ChatStore;
import ai.welraro.android.sdk.data.local.models.Chat;

/** Chat storage as the screens see it: whole chats, and the last business talked to. */
public class LocalChatStore {
    private static LocalChatStore instance;
    private String lastBusinessName;

    public static synchronized LocalChatStore getInstance() {
        if (instance == null) {
            instance = new LocalChatStore();
        }
        return instance;
    }

    public void saveChat(Chat chat) {
        // Always adds a new row; nothing checks first for a row with the same server id.
        ChatStore.getInstance().insert(chat.getChatModel());
    }

    public void updateChat(Chat chat) {
        // Finds the row by the model's row id, so the chat must have been saved first.
        ChatStore.getInstance().update(chat.getChatModel());
    }

    public String getLastBusinessName() {
        return lastBusinessName;
    }

    public void setLastBusinessName(String businessViaName) {
        lastBusinessName = businessViaName;
    }
}
