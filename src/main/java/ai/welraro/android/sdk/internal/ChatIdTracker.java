package ai.welraro.android.sdk.internal;

import java.util.LinkedHashSet;
import java.util.Set;

/** Remembers the ids of recently received chats, so one message is handled once. */
public class ChatIdTracker {
    private static final int MAX = 200;
    private static final Set<Long> seen = new LinkedHashSet<>();

    public static synchronized boolean isNew(long chatId) {
        if (!seen.add(chatId)) {
            return false;
        }
        if (seen.size() > MAX) {
            Long oldest = seen.iterator().next();
            seen.remove(oldest);
        }
        return true;
    }
}
