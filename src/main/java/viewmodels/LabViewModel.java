/*
 * Finds the labs that can run the cart's tests at the current pincode. fetchLabs first has the
 * cart helper fetch the cart. Once that is done, it reads the helper's cart state, joins the test
 * ids and asks the diagnostics server for labs. The cart and the labs reach the screen through
 * separate live data.
 */
package viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.obretia.valvirix.diagnostics_v2.api.DiagnosticsApi;

import java.util.ArrayList;
import java.util.List;

import cart.DiagnosticsCartHelper;
import common.BaseViewModel;
import models.CartState;
import models.CartTest;
import models.SelectLabDetailsResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.DiagnosticsCommonUtil;

/** The labs that can do the cart's tests at the user's pincode: the cart first, then the labs. */
public class LabViewModel extends BaseViewModel {

    private final DiagnosticsCartHelper cartHelper;
    private final DiagnosticsCommonUtil commonUtil;
    private final MutableLiveData<SelectLabDetailsResponse> labDetailsLiveData = new MutableLiveData<>();

    public LabViewModel(@NonNull Application application, DiagnosticsCartHelper cartHelper, DiagnosticsCommonUtil commonUtil) {
        super(application);
        this.cartHelper = cartHelper;
        this.commonUtil = commonUtil;
    }

    /** The cart as it came with the last fetch. */
    public LiveData<CartState> getLabSelectionLiveData() {
        return cartHelper.getCartStateLiveData();
    }

    public LiveData<SelectLabDetailsResponse> getLabDetailsLiveData() {
        return labDetailsLiveData;
    }

    public void fetchLabs() {
        // The lab request waits for the cart, so it uses the cart's latest tests.
        cartHelper.fetchCart(this::fetchLabsForCart);
    }

    @Override
    public void retry() {
        // Retry repeats both steps, so a changed cart is picked up.
        fetchLabs();
    }

    private void fetchLabsForCart() {
        CartState cart = cartHelper.getCartStateLiveData().getValue();
        List<String> ids = new ArrayList<>();
        if (cart != null && cart.getCartDetails() != null) {
            // With no cart state or details the id list stays empty and the request still goes
            // out.
            for (CartTest test : cart.getCartDetails().getCartTests()) {
                ids.add(test.getTestId());
            }
        }
        // Both error flags are cleared before loading so that an earlier error does not stay on
        // screen.
        getNetworkError().setValue(false);
        getApiError().setValue(false);
        getLoading().setValue(true);
        // The ids go as one comma-separated value: tests "A" and "B" become "A,B".
        DiagnosticsApi.create().getLabs(String.join(",", ids), commonUtil.getCurrentPincode()).enqueue(new Callback<SelectLabDetailsResponse>() {
            @Override
            public void onResponse(Call<SelectLabDetailsResponse> call, Response<SelectLabDetailsResponse> response) {
                getLoading().setValue(false);
                if (response.isSuccessful() && response.body() != null) {
                    labDetailsLiveData.setValue(response.body());
                } else {
                    getApiError().setValue(true);
                }
            }

            @Override
            public void onFailure(Call<SelectLabDetailsResponse> call, Throwable t) {
                getLoading().setValue(false);
                getNetworkError().setValue(true);
            }
        });
    }
}
