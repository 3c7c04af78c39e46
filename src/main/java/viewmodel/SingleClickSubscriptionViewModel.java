/*
 * Drives the one-click subscription dialog for a single order. setup shows the current delivery
 * date, wires the confirm button to confirm, and fetches the order's delivery plans. It hands the
 * Listener the list, or null on any failure. confirm then posts CartManager's current number of
 * deliveries for the same orderId, so setup must run first to store the listener and orderId that
 * both requests read. Every request calls onDialogReady before it is sent and dismissProgress when
 * its answer arrives, whatever the outcome.
 */
package viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.api.SubscriptionApi;
import com.obretia.valvirix.base.model.BaseResponse;
import com.obretia.valvirix.base.model.SubscriptionDeliver;
import com.caldebex.valvirix.R;

import java.util.List;

import common.CartManager;
import databinding.SingleClickSubscriptionBinding;
import utils.AppPreferences;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the delivery plans of an order for the one-click subscription sheet, and on confirm sends
 * the chosen number of deliveries (CartManager's) for that order.
 */
public class SingleClickSubscriptionViewModel extends AndroidViewModel {

    /**
     * Created on the first call to api() and reused by every later request of this view model.
     */
    private SubscriptionApi api;
    private Listener listener;
    private String orderId;

    public SingleClickSubscriptionViewModel(@NonNull Application application) {
        super(application);
    }

    SubscriptionApi api() {
        if (api == null) {
            api = ApiClient.create(SubscriptionApi.class);
        }
        return api;
    }

    /**
     * Must run before confirm, since confirm and all four callbacks read the listener and orderId
     * stored here.
     */
    public void setup(SingleClickSubscriptionBinding binding, String currentDeliveryDate, String orderId,
                      Listener listener, AppPreferences preferences) {
        this.listener = listener;
        this.orderId = orderId;
        binding.deliveryDate.setText(currentDeliveryDate);
        binding.confirmButton.setOnClickListener(v -> confirm());
        // Each request is preceded by onDialogReady and followed by dismissProgress in both its
        // callbacks, so the two always come in pairs.
        listener.onDialogReady();
        api().getDeliveries(orderId).enqueue(new Callback<SubscriptionApi.DeliveriesResponse>() {
            @Override
            public void onResponse(@NonNull Call<SubscriptionApi.DeliveriesResponse> call, @NonNull Response<SubscriptionApi.DeliveriesResponse> response) {
                listener.dismissProgress();
                SubscriptionApi.DeliveriesResponse body = response.body();
                // Only a 2xx answer with a body passes its result on; a non-2xx answer or a
                // missing body gives null, just as onFailure does.
                listener.onDeliveriesLoaded(response.isSuccessful() && body != null ? body.getResult() : null);
            }

            @Override
            public void onFailure(@NonNull Call<SubscriptionApi.DeliveriesResponse> call, @NonNull Throwable t) {
                listener.dismissProgress();
                listener.onDeliveriesLoaded(null);
            }
        });
    }

    /** The plan is saved first; only a saved plan confirms and closes the sheet. */
    void confirm() {
        listener.onDialogReady();
        // The count is read from the CartManager singleton at click time, not when the dialog
        // opened, so a later change to it is what gets sent.
        api().setDeliveries(orderId, CartManager.getInstance().getNoOfDelivers()).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponse> call, @NonNull Response<BaseResponse> response) {
                listener.dismissProgress();
                if (response.isSuccessful()) {
                    // The listener gets the orderId before onConfirmed, so it learns which order
                    // changed before it is told the plan is saved.
                    listener.onDeliveryDateSelected(orderId);
                    listener.onConfirmed();
                } else {
                    // A refused plan (an order already subscribed) says why.
                    android.widget.Toast.makeText(listener.getContext(), refusal(response), android.widget.Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseResponse> call, @NonNull Throwable t) {
                listener.dismissProgress();
                // A transport failure has no server reason, so only the general message is shown.
                android.widget.Toast.makeText(listener.getContext(), R.string.text_something_went_wrong, android.widget.Toast.LENGTH_LONG).show();
            }
        });
    }

    /** The server's reason for refusing, else a general message. */
    private String refusal(Response<?> response) {
        // The try-with-resources closes the error body once read. A null error body, a body that
        // is not JSON, or a JSON object with no "message" field all throw, and end in the general
        // message; {"message":"Already subscribed"} would show that text instead.
        try (okhttp3.ResponseBody error = response.errorBody()) {
            return com.google.gson.JsonParser.parseString(error.string()).getAsJsonObject().get("message").getAsString();
        } catch (Exception e) {
            return getApplication().getString(R.string.text_something_went_wrong);
        }
    }

    public interface Listener {
        void onDeliveryDateSelected(String orderId);

        void dismissDialog();

        void onConfirmed();

        Context getContext();

        void onDialogReady();

        /**
         * Receives null both when the request failed and when the server answered without a usable
         * body.
         */
        void onDeliveriesLoaded(List<SubscriptionDeliver> deliveries);

        void dismissProgress();
    }
}
