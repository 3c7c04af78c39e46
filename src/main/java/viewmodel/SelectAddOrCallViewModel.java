package viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import binding.OrderConfirmationBinding;
import common.BaseViewModel;
import config.AppConfig;
import utils.AppPreferences;

/**
 * The order-by-prescription step that asks for a delivery address: with one already chosen the
 * order goes on to confirmation; otherwise the user adds one, or searches instead.
 */
public class SelectAddOrCallViewModel extends BaseViewModel {

    private ViewContract contract;

    public SelectAddOrCallViewModel(@NonNull Application application) {
        super(application);
    }

    public void initialize(Context context, OrderConfirmationBinding binding, ViewContract contract, AppPreferences preferences) {
        this.contract = contract;
        if (AppConfig.getDeliveryAddress() != null && !AppConfig.getDeliveryAddress().isEmpty()) {
            contract.onOrderConfirmed();
        }
    }

    public void onAddAddressClick() {
        contract.onAddAddressClicked();
    }

    public void onSearchClick() {
        contract.openSearch();
    }

    /** What the screen does for its view model. */
    public interface ViewContract {
        void onOrderConfirmed();

        void showProgressBar();

        void hideProgressBar();

        void openSearch();

        void onAddAddressClicked();
    }
}
