/*
 * Looks up the stores for postalCode and publishes them through storeLocationsLiveData. init first
 * asks the listener for the device location. initiateApiCall sends whatever postalCode holds at
 * that moment, and it starts out as "". A successful answer updates city and state, store
 * availability and the list. Every failure goes through onStoresFailed, which reports to
 * BaseViewModel's onApiError and shows the empty view with a general message.
 */
package viewmodel;

import android.app.Application;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.caldebex.valvirix.R;
import com.google.android.gms.maps.model.LatLng;
import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.model.StoreLocationDataModel;
import com.obretia.valvirix.base.model.StoreLocatorResponse;

import java.util.ArrayList;
import java.util.List;

import api.StoreApi;
import common.BaseViewModel;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppPreferences;

/**
 * Finds the stores near the postal code (from the device's location or typed in the pin-code
 * sheet). Without a network the screen shows its no-network view; a failed call shows the error
 * and the empty view.
 */
public class StoreLocatorViewModel extends BaseViewModel {

    public interface StoreLocatorListener {
        void requestCurrentLocation();

        boolean isNetworkConnected();

        void updateNetworkView(boolean value);

        void showProgress();

        void dismissProgress();

        void showErrorMessage(String value);

        void updateLocationDetails(String cityName, String stateName);

        void showEmptyView(boolean value);

        void setStoreAvailable(boolean isStoreAvailable);

        void clearStoreList();

        LatLng getCurrentLatLng();
    }

    /**
     * Public and read afresh on each call, so setting it and then calling initiateApiCall or retry
     * searches the new code.
     */
    public String postalCode = "";
    /**
     * city and state keep their previous values when an answer leaves them out.
     */
    public String city;
    public String state;

    private StoreLocatorListener listener;
    private AppPreferences preferences;
    private final MutableLiveData<List<StoreLocationDataModel>> storeLocationsLiveData = new MutableLiveData<>();

    public StoreLocatorViewModel(@NonNull Application application) {
        super(application);
    }

    /** The screen starts by locating the device. */
    public void init(StoreLocatorListener listener, AppPreferences preferences) {
        this.listener = listener;
        this.preferences = preferences;
        listener.requestCurrentLocation();
    }

    public MutableLiveData<List<StoreLocationDataModel>> getStoreLocationsLiveData() {
        return storeLocationsLiveData;
    }

    @Override
    public void retry() {
        // Repeats the single store lookup with the current postalCode.
        initiateApiCall(STORE_LOCATIONS);
    }

    /**
     * The only transaction id this view model sends; it is handed back to onApiSuccess or
     * onApiError.
     */
    public static final int STORE_LOCATIONS = 50126;

    /** Asks for the stores near postalCode; transactionId tells the answer's call. */
    public void initiateApiCall(int transactionId) {
        // When offline, only the network view changes; no progress is shown and no request is
        // made.
        if (!listener.isNetworkConnected()) {
            listener.updateNetworkView(false);
            return;
        }
        listener.updateNetworkView(true);
        listener.showProgress();
        ApiClient.create(StoreApi.class).getStoreLocations(postalCode).enqueue(new Callback<StoreLocatorResponse>() {
            @Override
            public void onResponse(Call<StoreLocatorResponse> call, Response<StoreLocatorResponse> response) {
                // A non-2xx answer or an empty body fails with the HTTP message, while a transport
                // failure passes the exception's message.
                if (!response.isSuccessful() || response.body() == null) {
                    onStoresFailed(transactionId, response.message());
                    return;
                }
                // Success is reported to the base class before the screen is updated.
                onApiSuccess(null, transactionId);
                onStoresLoaded(response.body());
            }

            @Override
            public void onFailure(Call<StoreLocatorResponse> call, Throwable t) {
                onStoresFailed(transactionId, t.getMessage());
            }
        });
    }

    private void onStoresLoaded(StoreLocatorResponse body) {
        city = body.getCity() != null ? body.getCity() : city;
        state = body.getState() != null ? body.getState() : state;
        // A missing store list becomes an empty list, so observers never receive null from this
        // path.
        List<StoreLocationDataModel> stores = body.getStores() != null ? body.getStores() : new ArrayList<>();
        listener.showEmptyView(false);
        listener.setStoreAvailable(body.isStoreAvailable());
        listener.updateLocationDetails(city, state);
        // The old rows are cleared before the new list is posted, so observers rebuild from the
        // new list alone.
        listener.clearStoreList();
        storeLocationsLiveData.setValue(stores);
    }

    private void onStoresFailed(int transactionId, String message) {
        onApiError(transactionId, message);
        listener.dismissProgress();
        listener.showEmptyView(true);
        // The user always sees the general API error; the specific message goes only to
        // onApiError.
        listener.showErrorMessage(getApplication().getString(R.string.text_api_error));
    }

    /** Lifts the header above the list once the list scrolls. */
    public ViewTreeObserver.OnScrollChangedListener getScrollChangedListener(View headerLayout) {
        // Converts 4 dp to pixels, so a density of 2.0 gives 8 px. The same value is set on every
        // scroll change, and nothing here sets it back to 0.
        return () -> headerLayout.setElevation(headerLayout.getResources().getDisplayMetrics().density * 4);
    }
}
