package viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.obretia.valvirix.diagnostics_v2.api.DiagnosticsApi;

import common.BaseViewModel;
import model.TrackOrderData;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The tracking of one diagnostic booking, loaded from the server as soon as its order id is set.
 * Its screen has one state for tracking it can't show, whether the server refused or gave no
 * answer: both are reported as the API error.
 */
public class TrackOrderViewModel extends BaseViewModel {

    private final MutableLiveData<TrackOrderData> trackOrderData = new MutableLiveData<>();
    private String orderId;

    public TrackOrderViewModel(@NonNull Application application) {
        super(application);
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
        loadTrackOrder();
    }

    public MutableLiveData<TrackOrderData> getTrackOrderData() {
        return trackOrderData;
    }

    @Override
    public void retry() {
        if (orderId != null) {
            loadTrackOrder();
        }
    }

    private void loadTrackOrder() {
        getLoading().setValue(true);
        getNetworkError().setValue(false);
        getApiError().setValue(false);
        DiagnosticsApi.create().trackOrder(orderId).enqueue(new Callback<DiagnosticsApi.TrackOrderResponse>() {
            @Override
            public void onResponse(Call<DiagnosticsApi.TrackOrderResponse> call, Response<DiagnosticsApi.TrackOrderResponse> response) {
                getLoading().setValue(false);
                if (!response.isSuccessful() || response.body() == null || response.body().getResult() == null) {
                    getApiError().setValue(true);
                    return;
                }
                trackOrderData.setValue(response.body().getResult());
            }

            @Override
            public void onFailure(Call<DiagnosticsApi.TrackOrderResponse> call, Throwable t) {
                getLoading().setValue(false);
                getApiError().setValue(true);
            }
        });
    }
}
