/*
 * initialize sends the three radio taps to selectOption, the proceed tap to proceed and the retry
 * tap to loadIntervals, then starts the first load. loadIntervals finds the cart id, asks the
 * subscription API for its details, keeps the answer in the shared AnalyticsTracker and passes the
 * offered intervals to onIntervals, which keeps up to three and selects the first. The chosen
 * index is the state the other methods share: getSelectedInterval, proceed and
 * getSubscriptionDescription read the interval through it, while the delivery count always comes
 * from the tracker.
 */
package viewmodel;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import common.BaseViewModel;

import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.api.SubscriptionApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import databinding.ActivityM3DeliveryDateIntervalBinding;
import com.obretia.valvirix.base.model.SubscriptionDetailsResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import state.AnalyticsTracker;
import util.WebEngageHelper;

/**
 * The delivery schedule of a subscription: loads the intervals (days between deliveries) the
 * server offers for the cart, lets the user pick one of up to three, and goes on to the order
 * confirmation with the chosen interval.
 */
public class DeliveryIntervalViewModel extends BaseViewModel {

    private SubscriptionApi api;
    private ViewListener listener;
    private WebEngageHelper webEngageHelper;
    private final List<Integer> intervals = new ArrayList<>();
    /**
     * Index into intervals, -1 until an option is chosen.
     */
    private int selectedOption = -1;

    public DeliveryIntervalViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Builds the API client on first use and reuses it after that.
     */
    SubscriptionApi api() {
        if (api == null) {
            api = ApiClient.create(SubscriptionApi.class);
        }
        return api;
    }

    public void initialize(ViewListener listener, WebEngageHelper webEngageHelper) {
        this.listener = listener;
        this.webEngageHelper = webEngageHelper;
        // With no binding, no taps are wired and only the load runs.
        ActivityM3DeliveryDateIntervalBinding binding = listener.getDataBinding();
        if (binding != null) {
            binding.firstOptionRadio.setOnClickListener(v -> selectOption(0));
            binding.secondOptionRadio.setOnClickListener(v -> selectOption(1));
            binding.thirdOptionRadio.setOnClickListener(v -> selectOption(2));
            binding.proceedButton.setOnClickListener(v -> proceed());
            binding.btnApiRetry.setOnClickListener(v -> loadIntervals());
        }
        loadIntervals();
    }

    void loadIntervals() {
        listener.showProgress();
        // The cart id comes from the intent's CART_ID extra; no intent counts as no extra.
        String cartId = listener.getCurrentIntent() == null ? null : listener.getCurrentIntent().getStringExtra("CART_ID");
        // The screens of the subscription order pass none: the subscription cart being ordered is meant.
        if (cartId == null && AnalyticsTracker.getInstance().getSubscriptionCartId() > 0) {
            cartId = String.valueOf(AnalyticsTracker.getInstance().getSubscriptionCartId());
        }
        // cartId can still be null here when neither source has one.
        api().getSubscriptionDetails(cartId).enqueue(new Callback<SubscriptionDetailsResponse>() {
            @Override
            public void onResponse(@NonNull Call<SubscriptionDetailsResponse> call, @NonNull Response<SubscriptionDetailsResponse> response) {
                listener.hideProgress();
                SubscriptionDetailsResponse body = response.body();
                // An error status or an empty body shows the error state, whose retry button calls
                // this method again.
                if (!response.isSuccessful() || body == null) {
                    listener.showErrorState(true);
                    return;
                }
                AnalyticsTracker.getInstance().setSubscriptionResponse(body);
                // A missing result or subscriptiondetails level passes null, which onIntervals
                // treats like an empty list.
                onIntervals(body.getResult() == null || body.getResult().getSubscriptiondetails() == null
                        ? null : body.getResult().getSubscriptiondetails().getIntervals());
            }

            @Override
            public void onFailure(@NonNull Call<SubscriptionDetailsResponse> call, @NonNull Throwable t) {
                listener.hideProgress();
                listener.showErrorState(true);
            }
        });
    }

    /** Up to three intervals fill the options; none shows the not-found view. */
    public void onIntervals(List<Integer> offered) {
        listener.showErrorState(false);
        intervals.clear();
        if (offered != null) {
            for (Integer days : offered) {
                // Null, zero and negative values are skipped and at most three are kept, in the
                // server's order: [0, 15, null, 30, 45, 60] gives [15, 30, 45].
                if (days != null && days > 0 && intervals.size() < 3) {
                    intervals.add(days);
                }
            }
        }
        // Passes true when at least one interval was kept.
        listener.showContentView(!intervals.isEmpty());
        ActivityM3DeliveryDateIntervalBinding binding = listener.getDataBinding();
        if (binding != null) {
            // Options past the kept intervals get an empty label; 30 reads as "Every 30 days".
            binding.firstOptionText.setText(intervalLabel(0));
            binding.secondOptionText.setText(intervalLabel(1));
            binding.thirdOptionText.setText(intervalLabel(2));
        }
        if (!intervals.isEmpty()) {
            selectOption(0);
        }
    }

    private String intervalLabel(int index) {
        return index < intervals.size() ? "Every " + intervals.get(index) + " days" : "";
    }

    /** An option with no interval behind it can't be chosen. */
    public void selectOption(int option) {
        if (option < 0 || option >= intervals.size()) {
            // An option out of range redraws the previous choice, so the tapped radio does not
            // stay checked; with nothing chosen yet, all three show unchecked.
            listener.setDeliveryOptionStates(selectedOption == 0, selectedOption == 1, selectedOption == 2);
            return;
        }
        selectedOption = option;
        listener.setDeliveryOptionStates(option == 0, option == 1, option == 2);
    }

    public int getSelectedInterval() {
        // 0 when nothing is chosen.
        return selectedOption < 0 ? 0 : intervals.get(selectedOption);
    }

    /** Nothing happens until an interval and a number of deliveries are chosen. */
    public void proceed() {
        // The delivery count is read from the shared tracker, not from this class.
        if (selectedOption < 0 || AnalyticsTracker.getInstance().getSelectedDeliveryCount() <= 0) {
            return;
        }
        // The interval is stored in the tracker and also passed to the navigation.
        AnalyticsTracker.getInstance().setSelectedInterval(getSelectedInterval());
        listener.navigateToConfirmation(getSelectedInterval());
    }

    public void notifyDeliveryChanged() {
        if (webEngageHelper != null) {
            Map<String, Object> attributes = new HashMap<>();
            attributes.put("deliveries", AnalyticsTracker.getInstance().getSelectedDeliveryCount());
            // The slider step is whatever the screen reports through getSelectedProgress.
            attributes.put("slider_step", listener.getSelectedProgress());
            webEngageHelper.trackEvent("Subscription Deliveries Changed", attributes);
        }
    }

    /** E.g. "6 deliveries, every 30 days". */
    public String getSubscriptionDescription() {
        // With no option chosen the interval reads 0, giving "6 deliveries, every 0 days".
        return AnalyticsTracker.getInstance().getSelectedDeliveryCount() + " deliveries, every " + getSelectedInterval() + " days";
    }

    public interface ViewListener {
        Context getContext();

        ActivityM3DeliveryDateIntervalBinding getDataBinding();

        void setDeliveryOptionStates(boolean radioButtonA, boolean radioButtonB, boolean radioButtonC);

        int getSelectedProgress();

        void navigateToConfirmation(int time);

        void closeScreen(boolean shouldShowCancellationDialog);

        void showErrorState(boolean errorState);

        void showProgress();

        void showContentView(boolean showNotFound);

        void hideProgress();

        Intent getCurrentIntent();
    }
}
