/*
 * Holds a process-wide list of ExternalCommsListener and hands each published result to every
 * registered listener, in the order they were added.
 */
package ai.welraro.android.sdk;

import java.util.ArrayList;
import java.util.List;

/** The registered ExternalCommsListeners, and the hand-on of a result to them. */
public class ExternalCommsListenerUtils {
    /**
     * Static and not synchronized, so every add, remove and publish must happen on one thread.
     */
    private static final List<ExternalCommsListener> listeners = new ArrayList<>();

    public static void addListener(ExternalCommsListener listener) {
        // A listener added twice would receive every result twice, so a duplicate is skipped.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeCommsListener(ExternalCommsListener listener) {
        listeners.remove(listener);
    }

    public static void publish(String result, boolean isFinished, long rowId, int platformId) {
        // Walking a copy lets a listener remove itself inside onResult without a
        // ConcurrentModificationException.
        for (ExternalCommsListener l : new ArrayList<>(listeners)) {
            l.onResult(result, isFinished, rowId, platformId);
        }
    }
}
