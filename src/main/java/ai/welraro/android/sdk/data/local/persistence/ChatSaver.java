package ai.welraro.android.sdk.data.local.persistence;

import ai.welraro.android.sdk.data.local.db.ChatStore;
import ai.welraro.android.sdk.data.local.models.ChatModel;

/** Saves a received or sent message. */
public class ChatSaver {
    public static void save(ChatModel model) {
        ChatStore.getInstance().insert(model);
    }
}
