/*
 * Drives one orders tab through a listener that the screen supplies; initialize, applyFilter,
 * retry and the scroll listener all load through loadPage. loadPage only sends the request and
 * publishes the answer in ordersResponse. handleOrdersResponse is the only place that clears the
 * loading flag and updates the list. Until it runs for an answer, the scroll listener asks for
 * nothing more. The order status list from the latest answer is kept for the filter sheet.
 */
package viewmodel;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel;
import com.obretia.valvirix.base.model.MstarOrders;
import com.obretia.valvirix.base.model.MstarStatusItem;

import java.util.ArrayList;
import java.util.List;

import adapter.OrdersAdapter;
import api.CustomerApi;
import common.BaseViewModel;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppPreferences;

/**
 * One tab of the orders screen: the customer's orders of one kind (vertical), page by page, under
 * the chosen status filter. No connection or no answer shows the error view, whose retry loads
 * again; no orders shows the empty state.
 */
public class AllOrdersViewModel extends BaseViewModel {

    public interface AllOrdersViewModelListener {
        void setProgressVisibility(int visibility);

        void setEmptyState(boolean noOrders);

        void setLoadMoreVisibility(boolean visibility);

        void setListVisibility(boolean isVisible);

        void setErrorVisibility(int visibility);

        void setContentVisibility(int visibility);

        OrdersAdapter bindOrdersAdapter(List<MstarOrders> orders, int pageNo, OrdersAdapter ordersAdapter, boolean oneTimePurchase);

        void showOrderFilter(String selectedFilter, List<MstarStatusItem> filterList);

        Context getHostContext();

        void onSearchOpened();

        boolean isConnected();

        void onSearchClosed();
    }

    private final MutableLiveData<MStarBasicResponseTemplateModel> ordersResponse = new MutableLiveData<>();
    private AllOrdersViewModelListener listener;
    private int verticalType;
    private String filter = "";
    /**
     * pageNo is the page last asked for, counted from 1, and retry asks for it again. lastPage
     * turns true when a page comes back with no orders, which stops the scroll listener.
     */
    private int pageNo = 1;
    private boolean loading;
    private boolean lastPage;
    private OrdersAdapter ordersAdapter;
    private List<MstarStatusItem> statusList = new ArrayList<>();

    public AllOrdersViewModel(@NonNull Application application) {
        super(application);
    }

    public void initialize(int verticalType, AppPreferences preferences, AllOrdersViewModelListener listener) {
        this.verticalType = verticalType;
        this.listener = listener;
        loadPage(1);
    }

    public LiveData<MStarBasicResponseTemplateModel> getOrdersResponse() {
        return ordersResponse;
    }

    private void loadPage(int page) {
        // Without a connection no request is sent and the error view replaces the progress and
        // content views. pageNo and loading keep their old values.
        if (!listener.isConnected()) {
            listener.setProgressVisibility(View.GONE);
            listener.setContentVisibility(View.GONE);
            listener.setErrorVisibility(View.VISIBLE);
            return;
        }
        pageNo = page;
        loading = true;
        listener.setErrorVisibility(View.GONE);
        // The first page shows the full progress view; later pages show only the load-more
        // indicator.
        if (page == 1) {
            listener.setProgressVisibility(View.VISIBLE);
        } else {
            listener.setLoadMoreVisibility(true);
        }
        ApiClient.create(CustomerApi.class).getOrders(verticalType, filter, page).enqueue(new Callback<MStarBasicResponseTemplateModel>() {
            @Override
            public void onResponse(Call<MStarBasicResponseTemplateModel> call, Response<MStarBasicResponseTemplateModel> response) {
                // An unsuccessful status becomes null, just like a failed call, so
                // handleOrdersResponse shows the error view for both.
                ordersResponse.setValue(response.isSuccessful() ? response.body() : null);
            }

            @Override
            public void onFailure(Call<MStarBasicResponseTemplateModel> call, Throwable t) {
                ordersResponse.setValue(null);
            }
        });
    }

    public void handleOrdersResponse(MStarBasicResponseTemplateModel response) {
        loading = false;
        listener.setProgressVisibility(View.GONE);
        if (response == null || response.getResult() == null) {
            listener.setContentVisibility(View.GONE);
            listener.setErrorVisibility(View.VISIBLE);
            return;
        }
        // An answer without a status list keeps the earlier one, so the filter sheet keeps its
        // choices.
        if (response.getResult().getOrderStatusList() != null) {
            statusList = response.getResult().getOrderStatusList();
        }
        List<MstarOrders> orders = response.getResult().getOrders() == null ? new ArrayList<>() : response.getResult().getOrders();
        // An empty page marks the end of the list: if page 3 comes back empty, page 4 is never
        // requested.
        lastPage = orders.isEmpty();
        // Only an empty first page shows the empty state; an empty later page goes on to the
        // adapter with no orders.
        if (pageNo == 1 && orders.isEmpty()) {
            listener.setEmptyState(true);
            return;
        }
        listener.setEmptyState(false);
        if (pageNo > 1) {
            listener.setLoadMoreVisibility(false);
            listener.setContentVisibility(View.GONE);
        }
        // The listener receives the current adapter, which is null on the first load or after a
        // filter change, and the adapter it returns is kept for the next page. A verticalType of 0
        // is passed as the one-time-purchase flag.
        ordersAdapter = listener.bindOrdersAdapter(orders, pageNo, ordersAdapter, verticalType == 0);
    }

    /** Picking a status starts the list again from its first page. */
    public void applyFilter(String selectedFilter) {
        // A null choice becomes the empty filter. Clearing the adapter makes the next bind receive
        // null, as on the first load.
        filter = selectedFilter == null ? "" : selectedFilter;
        ordersAdapter = null;
        loadPage(1);
    }

    public void onFilterClick() {
        listener.showOrderFilter(filter, statusList);
    }

    @Override
    public void retry() {
        loadPage(pageNo);
    }

    /** Loads the next page when the list is scrolled to its end. */
    public ViewTreeObserver.OnScrollChangedListener createScrollListener(NestedScrollView scrollView, LinearLayoutManager layoutManager) {
        return () -> {
            View last = scrollView.getChildAt(scrollView.getChildCount() - 1);
            // The end is in view once the last child's bottom is at or above the height plus the
            // scroll offset. For example, a bottom of 1500 with height 800 and scrollY 700 gives
            // 0, so the next page loads unless a load is running or the last page was reached.
            if (last != null && last.getBottom() - (scrollView.getHeight() + scrollView.getScrollY()) <= 0
                    && !loading && !lastPage) {
                loadPage(pageNo + 1);
            }
        };
    }
}
