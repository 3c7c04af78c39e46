/*
 * Fetches a lab's sample collection slots for a list of tests and publishes them through
 * dateSlots. Each request drives the loading, network-error and api-error flags inherited from
 * BaseViewModel. The caller sets testIds and labId before calling fetchSlots. fetchSlots remembers
 * the day offset and the resolved pincode it used, so retry can repeat the same request.
 */
package viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.obretia.valvirix.diagnostics_v2.api.DiagnosticsApi;

import java.util.ArrayList;
import java.util.List;

import common.BaseViewModel;
import model.DateSlotsResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.DiagnosticsCommonUtil;

/**
 * The sample collection slots of a lab for the booking's tests, from the server: the days from a
 * number of days ahead on, each with its free slots. No answer shows the no-connection state, a
 * refusal the error state.
 */
public class DiagnosticsSlotViewModel extends BaseViewModel {

    /**
     * Holds the last successful answer; a refused or failed request leaves the previous value in
     * place.
     */
    private final MutableLiveData<DateSlotsResponse> dateSlots = new MutableLiveData<>();
    private List<String> testIds = new ArrayList<>();
    /**
     * Starts at -1 and is passed to getSlots unchanged until setLabId replaces it.
     */
    private int labId = -1;
    /**
     * lastFromDay and lastPincode are written by each fetchSlots call and read back by retry.
     */
    private int lastFromDay = 0;
    private String lastPincode = null;

    public DiagnosticsSlotViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<DateSlotsResponse> getDateSlots() {
        return dateSlots;
    }

    public List<String> getTestIds() {
        return testIds;
    }

    public void setTestIds(List<String> testIds) {
        this.testIds = testIds;
    }

    public int getLabId() {
        return labId;
    }

    public void setLabId(int labId) {
        this.labId = labId;
    }

    @Override
    public void retry() {
        fetchSlots(lastFromDay, lastPincode);
    }

    /** fetchSlots with its defaults (mask 1: from today, mask 2: the pincode in use). */
    public static void fetchSlots$default(DiagnosticsSlotViewModel viewModel, int fromDay, String pincode, int mask, Object marker) {
        // Example: mask 3 becomes fetchSlots(0, null), which starts today with the current
        // pincode; mask 0 passes both arguments through as given.
        viewModel.fetchSlots((mask & 1) != 0 ? 0 : fromDay, (mask & 2) != 0 ? null : pincode);
    }

    public void fetchSlots(int fromDay, String pincode) {
        // A null pincode falls back to the one DiagnosticsCommonUtil reports as current. The
        // resolved value, not null, is stored, so retry reuses it even if the current pincode
        // changes later.
        String where = pincode != null ? pincode : new DiagnosticsCommonUtil(getApplication()).getCurrentPincode();
        lastFromDay = fromDay;
        lastPincode = where;
        // Both error flags are cleared before the call, so a screen showing an earlier error
        // leaves that state once a new request starts.
        getLoading().setValue(true);
        getNetworkError().setValue(false);
        getApiError().setValue(false);
        // The test ids go as one comma-separated string: ["12","40"] becomes "12,40", and an empty
        // list sends an empty string.
        DiagnosticsApi.create().getSlots(labId, String.join(",", testIds), where, fromDay)
                .enqueue(new Callback<DiagnosticsApi.Result<DateSlotsResponse>>() {
                    @Override
                    public void onResponse(Call<DiagnosticsApi.Result<DateSlotsResponse>> call, Response<DiagnosticsApi.Result<DateSlotsResponse>> response) {
                        getLoading().setValue(false);
                        // A non-2xx status, a missing body or a body without a result all count as
                        // a refusal.
                        if (!response.isSuccessful() || response.body() == null || response.body().getResult() == null) {
                            getApiError().setValue(true);
                            return;
                        }
                        dateSlots.setValue(response.body().getResult());
                    }

                    @Override
                    public void onFailure(Call<DiagnosticsApi.Result<DateSlotsResponse>> call, Throwable t) {
                        getLoading().setValue(false);
                        getNetworkError().setValue(true);
                    }
                });
    }
}
