package common;

import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A dynamic page's states (no connection, error answer) and where its messages go.
 */
public class PageController {

    private final MutableLiveData<Boolean> networkStatus = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> apiStatus = new MutableLiveData<>(false);
    private Function1<String, Unit> snackBarListener;

    public MutableLiveData<Boolean> getNetworkStatus() {
        return networkStatus;
    }

    public MutableLiveData<Boolean> getApiStatus() {
        return apiStatus;
    }

    public void setSnackBarListener(Function1<String, Unit> listener) {
        this.snackBarListener = listener;
    }

    /** Shows a message through the page's listener, when it has one. */
    public void showMessage(String message) {
        if (snackBarListener != null) {
            snackBarListener.invoke(message);
        }
    }
}
