package viewmodel;

import androidx.lifecycle.ViewModel;

/** The help options sheet: call, chat (only where the configuration turns chat on) and email. */
public class StillNeedHelpViewModel extends ViewModel {

    public interface StillNeedHelpViewModelListener {
        /** Call us. */
        void onPositiveClick();

        /** Chat with us. */
        void call();

        void onCloseClick();

        /** Email us. */
        void onChatClick();
    }

    private StillNeedHelpViewModelListener listener;
    private boolean chatVisible;

    public void init(StillNeedHelpViewModelListener listener, boolean chatVisible) {
        this.listener = listener;
        this.chatVisible = chatVisible;
    }

    public boolean isChatVisible() {
        return chatVisible;
    }

    public void onCallClick() {
        listener.onPositiveClick();
    }

    public void onChatClick() {
        listener.call();
    }

    public void onEmailClick() {
        listener.onChatClick();
    }

    public void onCloseClick() {
        listener.onCloseClick();
    }
}
