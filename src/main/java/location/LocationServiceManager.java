/*
 * Keeps the screens that listen for current-location outcomes, in the order they were added, and
 * forwards each outcome to all of them through one notify method per outcome. Screens add and
 * remove themselves.
 */
package location;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the outcome of a current-location lookup on to every screen that listens. A listener
 * added twice hears each outcome once.
 */
public class LocationServiceManager {

    private final List<LocationServiceCheckListener> listeners = new ArrayList<>();

    public void addListener(LocationServiceCheckListener listener) {
        // Null is ignored and an equal listener is not added twice.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(LocationServiceCheckListener listener) {
        // Removing a listener that was never added does nothing.
        listeners.remove(listener);
    }

    public void notifyPermissionDenied() {
        // Looping over a copy lets a listener remove itself or add another during the call; one
        // added then does not hear this outcome.
        for (LocationServiceCheckListener listener : new ArrayList<>(listeners)) listener.onPermissionDenied();
    }

    public void notifyLocationError() {
        for (LocationServiceCheckListener listener : new ArrayList<>(listeners)) listener.onLocationError();
    }

    public void notifyPincodeDetected(String pinCode) {
        for (LocationServiceCheckListener listener : new ArrayList<>(listeners)) listener.onPincodeDetected(pinCode);
    }

    public void notifyPincodeError(String errorMsg) {
        for (LocationServiceCheckListener listener : new ArrayList<>(listeners)) listener.onPincodeError(errorMsg);
    }

    public void notifyPincodeMessage(String message) {
        // A listener that throws stops the loop, so those after it miss the outcome.
        for (LocationServiceCheckListener listener : new ArrayList<>(listeners)) listener.onPincodeMessage(message);
    }
}
