package unnamed;

/** Hands a message from the subscription tabs' view models to the tab that shows it. */
public final class MessageBus {

    public static final Companion Companion = new Companion();

    private static Listener listener;

    private MessageBus() {
    }

    public interface Listener {
        void onMessage(String message);
    }

    public static final class Companion {
        private Companion() {
        }

        /** The last tab registered shows the messages. */
        public void register(Listener newListener) {
            listener = newListener;
        }

        /** A tab whose view is gone stops showing the messages, unless a later tab took them. */
        public void unregister(Listener oldListener) {
            if (listener == oldListener) {
                listener = null;
            }
        }

        public void post(String message) {
            if (listener != null) {
                listener.onMessage(message);
            }
        }
    }
}
