/*
 * Drives a wallet top-up in steps the screen must take in order. startPaytmTransaction stores the
 * parameters, cart id and callback, and wires the button. requestChecksum checks the amount and
 * asks the payment server to sign it, passing the checksum to the callback to start the SDK.
 * releaseResources then asks the server for the order's status and reports success only on
 * TXN_SUCCESS. setOrderId must come before both requests, since they send orderId, which starts
 * empty.
 */
package viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.caldebex.valvirix.R;
import com.google.gson.Gson;
import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.api.PaymentApi;

import java.util.Locale;

import common.BaseViewModel;
import config.AppConfig;
import model.PaytmAddMoneyParam;
import paymentbinding.ActivityPaytmAddMoneyBinding;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppPreferences;

/**
 * Tops up a linked Paytm wallet by the amount the order is short: the store's payment server signs
 * the request (a checksum), the Paytm SDK takes the payment, and the server's status of the order
 * then decides whether the transaction succeeded.
 */
public class PayTmAddMoneyViewModel extends BaseViewModel {

    /** The Paytm settings, by the index the screen asks for them with. */
    private static final String[] CONFIG_KEYS = {"", "", "", "Paytm_Mid", "Paytm_Channel_Id",
            "Paytm_Industry_Type_Id", "Paytm_Website", "Paytm_Callback_Url"};

    /**
     * Created on first use by api() and reused afterwards.
     */
    private PaymentApi api;
    /**
     * Set by startPaytmTransaction; both requests report through it, so they need that call first.
     */
    private Callback callback;
    /**
     * Never null once startPaytmTransaction has run, because a null argument is replaced with a
     * new instance.
     */
    private PaytmAddMoneyParam params = new PaytmAddMoneyParam();
    private String cartId = "";
    private String orderId = "";
    private String diagnosticId;
    private boolean diagnosticConsultation;
    private String paymentRequest = "";
    private String paymentResponse = "";
    /**
     * Stays empty until a checksum answer is accepted.
     */
    private String checksumHash = "";

    public PayTmAddMoneyViewModel(@NonNull Application application) {
        super(application);
    }

    PaymentApi api() {
        if (api == null) {
            api = ApiClient.create(PaymentApi.class);
        }
        return api;
    }

    public void startPaytmTransaction(PaytmAddMoneyParam params, String cartId, ActivityPaytmAddMoneyBinding binding,
                                      Callback callback, AppPreferences preferences) {
        // A null cart id becomes an empty string rather than being sent as null.
        this.params = params == null ? new PaytmAddMoneyParam() : params;
        this.cartId = cartId == null ? "" : cartId;
        this.callback = callback;
        // Locale.US keeps a dot as the decimal separator: a shortfall of 149.5 shows as 149.50.
        binding.amountText.setText(String.format(Locale.US, "%.2f", this.params.getAmount()));
        // The field is read at click time, so the user's edits are what gets checked.
        binding.addMoneyButton.setOnClickListener(v -> requestChecksum(binding.amountText.getText().toString()));
    }

    /** An amount below the shortfall can't pay the order, so it is refused before anything is sent. */
    void requestChecksum(String amountText) {
        double amount;
        try {
            // Unparseable text counts as 0 and is then refused.
            amount = Double.parseDouble(amountText.trim());
        } catch (NumberFormatException e) {
            amount = 0;
        }
        // With a shortfall of 150.00, 120 is refused while 150 and 200 pass; the amount <= 0 test
        // also refuses 0 when the shortfall is 0.
        if (amount <= 0 || amount < params.getAmount()) {
            callback.showMessage(getApplication().getString(R.string.text_add_money_minimum,
                    String.format(Locale.US, "%.2f", params.getAmount())));
            return;
        }
        // The amount goes out with two decimals, so 200 is sent as 200.00.
        api().addMoneyChecksum(orderId, String.format(Locale.US, "%.2f", amount), cartId).enqueue(new retrofit2.Callback<PaymentApi.ChecksumResponse>() {
            @Override
            public void onResponse(@NonNull Call<PaymentApi.ChecksumResponse> call, @NonNull Response<PaymentApi.ChecksumResponse> response) {
                PaymentApi.ChecksumResponse body = response.body();
                // An empty checksum is treated the same as a failed call.
                if (response.isSuccessful() && body != null && !TextUtils.isEmpty(body.getChecksum())) {
                    // Kept so getChecksumHash can return it later.
                    checksumHash = body.getChecksum();
                    callback.initTransaction(checksumHash);
                } else {
                    callback.showMessage(getApplication().getString(R.string.text_something_went_wrong));
                }
            }

            @Override
            public void onFailure(@NonNull Call<PaymentApi.ChecksumResponse> call, @NonNull Throwable t) {
                callback.showMessage(getApplication().getString(R.string.text_something_went_wrong));
            }
        });
    }

    /** Once the Paytm page has closed, the server's status of the order tells how it ended. */
    public void releaseResources() {
        // Asks the server for the status of orderId; a successful call is reported only on a
        // TXN_SUCCESS status.
        api().transactionStatus(orderId).enqueue(new retrofit2.Callback<PaymentApi.StatusResponse>() {
            @Override
            public void onResponse(@NonNull Call<PaymentApi.StatusResponse> call, @NonNull Response<PaymentApi.StatusResponse> response) {
                PaymentApi.StatusResponse body = response.body();
                // The status body is turned back into JSON for getPaymentResponse, or into an
                // empty string when there is no body.
                paymentResponse = body == null ? "" : new Gson().toJson(body);
                // onPageLoaded comes before finishWithResult in both branches.
                callback.onPageLoaded();
                callback.finishWithResult(response.isSuccessful() && body != null && "TXN_SUCCESS".equals(body.getTxnStatus()));
            }

            @Override
            public void onFailure(@NonNull Call<PaymentApi.StatusResponse> call, @NonNull Throwable t) {
                callback.onPageLoaded();
                // A failed status call counts as a failed transaction.
                callback.finishWithResult(false);
            }
        });
    }

    public String getConfigValue(int index) {
        // Indices 0 to 2 hold empty keys and give an empty string, as does any out-of-range index;
        // 3 to 7 are read from AppConfig.
        return index >= 0 && index < CONFIG_KEYS.length && !CONFIG_KEYS[index].isEmpty()
                ? AppConfig.getInstance().getString(CONFIG_KEYS[index]) : "";
    }

    public void setRequestData(String requestData) {
        paymentRequest = requestData;
    }

    public String getPaymentRequest() {
        return paymentRequest;
    }

    public String getPaymentResponse() {
        return paymentResponse;
    }

    public String getChecksumHash() {
        return checksumHash;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setDiagnosticConsultation(boolean diagnosticConsultation) {
        this.diagnosticConsultation = diagnosticConsultation;
    }

    public void setDiagnosticId(String diagnosticId) {
        this.diagnosticId = diagnosticId;
    }

    /**
     * This name shadows Retrofit's Callback inside the class, which is why the request callbacks
     * spell out retrofit2.Callback.
     */
    public interface Callback {
        void loadImage(String imagePath);

        void finishWithResult(boolean isTransactionSuccess);

        void initTransaction(String checksumHash);

        void onPageLoaded();

        void onPaymentCancelled();

        void showMessage(String message);
    }
}
