/*
 * Lists a customer's orders for one vertical, passed by newInstance as the "verticalType"
 * argument. It shows or hides the layout's progress, empty, error, load-more and list sections as
 * AllOrdersViewModel asks. onAttach loads preferences first, then onCreateView inflates the
 * binding and calls initViewModel, which initializes the view model and observes its orders
 * response. bindOrdersAdapter creates the adapter once and feeds later pages into it. Order taps
 * and "order now" go to one static listener shared by every instance, and filter choices return
 * through onFilterSelected.
 */
package com.caldebex.valvirix.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.CaldeBex.Valvirix.R;
import com.obretia.valvirix.base.BaseViewModelFragment;
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel;
import com.obretia.valvirix.base.model.MstarOrders;
import com.obretia.valvirix.base.model.MstarStatusItem;

import viewmodel.AllOrdersViewModel;

import java.util.List;

import helper.OrderAction;

import utils.AppPreferences;
import utils.NetworkUtils;

import adapter.OrdersAdapter;

import databinding.FragmentAllOrdersBinding;

public class AllOrdersFragment extends BaseViewModelFragment implements
        AllOrdersViewModel.AllOrdersViewModelListener,
        OrdersAdapter.OrdersAdapterListener,
        OrderFilterFragmentDialog.FilterSelectionListener {

    /**
     * Static, so every instance shares one listener and it outlives any single fragment.
     * setOrderListener ignores null, so once set it can only be replaced, never cleared.
     */
    private static OrderActionListener sAllOrderFragmentListener;
    private AppPreferences mBasePreference;
    private AllOrdersViewModel mAllOrdersFragmentViewModel;
    private FragmentAllOrdersBinding mFragmentAllOrdersBinding;

    /**
     * Method to initialize view model
     */
    protected AllOrdersViewModel initViewModel() {
        mAllOrdersFragmentViewModel = new ViewModelProvider(this).get(AllOrdersViewModel.class);
        // With no arguments the vertical is -1. mBasePreference is already set because onAttach
        // runs before onCreateView.
        mAllOrdersFragmentViewModel.initialize(getArguments() != null ? getArguments().getInt("verticalType") : -1, mBasePreference, this);
        // The observer is bound to the fragment view's lifecycle, not the host activity's.
        mAllOrdersFragmentViewModel.getOrdersResponse().observe(getViewLifecycleOwner(), new OrdersObserver());
        mFragmentAllOrdersBinding.setViewModel(mAllOrdersFragmentViewModel);
        bindRetryButtons(mAllOrdersFragmentViewModel, mFragmentAllOrdersBinding.getRoot());
        return mAllOrdersFragmentViewModel;
    }

    /**
     * Method to provide instance of fragment.
     */
    public static AllOrdersFragment newInstance(int pVertical) {
        AllOrdersFragment allOrdersFragment = new AllOrdersFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("verticalType", pVertical);
        allOrdersFragment.setArguments(bundle);
        return allOrdersFragment;

    }

    /**
     * Method to set a listener to trigger predefined action on order list item.
     */
    public static void setOrderListener(OrderActionListener pAllOrderFragmentListener) {

        // A null argument is ignored and the earlier listener stays in place.
        if (null != pAllOrderFragmentListener) {
            sAllOrderFragmentListener = pAllOrderFragmentListener;
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mBasePreference = AppPreferences.getInstance(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mFragmentAllOrdersBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_all_orders, container, false);
        mAllOrdersFragmentViewModel = initViewModel();
        return mFragmentAllOrdersBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setProgressVisibility(int visibility) {
        mFragmentAllOrdersBinding.progressLayout.setVisibility(visibility);
    }

    @Override
    public void setEmptyState(boolean noOrders) {
        // The empty and content layouts are always set opposite to each other.
        mFragmentAllOrdersBinding.emptyOrderLayout.setVisibility(noOrders ? View.VISIBLE : View.GONE);
        mFragmentAllOrdersBinding.orderContentLayout.setVisibility(noOrders ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setLoadMoreVisibility(boolean visibility) {
        // true hides the empty layout and shows the load-more spinner. false does the reverse.
        mFragmentAllOrdersBinding.emptyOrderLayout.setVisibility(visibility ? View.GONE : View.VISIBLE);
        mFragmentAllOrdersBinding.loadMoreProgress.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setListVisibility(boolean isVisible) {
        mFragmentAllOrdersBinding.progressLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        mFragmentAllOrdersBinding.emptyOrderLayout.setVisibility(isVisible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setErrorVisibility(int visibility) {
        mFragmentAllOrdersBinding.errorLayout.setVisibility(visibility);
    }

    @Override
    public void setContentVisibility(int visibility) {
        mFragmentAllOrdersBinding.emptyOrderLayout.setVisibility(visibility);
    }

    @Override
    public void onOrderActionClicked(int pPosition, MstarOrders pOrderItem, OrderAction pOrderAction) {
        if (null != sAllOrderFragmentListener) {
            sAllOrderFragmentListener.onOrderAction(pPosition, pOrderItem, pOrderAction);
        }
    }

    @Override
    public void onOrderNowClicked(int pPosition) {

        if (null != getActivity()) {
            if (null != sAllOrderFragmentListener) {
                // There is no order behind this action, so an empty MstarOrders is sent with
                // ORDER_NOW. It is sent only while attached and after a listener has been set.
                sAllOrderFragmentListener.onOrderAction(pPosition, new MstarOrders(), OrderAction.ORDER_NOW);
            }
        }
    }

    /**
     * Method to bind the newly received list with adapter.
     */
    @Override
    public OrdersAdapter bindOrdersAdapter(List<MstarOrders> pOrders, int pPageNo, OrdersAdapter pOrdersAdapter, boolean pIsOneTimePurchase) {
        OrdersAdapter tempOrdersAdapter = pOrdersAdapter;
        // A non-null adapter just receives the new page through updateOrders. Passing null, as for
        // page 1, builds the adapter, layout manager and scroll listener. The caller must pass the
        // returned adapter back for page 2 and later, or a second adapter and scroll listener are
        // attached.
        if (null != tempOrdersAdapter) {
            tempOrdersAdapter.updateOrders(pOrders, pPageNo, pIsOneTimePurchase);
        } else {
            // Initializing the orders adapter.
            tempOrdersAdapter = new OrdersAdapter(getActivity(), pOrders, pPageNo, this);
            // making the recycler view visible.
            mFragmentAllOrdersBinding.orderList.setVisibility(View.VISIBLE);
            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            mFragmentAllOrdersBinding.orderList.setLayoutManager(linearLayoutManager);
            mFragmentAllOrdersBinding.orderList.setAdapter(tempOrdersAdapter);
            // The list sits inside orderScrollView, so its own nested scrolling is turned off.
            // Paging instead comes from the view model's listener on the scroll view's changes.
            mFragmentAllOrdersBinding.orderList.setNestedScrollingEnabled(false);
            mFragmentAllOrdersBinding.orderList.getViewTreeObserver().addOnScrollChangedListener(mAllOrdersFragmentViewModel.createScrollListener(mFragmentAllOrdersBinding.orderScrollView, linearLayoutManager));
        }
        return tempOrdersAdapter;
    }

    @Override
    public void showOrderFilter(String pSelectedFilter, List<MstarStatusItem> pFilterList) {
        if (null != getActivity()) {
            final OrderFilterFragmentDialog orderFilterFragmentDialog = new OrderFilterFragmentDialog(this, pSelectedFilter, pFilterList);
            // The dialog is added to the activity's fragment manager rather than this fragment's
            // child manager. The chosen filter comes back through onFilterSelected.
            getActivity().getSupportFragmentManager().beginTransaction().add(orderFilterFragmentDialog, "orderFilterFragmentDialog").commit();
        }
    }

    @Override
    public Context getHostContext() {
        return getActivity();
    }

    @Override
    public void onFilterSelected(String pSelectedFilter) {
        mAllOrdersFragmentViewModel.applyFilter(pSelectedFilter);
    }

    @Override
    public void onSearchOpened() {
        // Opening search shows the shimmer loading state, and onSearchClosed turns it off.
        setLoading(true, mFragmentAllOrdersBinding.shimmerLayout);
    }

    @Override
    public boolean isConnected() {
        return NetworkUtils.isNetworkAvailable(getActivity());
    }

    @Override
    public void onSearchClosed() {
        setLoading(false, mFragmentAllOrdersBinding.shimmerLayout);
    }

    public interface OrderActionListener {
        void onOrderAction(int pPosition, MstarOrders pOrderItem, OrderAction pOrderAction);
    }

    /**
     * Observer to get orders result
     */
    private class OrdersObserver implements Observer<MStarBasicResponseTemplateModel> {

        @Override
        public void onChanged(MStarBasicResponseTemplateModel pOrdersResponse) {
            // Every emitted response, null included, is passed to the view model. The view model
            // is then set on the binding again so the layout refreshes.
            mAllOrdersFragmentViewModel.handleOrdersResponse(pOrdersResponse);
            mFragmentAllOrdersBinding.setViewModel(mAllOrdersFragmentViewModel);
        }
    }

}
