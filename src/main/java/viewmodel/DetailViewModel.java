/*
 * Two events must both happen before anything is handed on: the configuration answer (or its
 * failure) and the end of the splash. Each sets its flag and calls deliver, which acts only when
 * both flags are set and it has not acted before, so the order of the two does not matter.
 * getHyperPayload builds a separate JSON request from the settings and uses none of these fields.
 */
package viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.obretia.valvirix.base.model.ConfigurationResponse;
import com.obretia.valvirix.base.model.MStarCartDetails;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiManager;
import api.ApiService;
import config.AppConfig;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppLogger;
import utils.AppPreferences;

/**
 * The start screen's model: fetches the app configuration while the splash plays, and hands it
 * on (null when the server gave none) once both the fetch and the splash have finished.
 */
public class DetailViewModel extends ViewModel {

    /** The screen's side: loading and content states. */
    public interface LoadingListener {
        void onLoading(boolean isLoading);

        void onContentReady(boolean isReady);

        Context getContext();
    }

    private final MutableLiveData<ConfigurationResponse> configLiveData = new MutableLiveData<>();
    private final MutableLiveData<MStarCartDetails> cartLiveData = new MutableLiveData<>();
    private LoadingListener listener;
    private AppPreferences preferences;
    private ConfigurationResponse configuration;
    /**
     * True once any answer or failure came, even when configuration stayed null.
     */
    private boolean configLoaded;
    private boolean splashFinished;
    /**
     * Makes deliver act at most once.
     */
    private boolean delivered;

    public void initialize(LoadingListener listener, AppPreferences preferences) {
        this.listener = listener;
        this.preferences = preferences;
        // A view model that already has its configuration does not fetch again when initialize is
        // called once more.
        if (!configLoaded) {
            fetchConfiguration();
        }
    }

    private void fetchConfiguration() {
        ApiManager.Companion.getInstance().baseUrl(AppConfig.getInstance().getValue("Mstar_custom_api"))
                .create(ApiService.class).getConfiguration().enqueue(new Callback<ConfigurationResponse>() {
                    @Override
                    public void onResponse(Call<ConfigurationResponse> call, Response<ConfigurationResponse> response) {
                        // An error status is handled like a failure: null is passed on.
                        onConfigurationLoaded(response.isSuccessful() ? response.body() : null);
                    }

                    @Override
                    public void onFailure(Call<ConfigurationResponse> call, Throwable t) {
                        AppLogger.getInstance().e("DetailViewModel_getConfiguration", t.getMessage(), t);
                        onConfigurationLoaded(null);
                    }
                });
    }

    private void onConfigurationLoaded(ConfigurationResponse response) {
        configuration = response;
        configLoaded = true;
        deliver();
    }

    /** The splash has played once; shows the loading state while the configuration is still on its way. */
    public void onSplashFinished(LoadingListener screen) {
        splashFinished = true;
        // When the configuration is already there, deliver below runs at once and the loading
        // state is never shown.
        if (!configLoaded && listener != null) {
            listener.onLoading(true);
        }
        deliver();
    }

    private void deliver() {
        // Fetch first: its deliver returns because the splash has not finished, and the call from
        // onSplashFinished delivers. Splash first: the fetch's call delivers. Any later call does
        // nothing.
        if (splashFinished && configLoaded && !delivered) {
            delivered = true;
            if (listener != null) {
                listener.onLoading(false);
                // Content counts as ready only when a configuration arrived.
                listener.onContentReady(configuration != null);
            }
            // The LiveData receives null as well when no configuration came.
            configLiveData.setValue(configuration);
        }
    }

    public LiveData<ConfigurationResponse> getConfigLiveData() {
        return configLiveData;
    }

    public LiveData<MStarCartDetails> getCartLiveData() {
        return cartLiveData;
    }

    /** The payment SDK's prefetch request, with the client id from the settings. */
    public JSONObject getHyperPayload() {
        // If a put fails, the error is logged and the payload built so far is returned; when all
        // goes well it reads {"service": ..., "payload": {"clientId": ...}}.
        JSONObject payload = new JSONObject();
        try {
            JSONObject inner = new JSONObject();
            inner.put("clientId", AppConfig.getInstance().getString("Payment_Client_Id"));
            payload.put("service", "in.dortarix.hyperpay");
            payload.put("payload", inner);
        } catch (JSONException e) {
            AppLogger.getInstance().e("DetailViewModel_getHyperPayload", e.getMessage(), e);
        }
        return payload;
    }
}
