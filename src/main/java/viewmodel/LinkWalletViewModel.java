/*
 * Links a wallet with the OTP the user received and pays the order from it, by one of two routes.
 * setup reads the wallet settings for the display name, image and OTP length, and reads the
 * created-wallet answer for the request state. verify checks the OTP locally, then either sends it
 * to the payment server or hands an SDK link payload to the listener. Answers come back to
 * onLinkResponse or onProcessResult, which finish, open add-money, cancel or show a message.
 * paymentRequest and paymentResponse record the last exchange for the caller to read. One of the
 * init methods must run before verify.
 */
package viewmodel;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.caldebex.valvirix.R;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.api.PaymentApi;
import com.obretia.valvirix.base.model.BaseResponse;
import com.obretia.valvirix.base.model.PaymentGatewaySubCategory;

import org.json.JSONException;
import org.json.JSONObject;

import common.BaseViewModel;
import config.AppConfig;
import databinding.ActivityLinkWalletBinding;
import model.PaytmAddMoneyParam;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppPreferences;

/**
 * Links a wallet to the user's account with the OTP the wallet sent, and pays the order from it.
 * A Paytm wallet is linked through the store's payment server; a Dortarix wallet through the
 * Dortarix SDK, whose "process_result" comes back to onProcessResult. The screen ends with the
 * transaction's request and response for the payment screen.
 */
public class LinkWalletViewModel extends BaseViewModel {

    /**
     * The wallet status the server returns when the order was paid from the wallet.
     */
    private static final String STATUS_DEBITED = "debited";
    private static final String STATUS_ADD_MONEY = "add_money";

    private PaymentApi api;
    private ActivityLinkWalletBinding binding;
    private Listener listener;
    private boolean dortarix;
    /**
     * The request id from the created wallet; it goes to the server link call and becomes
     * requestId in the SDK link and initiate payloads.
     */
    private String state = "";
    private String cartId = "";
    private String orderId = "";
    private String source = "";
    private String paymentRequest = "";
    private String paymentResponse = "";
    private String paytmCheckSum = "";
    /**
     * Only 4 or 6; setup picks 4 only when the settings say so.
     */
    private int otpLength = 6;
    /**
     * Used only in the SDK link payload, written as a string, so 150 becomes "150.0".
     */
    private double transactionAmount;
    private boolean fromDiagnosticConsultation;
    /**
     * Starts as an empty instance so that its getters can be used even when the settings cannot be
     * parsed.
     */
    private PaymentGatewaySubCategory subCategory = new PaymentGatewaySubCategory();

    public LinkWalletViewModel(@NonNull Application application) {
        super(application);
    }

    PaymentApi api() {
        if (api == null) {
            api = ApiClient.create(PaymentApi.class);
        }
        return api;
    }

    public void initWallet(ActivityLinkWalletBinding binding, AppPreferences preferences, boolean isDortarix, Listener listener,
                           String createWalletResponse, String paymentSubCategory, String paytmOtpParam, String cartId) {
        // A null cart id becomes an empty string, so the request string and the server call never
        // carry null.
        this.cartId = cartId == null ? "" : cartId;
        // The OTP's parameters name the order being paid (the one the payment page had made).
        try {
            // An empty parameter is parsed as an empty object, and the current orderId is the
            // default, so a missing key leaves the id as it was.
            JSONObject otpParam = new JSONObject(TextUtils.isEmpty(paytmOtpParam) ? "{}" : paytmOtpParam);
            orderId = otpParam.optString("orderId", orderId);
        } catch (JSONException e) {
            // No order named: the one given later (ORDER_ID) or none.
        }
        setup(binding, listener, isDortarix, createWalletResponse, paymentSubCategory);
    }

    public void initDortarixWallet(ActivityLinkWalletBinding binding, AppPreferences preferences, String createWalletResponse,
                                   String paymentSubCategory, boolean isDortarix, String source, Listener listener) {
        // Only this route sets source, which the SDK payload carries; cartId and orderId stay as
        // they are unless setOrderId is called.
        this.source = source == null ? "" : source;
        setup(binding, listener, isDortarix, createWalletResponse, paymentSubCategory);
    }

