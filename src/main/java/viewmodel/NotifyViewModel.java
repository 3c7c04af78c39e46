/*
 * Runs the notify-me sheet for one product. initialize fills in the product name and, when the
 * stored customer details carry an email, the email field. onNotifyClick then checks the typed
 * email and sends the product code, type and email to the customer API. The sheet's widgets are
 * reached through the callback's binding each time. A 2xx answer informs the optional listener and
 * closes the sheet; any other outcome keeps it open with an error text.
 */
package viewmodel;

import android.text.TextUtils;
import android.util.Patterns;

import androidx.lifecycle.ViewModel;

import com.caldebex.valvirix.R;
import com.google.gson.Gson;
import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel;
import com.obretia.valvirix.base.model.MStarCustomerDetails;

import api.CustomerApi;
import databinding.NotifyDialogueBinding;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppPreferences;

/**
 * "Notify me" for an out-of-stock product: takes an email (the customer's, when known) and asks
 * the server to write when the product is back. A failed request keeps the sheet open with an
 * error.
 */
public class NotifyViewModel extends ViewModel {

    public interface ViewCallback {
        void hideProgress();

        void showProgress();

        NotifyDialogueBinding getBinding();

        void dismissDialog();
    }

    /** Told when the request was taken. */
    public interface Listener {
        void onNotifyRequested(String productName);
    }

    private ViewCallback callback;
    private Listener listener;
    private String productName;
    private String drugType;
    private String drugCode;

    public void initialize(ViewCallback callback, String productName, String drugType, String drugCode, Listener listener, AppPreferences preferences) {
        this.callback = callback;
        this.productName = productName;
        this.drugType = drugType;
        this.drugCode = drugCode;
        this.listener = listener;
        NotifyDialogueBinding binding = callback.getBinding();
        binding.productNameText.setText(productName == null ? "" : productName);
        // The customer details are stored as JSON; when parsing gives no customer or no email, the
        // field is left as it was.
        MStarCustomerDetails customer = new Gson().fromJson(preferences.getCustomerDetailsJson(), MStarCustomerDetails.class);
        if (customer != null && !TextUtils.isEmpty(customer.getEmail())) {
            binding.emailEditText.setText(customer.getEmail());
        }
    }

    public void onNotifyClick(String email) {
        NotifyDialogueBinding binding = callback.getBinding();
        // A null email, or one that fails Android's email pattern once trimmed, shows the error
        // and sends nothing.
        if (email == null || !Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()) {
            binding.errorText.setText(R.string.text_enter_valid_email);
            return;
        }
        // A valid email clears any earlier error before sending.
        binding.errorText.setText(null);
        callback.showProgress();
        ApiClient.create(CustomerApi.class).notifyWhenAvailable(drugCode, drugType, email.trim())
                .enqueue(new Callback<MStarBasicResponseTemplateModel>() {
                    @Override
                    public void onResponse(Call<MStarBasicResponseTemplateModel> call, Response<MStarBasicResponseTemplateModel> response) {
                        callback.hideProgress();
                        // Success is judged by the HTTP status alone; the body is not examined.
                        if (response.isSuccessful()) {
                            // The listener may be absent; the dialog closes either way.
                            if (listener != null) {
                                listener.onNotifyRequested(productName);
                            }
                            callback.dismissDialog();
                        } else {
                            callback.getBinding().errorText.setText(R.string.text_notify_failed);
                        }
                    }

                    @Override
                    public void onFailure(Call<MStarBasicResponseTemplateModel> call, Throwable t) {
                        callback.hideProgress();
                        callback.getBinding().errorText.setText(R.string.text_notify_failed);
                    }
                });
    }

    /**
     * Closes the sheet without sending a request.
     */
    public void onCloseClick() {
        callback.dismissDialog();
    }
}
