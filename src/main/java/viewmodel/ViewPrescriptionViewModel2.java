package viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.api.ApiClient;

import api.ConsultationApi;
import databinding.PrescriptionBinding;
import model.CartState;
import models.StatusResponse;
import response.MedicineInfoResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import router.AppRouter;
import utils.AppPreferences;

/**
 * A consultation's prescription: asks the consultation server for it, and orders its medicines,
 * by the prescription's checkout reference or with the prescription's file, into the cart.
 */
public class ViewPrescriptionViewModel2 extends AndroidViewModel {

    /** What the prescription screen does for the view model. */
    public interface PrescriptionNavigator {
        Context getContext();

        void openAttachPrescription(String file);

        void dismissLoader();

        void onLoginRequired();
    }

    private final MutableLiveData<MedicineInfoResponse> prescriptionLiveData = new MutableLiveData<>();
    private PrescriptionNavigator navigator;
    private String prescriptionId = "";
    private String selectedFile;
    private CartState cartState;

    public ViewPrescriptionViewModel2(@NonNull Application application) {
        super(application);
    }

    private static ConsultationApi api() {
        return ApiClient.createFor("Consultation_base_url", ConsultationApi.class);
    }

    /** Asks for the prescription; without an id, or with no answer, the screen shows that there is none. */
    public void setup(PrescriptionNavigator navigator, String intentFrom, PrescriptionBinding binding, Context context, String prescriptionId) {
        this.navigator = navigator;
        this.prescriptionId = prescriptionId != null ? prescriptionId : "";
        if (this.prescriptionId.isEmpty()) {
            prescriptionLiveData.setValue(null);
            return;
        }
        api().getPrescription(this.prescriptionId).enqueue(new Callback<MedicineInfoResponse>() {
            @Override
            public void onResponse(@NonNull Call<MedicineInfoResponse> call, @NonNull Response<MedicineInfoResponse> response) {
                prescriptionLiveData.setValue(response.isSuccessful() ? response.body() : null);
            }

            @Override
            public void onFailure(@NonNull Call<MedicineInfoResponse> call, @NonNull Throwable t) {
                prescriptionLiveData.setValue(null);
            }
        });
    }

    public MutableLiveData<MedicineInfoResponse> getPrescriptionLiveData() {
        return prescriptionLiveData;
    }

    public void updateCart(CartState cartState) {
        this.cartState = cartState;
    }

    /** The order button's label: go to the cart once it holds products, else order the medicines. */
    public String getActionLabel() {
        boolean inCart = cartState != null && cartState.getProducts() != null && !cartState.getProducts().isEmpty();
        return getApplication().getString(inCart ? R.string.text_prescription_go_to_cart : R.string.text_prescription_order);
    }

    public void setSelectedFile(String file) {
        this.selectedFile = file;
    }

    /** Orders the medicines of the checkout reference; a member must be signed in first. */
    public void onCheckout(String checkoutReference) {
        if (AppPreferences.getInstance(getApplication()).isSignInRequired()) {
            navigator.onLoginRequired();
            return;
        }
        if (checkoutReference == null || checkoutReference.isEmpty()) {
            return;
        }
        api().checkoutPrescription(prescriptionId, checkoutReference, null).enqueue(new ToCart());
    }

    /** Orders with the downloaded prescription's file (a medicine order that needs it). */
    public void submitPrescription() {
        api().checkoutPrescription(prescriptionId, null, selectedFile).enqueue(new ToCart());
    }

    /** An accepted order opens the cart. */
    private final class ToCart implements Callback<StatusResponse> {
        @Override
        public void onResponse(@NonNull Call<StatusResponse> call, @NonNull Response<StatusResponse> response) {
            navigator.dismissLoader();
            if (response.isSuccessful()) {
                AppRouter.navigate(getApplication().getString(R.string.route_valvirix_mstar_cart), navigator.getContext());
            }
        }

        @Override
        public void onFailure(@NonNull Call<StatusResponse> call, @NonNull Throwable t) {
            navigator.dismissLoader();
        }
    }
}
