package ff;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.caldebex.valvirix.ui.AllOrdersFragment;
import com.google.gson.Gson;
import com.obretia.valvirix.base.model.MStarAddedProductsResult;
import com.obretia.valvirix.base.model.MStarCustomerDetails;
import com.obretia.valvirix.base.model.MstarOrders;

import java.util.ArrayList;
import java.util.Map;

import config.AppConfig;
import common.BaseViewModel;
import helper.OrderAction;
import utils.AppPreferences;

/**
 * The orders screen's state: whether its tabs can be shown, and the actions of the order lists
 * (AllOrdersFragment) turned into the screen's navigation.
 */
public class OrdersViewModel extends BaseViewModel implements AllOrdersFragment.OrderActionListener {

    /** The orders screen. */
    public interface NavigationListener {
        void setupTabs();

        void openCart(Map<String, MStarAddedProductsResult> mstarProductList, String mstarOrderId);

        void showLoading();

        void hideLoading();

        Context getContext();

        void showSnackbar(String msg);

        void setProgressVisibility(int visibility);

        void setEmptyState(boolean showContent);

        void setErrorState(boolean isErrorState);

        void onViewDetails(MstarOrders myOrderDetail);

        void openProductReview(MstarOrders order);

        void openSearch();

        void openInterCityCart(ArrayList<String> interCityProductList);

        void openAddress();

        void onPayNow();

        void openPrescriptionUpload();

        void navigateToDestination(int screenID, OrderAction orderAction);

        void openPrimeMembership();

        void openTrackOrder(String mstarOrderId, MstarOrders data);

        boolean isLoggedIn();
    }

    private final MutableLiveData<Boolean> stateLiveData = new MutableLiveData<>();
    private NavigationListener listener;
    /** Whether the customer has a prime membership (the order details screen is told). */
    public boolean isPrimeUser;

    public OrdersViewModel(@NonNull Application application) {
        super(application);
    }

    /** The order lists report their actions here; the first state is whether the screen can load. */
    public void init(AppPreferences preferences, NavigationListener listener) {
        this.listener = listener;
        MStarCustomerDetails customer = new Gson().fromJson(preferences.getCustomerDetailsJson(), MStarCustomerDetails.class);
        isPrimeUser = customer != null && customer.isPrime();
        AllOrdersFragment.setOrderListener(this);
        stateLiveData.setValue(listener.isLoggedIn());
    }

    public MutableLiveData<Boolean> getStateLiveData() {
        return stateLiveData;
    }

    /** With a connection the tabs are built; without, the error state shows with its retry. */
    public void updateState(Boolean connected) {
        boolean ok = Boolean.TRUE.equals(connected);
        listener.setErrorState(!ok);
        if (ok) {
            listener.setupTabs();
        }
    }

    @Override
    public void retry() {
        if (listener != null) {
            stateLiveData.setValue(listener.isLoggedIn());
        }
    }

    /** Pay now for an order from a link: the order becomes the one being paid. */
    public void initiatePayNow(String orderId) {
        AppConfig.setOrderReference(orderId);
        listener.onPayNow();
    }

    @Override
    public void onOrderAction(int position, MstarOrders order, OrderAction action) {
        if (listener == null || action == null) {
            return;
        }
        switch (action) {
            case VIEW_ORDER:
            case NEED_HELP:
                listener.onViewDetails(order);
                break;
            case TRACK_ORDER:
                listener.openTrackOrder(order != null ? order.getOrderId() : "", order);
                break;
            case ORDER_NOW:
            case VIEW_MORE:
                listener.navigateToDestination(position, action);
                break;
            case RATE_PRODUCTS:
                listener.openProductReview(order);
                break;
        }
    }
}
