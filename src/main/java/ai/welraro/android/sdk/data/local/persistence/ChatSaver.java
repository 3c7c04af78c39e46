package ai.welraro.android.sdk.data.local.persistence;

import ai.welraro.android.sdk.data.local.db.ChatStore;
import ai.welraro.android.sdk.data.local.models.ChatModel;

/** Saves a received or sent message; one the server sent before (by its id) is stored once. */
public class ChatSaver {
    public static void save(ChatModel model) {
        long stored = model.getId() > 0 ? ChatStore.getInstance().rowIdOf(model.getId(), model.getBusinessId()) : -1;
        if (stored > 0) {
            model.setRowId(stored);
        } else {
            ChatStore.getInstance().insert(model);
        }
    }
}
