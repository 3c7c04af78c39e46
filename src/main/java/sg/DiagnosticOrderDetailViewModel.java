/*
 * Drives the diagnostic order detail screen. initialize stores the navigator and binding, reads
 * the order id from the intent, wires the track-order and need-help taps to the action LiveData,
 * and starts the first load. The load shows the loader and enqueues the call through
 * DiagnosticApiFailure.postTo, which is given the navigator's hideLoading and the answer and
 * failure LiveData. The getters expose those LiveData, and setOrderHistoryResponse, onApiFailure
 * and onOrderAction take their values back. The order to show and the error text are kept here for
 * the binding to read.
 */
package sg;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.diagnostic.api.DiagnosticApi;
import com.obretia.valvirix.diagnostic.model.DiagnosticOrder;
import com.obretia.valvirix.diagnostic.model.DiagnosticOrderHistoryResponse;

import common.BaseViewModel;
import hg.DiagnosticApiFailure;
import hg.DiagnosticOrderAction;
import og.ActivityDiagnosticViewOrderDetailBinding;

/**
 * Loads one diagnostic order (its id comes with the intent under DIA_INTENT_FROM_EHR_ORDER_ID) and
 * turns the screen's taps into actions for its navigator.
 */
public class DiagnosticOrderDetailViewModel extends BaseViewModel {

    /**
     * The key the history screen's onOrderAction puts the order id under when it opens this
     * screen.
     */
    public static final String EXTRA_ORDER_ID = "DIA_INTENT_FROM_EHR_ORDER_ID";

    /** The screen the view model drives. */
    public interface DiagnosticOrderDetailNavigator {
        void onLogoutRequested();

        void openTrackOrder(String orderId);

        void showMessage(String message);

        Context getContext();

        void showLoading();

        void hideLoading();

        void openNeedHelp();
    }

    private final MutableLiveData<DiagnosticOrderHistoryResponse> orderResponseLiveData = new MutableLiveData<>();
    private final MutableLiveData<DiagnosticApiFailure> failureLiveData = new MutableLiveData<>();
    private final MutableLiveData<DiagnosticOrderAction> actionLiveData = new MutableLiveData<>();
    private DiagnosticOrderDetailNavigator navigator;
    private ActivityDiagnosticViewOrderDetailBinding binding;
    private String orderId;
    private DiagnosticOrder order;
    private String errorMessage;

    public DiagnosticOrderDetailViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The listeners write to the viewModel argument's LiveData, not to this instance's. Taps
     * therefore reach getActionLiveData only when the argument is this same instance.
     */
    public void initialize(Context context, ActivityDiagnosticViewOrderDetailBinding binding, DiagnosticOrderDetailViewModel viewModel,
                           DiagnosticOrderDetailNavigator navigator, Intent intent) {
        this.navigator = navigator;
        this.binding = binding;
        // A missing intent or extra leaves orderId null, and the request then goes out with that
        // null id.
        orderId = intent != null ? intent.getStringExtra(EXTRA_ORDER_ID) : null;
        binding.trackOrder.setOnClickListener(v -> viewModel.actionLiveData.setValue(DiagnosticOrderAction.TRACK_ORDER));
        binding.needHelp.setOnClickListener(v -> viewModel.actionLiveData.setValue(DiagnosticOrderAction.NEED_HELP));
        loadOrder();
    }

    private void loadOrder() {
        navigator.showLoading();
        DiagnosticApi.create().getOrderDetail(orderId).enqueue(DiagnosticApiFailure.postTo(navigator::hideLoading, orderResponseLiveData, failureLiveData));
    }

    @Override
    public void retry() {
        loadOrder();
    }

    public LiveData<DiagnosticOrderHistoryResponse> getOrderResponseLiveData() {
        return orderResponseLiveData;
    }

    public LiveData<DiagnosticApiFailure> getFailureLiveData() {
        return failureLiveData;
    }

    public LiveData<DiagnosticOrderAction> getActionLiveData() {
        return actionLiveData;
    }

    /** The first order of the answer is the one shown; an answer without one shows the empty state. */
    public void setOrderHistoryResponse(DiagnosticOrderHistoryResponse response) {
        // For example, a list of three orders shows the first. A null response, a null list or an
        // empty list each give a null order and the not-found message.
        order = response != null && response.getOrderResultList() != null && !response.getOrderResultList().isEmpty()
                ? response.getOrderResultList().get(0) : null;
        // errorMessage is null exactly when an order is set, so the binding can tell the two
        // states apart by either value.
        errorMessage = order == null ? getApplication().getString(R.string.text_diagnostic_order_not_found) : null;
    }

    /** A refused session signs the user out; any other failure shows the error state. */
    public void onApiFailure(DiagnosticApiFailure failure) {
        // An unauthorized failure only asks the navigator to log out. The order and error text
        // stay as they were.
        if (failure.isUnauthorized()) {
            navigator.onLogoutRequested();
            return;
        }
        order = null;
        errorMessage = getApplication().getString(R.string.text_diagnostic_order_error);
        // The navigator gets the failure's own message, while the binding shows the fixed error
        // text.
        navigator.showMessage(failure.getMessage());
        binding.setViewModel(this);
    }

    public void onOrderAction(DiagnosticOrderAction action) {
        if (action == DiagnosticOrderAction.TRACK_ORDER) {
            // Tracks with the loaded order's id when it has one, else with the id the screen
            // opened with. Before any answer has arrived, the intent's id is used.
            navigator.openTrackOrder(order != null && order.getOrderId() != null ? order.getOrderId() : orderId);
        } else if (action == DiagnosticOrderAction.NEED_HELP) {
            navigator.openNeedHelp();
        }
    }

    public DiagnosticOrder getOrder() {
        return order;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
