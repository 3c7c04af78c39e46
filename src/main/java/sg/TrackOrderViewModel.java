/*
 * Fetches one diagnostic order's tracking and holds the loaded order or the last failure for the
 * data-bound layout. init wires the view-order and need-help buttons to post actions into
 * orderActionLiveData, then starts the load. The request's answer lands in the track or failure
 * LiveData, and onOrderTrackResponse and onApiFailure take those results in. Each of these
 * methods, and retry, stores its result and then calls binding.setViewModel(this) so the layout
 * reads the new state.
 */
package sg;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.diagnostic.api.DiagnosticApi;
import com.obretia.valvirix.diagnostic.model.DiagnosticOrder;
import com.obretia.valvirix.diagnostic.model.DiagnosticOrderTrackResponse;

import common.BaseViewModel;
import hg.DiagnosticApiFailure;
import hg.DiagnosticOrderAction;
import og.TrackOrderBinding;
import utils.AppPreferences;

/**
 * Loads the tracking steps of one diagnostic order and turns the screen's taps into actions for its
 * listener.
 */
public class TrackOrderViewModel extends BaseViewModel {

    /** The screen the view model drives. */
    public interface TrackOrderListener {
        Context getContext();

        void showLoader();

        void hideLoader();

        void onOrderClicked(DiagnosticOrder diagnosticOrder);

        void onErrorMessage(String errorMessage);

        void showNeedHelp();

        AppPreferences getPreferences();

        void onLogoutRequested();
    }

    private final MutableLiveData<DiagnosticOrderTrackResponse> orderTrackLiveData = new MutableLiveData<>();
    private final MutableLiveData<DiagnosticApiFailure> apiFailureLiveData = new MutableLiveData<>();
    private final MutableLiveData<DiagnosticOrderAction> orderActionLiveData = new MutableLiveData<>();
    private TrackOrderBinding binding;
    private TrackOrderListener listener;
    private String orderId;
    private DiagnosticOrder order;
    /**
     * Set only by a failure other than an unauthorized one; a response or a retry clears it back
     * to null.
     */
    private DiagnosticApiFailure failure;

    public TrackOrderViewModel(@NonNull Application application) {
        super(application);
    }

    public void init(Context context, TrackOrderBinding binding, TrackOrderViewModel viewModel, String orderId, TrackOrderListener listener) {
        this.binding = binding;
        this.listener = listener;
        this.orderId = orderId;
        // Clicks post to the LiveData of the viewModel argument, not necessarily this instance, so
        // the action reaches whoever observes that instance.
        binding.viewOrder.setOnClickListener(v -> viewModel.orderActionLiveData.setValue(DiagnosticOrderAction.VIEW_ORDER));
        binding.needHelp.setOnClickListener(v -> viewModel.orderActionLiveData.setValue(DiagnosticOrderAction.NEED_HELP));
        loadTracking();
    }

    private void loadTracking() {
        listener.showLoader();
        // The callback built by DiagnosticApiFailure.postTo receives hideLoader along with the two
        // LiveData objects exposed by the getters below.
        DiagnosticApi.create().trackOrder(orderId).enqueue(DiagnosticApiFailure.postTo(listener::hideLoader, orderTrackLiveData, apiFailureLiveData));
    }

    /** Both retry buttons of the error state load the order again. */
    @Override
    public void retry() {
        // Clearing the failure and rebinding before the new load means the layout reads no failure
        // while the load runs.
        failure = null;
        binding.setViewModel(this);
        loadTracking();
    }

    public LiveData<DiagnosticOrderTrackResponse> getOrderTrackLiveData() {
        return orderTrackLiveData;
    }

    public LiveData<DiagnosticApiFailure> getApiFailureLiveData() {
        return apiFailureLiveData;
    }

    public LiveData<DiagnosticOrderAction> getOrderActionLiveData() {
        return orderActionLiveData;
    }

    public void onOrderTrackResponse(DiagnosticOrderTrackResponse response) {
        // A null response and a response without a result both leave order null and show the
        // not-found message; in either case any earlier failure is cleared.
        order = response != null ? response.getOrderTrackResult() : null;
        failure = null;
        if (order == null) {
            listener.onErrorMessage(getApplication().getString(R.string.text_diagnostic_order_not_found));
        }
        binding.setViewModel(this);
    }

    /** A refused session signs the user out; any other failure shows the error state. */
    public void onApiFailure(DiagnosticApiFailure apiFailure) {
        // An unauthorized failure returns before the failure is stored or the layout rebound, so
        // the layout keeps its last state while logout proceeds.
        if (apiFailure.isUnauthorized()) {
            listener.onLogoutRequested();
            return;
        }
        failure = apiFailure;
        listener.onErrorMessage(apiFailure.getMessage());
        binding.setViewModel(this);
    }

    public void onOrderAction(DiagnosticOrderAction action) {
        // View order does nothing until an order has loaded; need help works at any time, and
        // other actions are ignored.
        if (action == DiagnosticOrderAction.VIEW_ORDER && order != null) {
            listener.onOrderClicked(order);
        } else if (action == DiagnosticOrderAction.NEED_HELP) {
            listener.showNeedHelp();
        }
    }

    public DiagnosticOrder getOrder() {
        return order;
    }

    public DiagnosticApiFailure getFailure() {
        return failure;
    }
}
