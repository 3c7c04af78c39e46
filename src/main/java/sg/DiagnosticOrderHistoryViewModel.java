/*
 * Drives the diagnostic order history screen. initialize keeps the navigator and binding and
 * starts the load. The load shows the loader and lets DiagnosticApiFailure.postTo post the answer
 * or the failure into LiveData, handing it the navigator's hideLoading. setOrderHistoryResponse
 * and onApiFailure store the orders or the failure and rebind the view. A tapped order goes from
 * onOrderClicked through the action LiveData to onOrderAction, which routes to the order detail
 * screen with the order's id as an extra.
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

import java.util.ArrayList;
import java.util.List;

import common.BaseViewModel;
import hg.DiagnosticApiFailure;
import hg.DiagnosticOrderAction;
import og.ActivityDiagnosticOrderHistoryBinding;
import router.AppRouter;

/**
 * Loads the user's diagnostic orders; a tapped order opens the order detail screen.
 */
public class DiagnosticOrderHistoryViewModel extends BaseViewModel {

    /** The screen the view model drives. */
    public interface DiagnosticOrderHistoryNavigator {
        void closeScreen();

        void onLogoutRequested();

        void showLoading();

        void hideLoading();

        Context getContext();
    }

    private final MutableLiveData<DiagnosticOrderHistoryResponse> responseLiveData = new MutableLiveData<>();
    private final MutableLiveData<DiagnosticApiFailure> failureLiveData = new MutableLiveData<>();
    private final MutableLiveData<DiagnosticOrderAction> actionLiveData = new MutableLiveData<>();
    private DiagnosticOrderHistoryNavigator navigator;
    private ActivityDiagnosticOrderHistoryBinding binding;
    private List<DiagnosticOrder> orders;
    private DiagnosticOrder clickedOrder;
    private DiagnosticApiFailure failure;

    public DiagnosticOrderHistoryViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The navigator and binding must be stored before loadOrders runs: the load uses the navigator
     * at once, and every answer rebinds through the binding.
     */
    public void initialize(Context context, ActivityDiagnosticOrderHistoryBinding binding, DiagnosticOrderHistoryViewModel viewModel,
                           DiagnosticOrderHistoryNavigator navigator, Intent intent) {
        this.navigator = navigator;
        this.binding = binding;
        loadOrders();
    }

    private void loadOrders() {
        // Clearing the previous failure first lets a retry drop the error state as soon as the
        // binding is refreshed.
        failure = null;
        navigator.showLoading();
        DiagnosticApi.create().getOrderHistory().enqueue(DiagnosticApiFailure.postTo(navigator::hideLoading, responseLiveData, failureLiveData));
    }

    @Override
    public void retry() {
        loadOrders();
        // Rebinding right after the request starts shows the cleared failure while the request is
        // running. Orders from an earlier answer stay shown.
        binding.setViewModel(this);
    }

    public LiveData<DiagnosticOrderHistoryResponse> getResponseLiveData() {
        return responseLiveData;
    }

    public LiveData<DiagnosticApiFailure> getFailureLiveData() {
        return failureLiveData;
    }

    public LiveData<DiagnosticOrderAction> getActionLiveData() {
        return actionLiveData;
    }

    public void setOrderHistoryResponse(DiagnosticOrderHistoryResponse response) {
        failure = null;
        // A null answer or a null list becomes an empty list. After any answer getOrders is not
        // null, and a missing result shows as zero orders.
        orders = response != null && response.getOrderResultList() != null ? response.getOrderResultList() : new ArrayList<>();
        binding.setViewModel(this);
    }

    /** A refused session signs the user out; any other failure shows the error state. */
    public void onApiFailure(DiagnosticApiFailure apiFailure) {
        if (apiFailure.isUnauthorized()) {
            navigator.onLogoutRequested();
            return;
        }
        // The failure is kept for the binding to show. Orders loaded earlier stay in place.
        failure = apiFailure;
        binding.setViewModel(this);
    }

    /** The binding reports a tapped order here. */
    public void onOrderClicked(DiagnosticOrder order) {
        clickedOrder = order;
        // The click is not routed at once. The order waits in clickedOrder while the action goes
        // out through the LiveData, and onOrderAction reads it back.
        actionLiveData.setValue(DiagnosticOrderAction.VIEW_ORDER);
    }

    public void onOrderAction(DiagnosticOrderAction action) {
        // Any other action, or VIEW_ORDER with no clicked order, does nothing. The route string
        // holds the detail screen's class name, and that screen reads the id back under
        // EXTRA_ORDER_ID.
        if (action == DiagnosticOrderAction.VIEW_ORDER && clickedOrder != null) {
            Intent intent = new Intent();
            intent.putExtra(DiagnosticOrderDetailViewModel.EXTRA_ORDER_ID, clickedOrder.getOrderId());
            AppRouter.navigate(getApplication().getString(R.string.route_diagnostic_order_detail), intent, navigator.getContext());
        }
    }

    /** The loaded orders; null until an answer came. */
    public List<DiagnosticOrder> getOrders() {
        return orders;
    }

    public DiagnosticApiFailure getFailure() {
        return failure;
    }
}
