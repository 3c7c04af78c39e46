package ai.welraro.android.sdk.data.api.model;

import ai.welraro.android.sdk.data.local.models.ChatModel;

/** One row of the chat list: a chat message or a list-only row (date, typing). */
public abstract class BaseMessage {
    private final int viewType;

    protected BaseMessage(int viewType) {
        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
    }

    /** The stored message behind the row; rows that are not messages have none. */
    public ChatModel getChatModel() {
        return null;
    }

    public abstract void setShowTimestamp(boolean timestamp);

    public abstract boolean shouldShowTimestamp();
}
