package ai.welraro.android.sdk.messaging;

/** Told by the SDK when the number of unread chat messages changes. */
public interface MessagingEventListener {
    void onUnreadMessageCountChanged(int count);
}
