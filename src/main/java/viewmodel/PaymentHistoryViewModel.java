/*
 * Loads the customer's linked wallets and saved cards into a LiveData. The screen hands each
 * posted value back to updateLinkedPayments, which rebuilds the row list and switches between the
 * empty state and the content. Removal runs through the listener: onRemoveClick asks for
 * confirmation, and deleteCard sends a wallet to the listener and a card to the payment service as
 * a JSON payload. A successful removal of either kind ends in onRemoved, which reloads the list.
 * initialize must run first, because every path calls the listener.
 */
package viewmodel;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.model.LinkedWallet;
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel;
import com.obretia.valvirix.base.model.MStarLinkedPaymentResponse;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import api.CustomerApi;
import databinding.ActivityPaymentHistoryBinding;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The customer's linked wallets and saved cards, from the store's server. A wallet is delinked
 * through the server; a card is deleted through the payment service. No answer shows the empty
 * state.
 */
public class PaymentHistoryViewModel extends AndroidViewModel {

    /**
     * The screen this view model drives. initialize must set it before any other method runs,
     * since each call here uses it without a null check.
     */
    public interface Listener {
        void setLoadingVisible(boolean state);

        void setEmptyViewVisible(boolean show);

        void showEmptyState(boolean show);

        void setContentVisible(boolean content);

        void showDeleteCardConfirmDialog(String title, String message, Object instruments);

        void deleteWallet(LinkedWallet linkedWallet);

        void closeScreen();

        void showMessage(String message);

        void processPayment(JSONObject jsonObject);

        void dismissLoader();

        Context getContext();
    }

    /** One row: what is shown, its kind (WALLET or CARD), and the wallet or card itself. */
    public static final class Method {
        public final String label;
        /**
         * Either "WALLET" or "CARD". deleteCard casts item by this value, so a WALLET row must
         * hold a LinkedWallet and a CARD row a SavedCard.
         */
        public final String kind;
        public final Object item;

        Method(String label, String kind, Object item) {
            this.label = label;
            this.kind = kind;
            this.item = item;
        }
    }

    /**
     * Holds null when the request failed or was answered unsuccessfully. updateLinkedPayments
     * treats null as having no methods, so the empty state shows.
     */
    private final MutableLiveData<MStarLinkedPaymentResponse> linkedPaymentLiveData = new MutableLiveData<>();
    /**
     * updateLinkedPayments rebuilds this list in place, and getMethods returns this same instance,
     * so anyone holding it sees each rebuild.
     */
    private final List<Method> methods = new ArrayList<>();
    private Listener listener;

    public PaymentHistoryViewModel(@NonNull Application application) {
        super(application);
    }

    public void initialize(ActivityPaymentHistoryBinding binding, Listener listener) {
        // The listener is stored before the first load because loadLinkedPayments calls it at
        // once.
        this.listener = listener;
        loadLinkedPayments();
    }

    private void loadLinkedPayments() {
        // Loading stays visible until updateLinkedPayments turns it off. Retrofit delivers
        // callbacks on Android's main thread, so setValue may be called from them.
        listener.setLoadingVisible(true);
        ApiClient.create(CustomerApi.class).getLinkedPayments().enqueue(new Callback<MStarLinkedPaymentResponse>() {
            @Override
            public void onResponse(Call<MStarLinkedPaymentResponse> call, Response<MStarLinkedPaymentResponse> response) {
                linkedPaymentLiveData.setValue(response.isSuccessful() ? response.body() : null);
            }

            @Override
            public void onFailure(Call<MStarLinkedPaymentResponse> call, Throwable t) {
                linkedPaymentLiveData.setValue(null);
            }
        });
    }

    public LiveData<MStarLinkedPaymentResponse> getLinkedPaymentLiveData() {
        return linkedPaymentLiveData;
    }

    public List<Method> getMethods() {
        return methods;
    }