    private void setup(ActivityLinkWalletBinding binding, Listener listener, boolean isDortarix,
                       String createWalletResponse, String paymentSubCategory) {
        this.binding = binding;
        this.listener = listener;
        this.dortarix = isDortarix;
        try {
            PaymentGatewaySubCategory parsed = new Gson().fromJson(paymentSubCategory, PaymentGatewaySubCategory.class);
            // Gson returns null for a null or empty string, so the default instance is kept.
            if (parsed != null) {
                subCategory = parsed;
            }
        } catch (JsonSyntaxException e) {
            subCategory = new PaymentGatewaySubCategory();
        }
        // Any length other than 4 falls back to 6. For example, a setting of 5 gives a 6-digit
        // OTP.
        otpLength = subCategory.getOtpLength() == 4 ? 4 : 6;
        String mobileNo = "";
        try {
            JSONObject created = new JSONObject(TextUtils.isEmpty(createWalletResponse) ? "{}" : createWalletResponse);
            state = created.optString("state", "");
            mobileNo = created.optString("mobileNo", "");
        } catch (JSONException e) {
            // Without readable wallet JSON the state is empty, and the message shows an empty
            // mobile number.
            state = "";
        }
        binding.walletName.setText(subCategory.getDisplayName());
        binding.otpInfo.setText(getApplication().getString(R.string.text_wallet_otp_sent, mobileNo));
        binding.verifyButton.setOnClickListener(v -> verify());
        if (!TextUtils.isEmpty(subCategory.getImage())) {
            listener.loadImage(subCategory.getImage());
        }
        // Keeps the input field in step with the length that verify checks.
        listener.setMaxOtpLength(otpLength);
    }

    public boolean isFourDigitOtp() {
        return otpLength == 4;
    }

    /** An OTP read from the SMS is verified at once. */
    public void onOtpFilled() {
        verify();
    }

    /** An OTP of the wrong length is refused before anything is sent. */
    public void verify() {
        // A null text becomes an empty OTP, and surrounding spaces are trimmed before the check.
        String otp = binding.otpInput.getText() == null ? "" : binding.otpInput.getText().toString().trim();
        // The length and the digits are both checked. For a 6-digit wallet, "12a456" is refused
        // although its length is right.
        if (otp.length() != otpLength || !TextUtils.isDigitsOnly(otp)) {
            listener.showMessage(getApplication().getString(R.string.text_enter_valid_otp, otpLength));
            return;
        }
        // The button stays disabled until an answer: the server route clears it in its callbacks,
        // and the SDK route in onProcessResult.
        setBusy(true);
        if (dortarix) {
            listener.processPayload(linkWalletPayload(otp));
        } else {
            linkWithServer(otp);
        }
    }

    private void setBusy(boolean busy) {
        binding.verifyProgress.setVisibility(busy ? View.VISIBLE : View.GONE);
        binding.verifyButton.setEnabled(!busy);
    }

    private void linkWithServer(String otp) {
        // The OTP is written as asterisks, so the recorded request holds only the state, the cart
        // and the order.
        paymentRequest = "otp=****&state=" + state + "&cart_id=" + cartId + "&order_id=" + orderId;
        api().linkWallet(otp, state, cartId, orderId).enqueue(new Callback<PaymentApi.LinkWalletResponse>() {
            @Override
            public void onResponse(@NonNull Call<PaymentApi.LinkWalletResponse> call, @NonNull Response<PaymentApi.LinkWalletResponse> response) {
                setBusy(false);
                // A non-success status is passed on as null, which onLinkResponse ends with the
                // generic message.
                onLinkResponse(response.isSuccessful() ? response.body() : null);
            }

            @Override
            public void onFailure(@NonNull Call<PaymentApi.LinkWalletResponse> call, @NonNull Throwable t) {
                setBusy(false);
                listener.showMessage(getApplication().getString(R.string.text_something_went_wrong));
            }
        });
    }

    /**
     * A debited order ends the screen with success; a short balance goes on to adding money; a
     * refusal (a wrong OTP) shows the server's reason and lets the user try again.
     */
    public void onLinkResponse(PaymentApi.LinkWalletResponse body) {
        // Recorded before routing, so every outcome, a refusal included, leaves the answer
        // readable.
        paymentResponse = body == null ? "" : new Gson().toJson(body);
        PaymentApi.Result result = body == null ? null : body.getResult();
        String status = result == null ? null : result.getWalletStatus();
        if (STATUS_DEBITED.equals(status)) {
            // A missing checksum is stored as an empty string.
            paytmCheckSum = result.getChecksum() == null ? "" : result.getChecksum();
            listener.finishWithResult(true);
        } else if (STATUS_ADD_MONEY.equals(status) && result.getAddMoney() != null) {
            PaytmAddMoneyParam addMoney = result.getAddMoney();
            if (TextUtils.isEmpty(addMoney.getOrderId())) {
                // The add-money request names this order when the server left its order id empty.
                addMoney.setOrderId(orderId);
            }
            listener.openAddMoney(addMoney);
        } else {
            // The server's reason is shown as it is; a missing reason gives the generic message.
            String reason = body == null ? null : ((BaseResponse) body).getReason();
            listener.showMessage(TextUtils.isEmpty(reason) ? getApplication().getString(R.string.text_something_went_wrong) : reason);
        }
    }

