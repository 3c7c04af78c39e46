package common;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

/** View model of a screen with retry buttons: retry repeats the screen's last failed load. */
public class BaseViewModel extends AndroidViewModel {

    /** While a load runs; its screen shows its progress bar (see BaseActivity.observeViewModel). */
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    /** The last load got no answer: the screen shows its no-connection state. */
    private final MutableLiveData<Boolean> networkError = new MutableLiveData<>(false);
    /** The last load got an error answer: the screen shows its error state. */
    private final MutableLiveData<Boolean> apiError = new MutableLiveData<>(false);

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    public void retry() {
    }

    /** The screen asks for its last failed request again (its error view's retry). */
    public void onRequestStart() {
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public MutableLiveData<Boolean> getNetworkError() {
        return networkError;
    }

    public MutableLiveData<Boolean> getApiError() {
        return apiError;
    }

    /** A request this view model made was answered; id tells which. */
    public void onApiSuccess(String response, int id) {
        loading.setValue(false);
        apiError.setValue(false);
    }

    /** A request this view model made failed or was refused; id tells which. */
    public void onApiError(int id, String message) {
        loading.setValue(false);
        apiError.setValue(true);
    }
}
