/*
 * Backs a pincode sheet for one product. initialize stores the callback, preferences, product code
 * and quantity, then has the sheet set up its views and editor action. The check button goes
 * through hasInvalidPincode before checkPincode runs, and checkPincode sends the stored code and
 * quantity to the customer API. The progress indicator is hidden by this class only on the error
 * paths; on success the result goes to onPincodeChecked.
 */
package ff;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.caldebex.valvirix.R;

import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.model.DeliveryEstimateProductDetail;
import com.obretia.valvirix.base.model.PincodeDeliveryEstimate;

import api.CustomerApi;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppPreferences;

/**
 * Checks whether the store delivers one product to a pincode, and when. A pincode the server
 * refuses (404) gets the configured non-delivery message; no answer gets the error.
 */
public class PincodeCheckViewModel extends AndroidViewModel {

    public PincodeCheckViewModel(@NonNull Application application) {
        super(application);
    }

    public interface PincodeCheckViewCallback {
        /** A sheet that sets its views up itself has nothing to do here. */
        default void initViews() {
        }

        String getPincode();

        void dismissDialog();

        void onPincodeChecked(boolean pincodeResult, DeliveryEstimateProductDetail deliveryEstimateProductDetail, PincodeDeliveryEstimate pincodeDeliveryEstimate);

        boolean hasInvalidPincode();

        void showPincodeError(String errorCode, String pincodeErrorMessage);

        void showNonDeliveryMessage();

        void setEditorActionListener();

        void notifyCancel();

        boolean isConnected();

        void hideProgress();
    }

    private PincodeCheckViewCallback callback;
    private AppPreferences preferences;
    private int productCode;
    private int quantity;

    public void initialize(PincodeCheckViewCallback callback, AppPreferences preferences, int productCode, int quantity) {
        this.callback = callback;
        this.preferences = preferences;
        this.productCode = productCode;
        this.quantity = quantity;
        // initViews is a default no-op, so only sheets that override it do any work here.
        callback.initViews();
        callback.setEditorActionListener();
    }

    public void onCheckClick() {
        // An invalid pincode leaves this as a no-op: no request and no message.
        if (!callback.hasInvalidPincode()) {
            checkPincode();
        }
    }

    public void onCloseClick() {
        // The sheet is told of the cancel before it is dismissed.
        callback.notifyCancel();
        callback.dismissDialog();
    }

    public void checkPincode() {
        if (!callback.isConnected()) {
            // Offline, no request is sent. An empty error code marks errors that carry no HTTP
            // status, here and in onFailure.
            callback.showPincodeError("", getApplication().getString(R.string.text_no_internet));
            return;
        }
        // The pincode is read once before the request, so the value saved on success is the one
        // that was checked.
        String pincode = callback.getPincode();
        ApiClient.create(CustomerApi.class).getDeliveryEstimate(pincode, productCode, quantity).enqueue(new Callback<PincodeDeliveryEstimate>() {
            @Override
            public void onResponse(Call<PincodeDeliveryEstimate> call, Response<PincodeDeliveryEstimate> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // Only a successful check with a body replaces the saved pincode.
                    preferences.setSelectedPincode(pincode);
                    callback.onPincodeChecked(true, null, response.body());
                } else if (response.code() == 404) {
                    callback.hideProgress();
                    callback.showNonDeliveryMessage();
                } else {
                    callback.hideProgress();
                    // Any other status, for example 500, is passed as the text "500" together with
                    // the generic check-failed message.
                    callback.showPincodeError(String.valueOf(response.code()), getApplication().getString(R.string.text_pin_code_check_failed));
                }
            }

            @Override
            public void onFailure(Call<PincodeDeliveryEstimate> call, Throwable t) {
                callback.hideProgress();
                callback.showPincodeError("", getApplication().getString(R.string.text_pin_code_check_failed));
            }
        });
    }
}