    private JSONObject linkWalletPayload(String otp) {
        JSONObject payload = new JSONObject();
        try {
            JSONObject inner = new JSONObject();
            inner.put("action", "linkWallet");
            inner.put("walletName", subCategory.getKey() == null ? "" : subCategory.getKey());
            inner.put("otp", otp);
            inner.put("orderId", orderId);
            inner.put("amount", String.valueOf(transactionAmount));
            inner.put("source", source);
            payload.put("requestId", state);
            payload.put("service", "in.dortarix.hyperpay");
            payload.put("payload", inner);
        } catch (JSONException ignored) {
            // The keys and values above are always valid JSON.
        }
        // The whole SDK payload is recorded as the request, OTP included.
        paymentRequest = payload.toString();
        return payload;
    }

    /**
     * The SDK's answer: a charged or linked status ends with success; a user who backed out ends
     * as cancelled; any other answer shows its message.
     */
    public void onProcessResult(JSONObject data) {
        // The SDK route clears the busy state here, since verify set it before handing off the
        // payload.
        setBusy(false);
        paymentResponse = data.toString();
        JSONObject inner = data.optJSONObject("payload");
        String status = inner == null ? "" : inner.optString("status", "");
        // The error flag overrides the status. For example, an answer with error true and status
        // "charged" reaches the message branch.
        if (!data.optBoolean("error", false) && ("charged".equals(status) || "linked".equals(status))) {
            listener.finishWithResult(true);
        } else if ("backpressed".equals(status) || "user_aborted".equals(status)) {
            listener.onPaymentCancelled();
            // The cancel result carries the recorded request and response, with transaction_status
            // set to false.
            Intent intent = new Intent();
            intent.putExtra("transaction_status", false);
            intent.putExtra("PAYMENT_REQUEST", paymentRequest);
            intent.putExtra("PAYMENT_RESPONSE", paymentResponse);
            listener.onTransactionComplete(intent);
        } else {
            // An SDK failure notifies the page and then shows the SDK's errorMessage, or the
            // generic message when it has none.
            listener.onPageLoaded();
            String message = data.optString("errorMessage", "");
            listener.showMessage(TextUtils.isEmpty(message) ? getApplication().getString(R.string.text_something_went_wrong) : message);
        }
    }

    public JSONObject getPrefetchPayload() {
        return prefetchPayload();
    }

    public JSONObject getInitiatePayload() {
        return initiatePayload(state);
    }

    /** The payment SDK's prefetch request, with the client id from the settings. */
    static JSONObject prefetchPayload() {
        // Holds only the service name and the client id from the settings; it needs no state, so
        // it can be built before setup.
        JSONObject payload = new JSONObject();
        try {
            payload.put("service", "in.dortarix.hyperpay");
            payload.put("clientId", AppConfig.getInstance().getString("Dortarix_Client_Id"));
        } catch (JSONException ignored) {
            // Always valid.
        }
        return payload;
    }

    /** The payment SDK's initiate request under the given request id. */
    static JSONObject initiatePayload(String requestId) {
        // The request id comes from the caller; getInitiatePayload passes the state read in setup,
        // so it is empty when called before setup.
        JSONObject payload = new JSONObject();
        try {
            JSONObject inner = new JSONObject();
            inner.put("action", "initiate");
            inner.put("clientId", AppConfig.getInstance().getString("Dortarix_Client_Id"));
            inner.put("environment", "production");
            payload.put("requestId", requestId);
            payload.put("service", "in.dortarix.hyperpay");
            payload.put("payload", inner);
        } catch (JSONException ignored) {
            // Always valid.
        }
        return payload;
    }

    public String getPaymentRequest() {
        return paymentRequest;
    }

    public String getPaymentResponse() {
        return paymentResponse;
    }

    public String getPaytmCheckSum() {
        return paytmCheckSum;
    }

    public boolean isFromDiagnosticConsultation() {
        return fromDiagnosticConsultation;
    }

    public void setFromDiagnosticConsultation(boolean fromDiagnosticConsultation) {
        this.fromDiagnosticConsultation = fromDiagnosticConsultation;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setTransactionAmount(double transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    /**
     * The screen's side: the image, the input length, messages and the ways the screen ends.
     */
    public interface Listener {
        void loadImage(String imagePath);

        void setMaxOtpLength(int length);

        void showMessage(String message);

        void openAddMoney(PaytmAddMoneyParam paytmAddMoneyParam);

        void finishWithResult(boolean success);

        void onPageLoaded();

        void processPayload(JSONObject payLoad);

        void onPaymentCancelled();

        void onTransactionComplete(Intent data);
    }
}
