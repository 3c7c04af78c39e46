/*
 * Drives the assign screen through the ViewCallback handed to init. When the intent carries the
 * "Assign Prescription" extra, init only hides the loader; otherwise it fetches the unassigned
 * orders and hands them to populateUserAdapter. assign later reads the order and document maps
 * from the same callback and posts them with the preference request header. onAssigned turns the
 * outcome into onAssignSuccess or an error message. init must run before assign, because both read
 * the callback field that init sets.
 */
package viewmodel;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.api.HealthRecordApi;
import com.obretia.valvirix.base.model.FNFTimeLineOrdersDetails;
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppPreferences;

/**
 * Assigns orders and documents to family members. One order comes in the intent; without it the
 * orders that belong to no member are loaded from the store server.
 */
public class AssignPrescriptionViewModel extends AndroidViewModel {

    public interface ViewCallback {
        void setLoadingState(boolean isLoadingOnState);

        void setContentState(boolean isContentOnState);

        void showLoader();

        void hideLoader();

        void showErrorMessage(String message);

        boolean isNetworkAvailable();

        AppPreferences getPreference();

        void onAssignSuccess();

        void populateUserAdapter(List<FNFTimeLineOrdersDetails> fnfTimeLineOrdersDetails, String missingSafeFile);

        Map<String, Integer> getOrderAssignMap();

        Map<Integer, Integer> getDocumentAssignMap();
    }

    /**
     * Set in init and read by every later call and response handler; calling assign before init
     * throws a NullPointerException.
     */
    private ViewCallback callback;

    public AssignPrescriptionViewModel(@NonNull Application application) {
        super(application);
    }

    public void init(ViewCallback callback, Intent intent) {
        this.callback = callback;
        // An intent carrying this extra already holds the order, so no fetch runs; a null intent,
        // or one without the extra, falls through to the server load.
        if (intent != null && intent.hasExtra("Assign Prescription")) {
            callback.hideLoader();
            return;
        }
        // Offline, the content state is switched off at once and no request is sent.
        if (!callback.isNetworkAvailable()) {
            callback.setContentState(false);
            return;
        }
        callback.setLoadingState(true);
        ApiClient.create(HealthRecordApi.class).getUnassignedOrders().enqueue(new Callback<HealthRecordApi.OrdersResponse>() {
            @Override
            public void onResponse(Call<HealthRecordApi.OrdersResponse> call, Response<HealthRecordApi.OrdersResponse> response) {
                callback.setLoadingState(false);
                // A body whose order list is null counts as a failure, like an HTTP error; an
                // empty list still counts as content.
                if (response.isSuccessful() && response.body() != null && response.body().getOrders() != null) {
                    callback.setContentState(true);
                    callback.populateUserAdapter(response.body().getOrders(), "");
                } else {
                    callback.setContentState(false);
                }
            }

            @Override
            public void onFailure(Call<HealthRecordApi.OrdersResponse> call, Throwable t) {
                // A transport failure ends loading and hides the content without showing any
                // message.
                callback.setLoadingState(false);
                callback.setContentState(false);
            }
        });
    }

    /** Sends the members chosen for each order and document. */
    public void assign() {
        if (!callback.isNetworkAvailable()) {
            callback.showErrorMessage(getApplication().getString(R.string.text_no_internet));
            return;
        }
        callback.showLoader();
        // Both maps are read from the callback at send time, so whatever the screen holds at that
        // moment is what gets sent.
        HealthRecordApi.AssignRequest request = new HealthRecordApi.AssignRequest(callback.getOrderAssignMap(), callback.getDocumentAssignMap());
        ApiClient.create(HealthRecordApi.class).assignOrders(callback.getPreference().getRequestHeader(), request).enqueue(new Callback<MStarBasicResponseTemplateModel>() {
            @Override
            public void onResponse(Call<MStarBasicResponseTemplateModel> call, Response<MStarBasicResponseTemplateModel> response) {
                // Any HTTP success code counts as assigned; the response body is not inspected.
                onAssigned(response.isSuccessful());
            }

            @Override
            public void onFailure(Call<MStarBasicResponseTemplateModel> call, Throwable t) {
                onAssigned(false);
            }
        });
    }

    /**
     * Shared end of both callbacks: the loader is always hidden first, then either the success
     * callback or the failure string follows.
     */
    private void onAssigned(boolean assigned) {
        callback.hideLoader();
        if (assigned) {
            callback.onAssignSuccess();
        } else {
            callback.showErrorMessage(getApplication().getString(R.string.text_assign_failed));
        }
    }
}
