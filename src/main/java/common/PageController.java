/*
 * Keeps a page's connection and error-answer flags as observable values, plus the two callbacks
 * the page passes in to show or hide its error views. The snack-bar listener can be set through
 * either of two setters.
 */
package common;

import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A dynamic page's states (no connection, error answer) and where its messages go.
 */
public class PageController {

    /**
     * Both flags start as false, so an observer gets a value at once rather than null.
     */
    private final MutableLiveData<Boolean> networkStatus = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> apiStatus = new MutableLiveData<>(false);
    private final Function1<Boolean, Unit> apiErrorCallback;
    private final Function1<Boolean, Unit> networkErrorCallback;
    private Function1<String, Unit> snackBarListener;

    /**
     * The callbacks are fixed here, and the getters return these same instances.
     */
    public PageController(Function1<Boolean, Unit> apiErrorCallback, Function1<Boolean, Unit> networkErrorCallback) {
        this.apiErrorCallback = apiErrorCallback;
        this.networkErrorCallback = networkErrorCallback;
    }

    /** Shows or hides the page's error state. */
    public Function1<Boolean, Unit> getApiErrorCallback() {
        return apiErrorCallback;
    }

    /** Shows or hides the page's no-connection state. */
    public Function1<Boolean, Unit> getNetworkErrorCallback() {
        return networkErrorCallback;
    }

    public MutableLiveData<Boolean> getNetworkStatus() {
        return networkStatus;
    }

    public MutableLiveData<Boolean> getApiStatus() {
        return apiStatus;
    }

    public void setSnackBarListener(Function1<String, Unit> listener) {
        this.snackBarListener = listener;
    }

    /**
     * Forwards to setSnackBarListener, so whichever of the two setters runs last sets the
     * listener.
     */
    public void setSnackBarCallback(Function1<String, Unit> listener) {
        setSnackBarListener(listener);
    }
}