    public void updateLinkedPayments(MStarLinkedPaymentResponse response) {
        listener.setLoadingVisible(false);
        // Wallets come first, then cards, each in server order. For example, two wallets and one
        // card give rows 0 and 1 as WALLET and row 2 as CARD.
        methods.clear();
        if (response != null && response.getWallets() != null) {
            for (LinkedWallet wallet : response.getWallets()) {
                methods.add(new Method(wallet.getWalletName(), "WALLET", wallet));
            }
        }
        if (response != null && response.getSavedCards() != null) {
            for (MStarLinkedPaymentResponse.SavedCard card : response.getSavedCards()) {
                methods.add(new Method(card.getCardNumber(), "CARD", card));
            }
        }
        // These two calls are complementary, so exactly one of the empty state and the content is
        // shown.
        listener.showEmptyState(methods.isEmpty());
        listener.setContentVisible(!methods.isEmpty());
    }

    public void onRemoveClick(Method method) {
        listener.showDeleteCardConfirmDialog(method.label, method.kind, method.item);
    }

    /** The customer confirmed: a wallet is delinked, a card deleted through the payment service. */
    public void deleteCard(Object item, String kind) {
        // A wallet is recognised by its kind alone and then cast. A card is recognised by its
        // item's type, so any other pair of kind and item does nothing.
        if ("WALLET".equals(kind)) {
            listener.deleteWallet((LinkedWallet) item);
        } else if (item instanceof MStarLinkedPaymentResponse.SavedCard) {
            JSONObject payload = new JSONObject();
            try {
                JSONObject inner = new JSONObject();
                inner.put("action", "deleteCard");
                inner.put("cardToken", ((MStarLinkedPaymentResponse.SavedCard) item).getCardToken());
                // The request id is the current time in milliseconds, written as a decimal string.
                payload.put("requestId", String.valueOf(System.currentTimeMillis()));
                payload.put("service", "in.dortarix.hyperpay");
                payload.put("payload", inner);
            } catch (JSONException ignored) {
                // Always valid.
            }
            listener.processPayment(payload);
        }
    }

    public void removeWallet(LinkedWallet wallet) {
        // Loading stays visible until onRemoved hides it, on success and on failure alike.
        listener.setLoadingVisible(true);
        ApiClient.create(CustomerApi.class).delinkWallet(wallet.getWalletId()).enqueue(new Callback<MStarBasicResponseTemplateModel>() {
            @Override
            public void onResponse(Call<MStarBasicResponseTemplateModel> call, Response<MStarBasicResponseTemplateModel> response) {
                // An unsuccessful HTTP status counts as not removed, the same as a network
                // failure.
                onRemoved(response.isSuccessful());
            }

            @Override
            public void onFailure(Call<MStarBasicResponseTemplateModel> call, Throwable t) {
                onRemoved(false);
            }
        });
    }

    /**
     * Both removal paths end here: the wallet path on either result, the card path only on
     * success. Success reloads the list, which shows loading again and refreshes the rows.
     */
    private void onRemoved(boolean removed) {
        listener.setLoadingVisible(false);
        listener.showMessage(getApplication().getString(removed ? R.string.text_payment_method_removed : R.string.text_payment_method_remove_failed));
        if (removed) {
            loadLinkedPayments();
        }
    }

    /** The payment service's answer to a card deletion: an error is shown, success reloads the list. */
    public void processResult(String result) {
        try {
            JSONObject data = new JSONObject(result);
            // A missing "error" key counts as success. For example,
            // {"error":true,"errorMessage":""} shows the default failure text, while
            // {"error":false} reloads the list.
            if (data.optBoolean("error", false)) {
                String message = data.optString("errorMessage", "");
                listener.showMessage(TextUtils.isEmpty(message) ? getApplication().getString(R.string.text_payment_method_remove_failed) : message);
            } else {
                onRemoved(true);
            }
        } catch (JSONException e) {
            // Text that is not a JSON object is treated as a failed removal.
            listener.showMessage(getApplication().getString(R.string.text_payment_method_remove_failed));
        }
    }

    public JSONObject getPreFetchPayload() {
        return LinkWalletViewModel.prefetchPayload();
    }

    public JSONObject getPayload() {
        // Each call builds a fresh time-based request id, so two calls made at different
        // milliseconds get different ids.
        return LinkWalletViewModel.initiatePayload(String.valueOf(System.currentTimeMillis()));
    }
}
