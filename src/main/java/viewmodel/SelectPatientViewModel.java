/*
 * Loads the account's family members for the diagnostics patient step and exposes them, with their
 * error messages, through LiveData. fetchFamilyMembers resets the loading and error flags
 * inherited from BaseViewModel before each request. Each callback then ends loading and sets one
 * outcome: the result, the API error or the network error.
 */
package viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.obretia.valvirix.diagnostics_v2.api.DiagnosticsApi;

import common.BaseViewModel;
import consultation.EHRFamilyResult;
import errors.ErrorMessages;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The diagnostics patient step: the account's family members from the server, and the messages
 * for a member who can't be booked for. No answer shows the no-connection state; a refusal the
 * error state.
 */
public class SelectPatientViewModel extends BaseViewModel {

    private final MutableLiveData<EHRFamilyResult> familyResult = new MutableLiveData<>();

    public SelectPatientViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<EHRFamilyResult> getFamilyResult() {
        return familyResult;
    }

    public ErrorMessages getErrorMessages() {
        // Null until a first result arrives, and null when that result carries none.
        EHRFamilyResult result = familyResult.getValue();
        return result != null ? result.getErrorMessages() : null;
    }

    @Override
    public void retry() {
        fetchFamilyMembers();
    }

    public void fetchFamilyMembers() {
        getLoading().setValue(true);
        // Both error flags go false first, so a retry clears the state left by the previous
        // failure.
        getNetworkError().setValue(false);
        getApiError().setValue(false);
        DiagnosticsApi.create().getEhrFamily().enqueue(new Callback<DiagnosticsApi.EhrFamilyResponse>() {
            @Override
            public void onResponse(Call<DiagnosticsApi.EhrFamilyResponse> call, Response<DiagnosticsApi.EhrFamilyResponse> response) {
                getLoading().setValue(false);
                // A refusal, an empty body and a body without a result are all treated as an API
                // error; the last good result stays in familyResult.
                if (!response.isSuccessful() || response.body() == null || response.body().getResult() == null) {
                    getApiError().setValue(true);
                    return;
                }
                familyResult.setValue(response.body().getResult());
            }

            @Override
            public void onFailure(Call<DiagnosticsApi.EhrFamilyResponse> call, Throwable t) {
                getLoading().setValue(false);
                getNetworkError().setValue(true);
            }
        });
    }
}
