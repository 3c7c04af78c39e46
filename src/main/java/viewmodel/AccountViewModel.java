/*
 * Shows the signed-in customer on the account tab and routes each row's tap to the fragment's
 * listener. initialize must run first: it stores the binding, the listener and the preferences
 * that every later call uses. It shows the customer saved in preferences at once, then
 * refreshProfile asks AccountApi for fresh details. A complete answer is saved back to
 * preferences, and every answer is posted on customerDetailsResponse for the fragment to observe.
 * requestHealthRecords and retry report failures through the base class's apiError and
 * networkError flags, and onItemClick maps a tapped view's id to one listener call.
 */
package viewmodel;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.caldebex.valvirix.R;
import com.google.gson.Gson;
import com.obretia.valvirix.base.api.AccountApi;
import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.model.ConfigurationResponse;
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel;
import com.obretia.valvirix.base.model.MStarCustomerDetails;

import base.FontUtils;
import common.BaseViewModel;
import databinding.FragmentAccountBinding;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppPreferences;

/**
 * The account tab: the customer's name, number and e-mail, the membership banner, and a row for
 * each page the account leads to.
 */
public class AccountViewModel extends BaseViewModel {

    /** What the account tab does for the view model. */
    public interface AccountViewModelListener {
        void openAddresses();

        void openLegalInfo();

        void openChatSupport();

        void openWallet();

        void onHealthRecordsClicked(boolean shouldShowEHR);

        void updatePrimeBanner(boolean isGuest, ConfigurationResponse response);

        void openPrescriptions();

        void openChangePassword();

        void openPrimeMembership();

        void openMobileNumberUpdate(String mobileNumber);

        void openPaymentHistory();

        void onSelectionChanged(int selectedPref, boolean isEnabled, boolean fromList);

        void openNeedHelp();

        void openMedicineRewards();

        void onRetryClicked();

        void openOrderArchive();

        void onProfileClicked();

        void onBackRequested();

        void openPrimeMembershipInfo();

        void showEditProfileDialog();

        void openOffers();

        void openReferAndEarn();

        void openWishList();

        void logout();

        void openNotifications();
    }

    /**
     * Every answer refreshProfile gets, including one with a null body, is posted here; a failed
     * call posts nothing and sets networkError instead.
     */
    private final MutableLiveData<MStarBasicResponseTemplateModel> customerDetailsResponse = new MutableLiveData<>();
    /**
     * -1 while no preference is picked; selectItem sets it.
     */
    public int selectedPosition = -1;
    /**
     * Public flag for the screens; refreshProfile clears it when the server returns customer
     * details.
     */
    public boolean profileUpdated;
    /**
     * Written by updateSelection, and through it by selectItem.
     */
    private boolean selectionEnabled;
    /**
     * Null until initialize; refreshProfile returns early while it is null.
     */
    private AppPreferences preferences;
    /**
     * May be null, in which case setCustomerDetails keeps the details but updates no views.
     */
    private FragmentAccountBinding binding;
    private AccountViewModelListener listener;
    /**
     * The last details passed to setCustomerDetails; onItemClick reads its mobile number.
     */
    private MStarCustomerDetails customerDetails;

    public AccountViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<MStarBasicResponseTemplateModel> getCustomerDetails() {
        return customerDetailsResponse;
    }

    /** Shows the stored customer at once, then asks the server for the current details. */
    public void initialize(Activity activity, FragmentAccountBinding binding, AccountViewModelListener listener) {
        this.binding = binding;
        this.listener = listener;
        // With no activity the application context is used, so the preferences are always set
        // after this line.
        preferences = AppPreferences.getInstance(activity != null ? activity : getApplication());
        String json = preferences.getCustomerDetailsJson();
        // The cached customer is drawn before any network call, so the header is filled even
        // offline; with nothing cached it stays as laid out.
        if (!TextUtils.isEmpty(json)) {
            setCustomerDetails(new Gson().fromJson(json, MStarCustomerDetails.class));
        }
        String config = preferences.getConfigJson();
        // An empty stored configuration is passed as null, so the listener must handle a banner
        // with no configuration.
        listener.updatePrimeBanner(preferences.isGuestUser(),
                TextUtils.isEmpty(config) ? null : new Gson().fromJson(config, ConfigurationResponse.class));
        // Runs after the cached values are shown, so a server answer, when it comes, is the last
        // one drawn.
        refreshProfile();
    }

    @Override
    public void retry() {
        // The listener is told first, so it can reset its error view before the new request
        // starts.
        listener.onRetryClicked();
        refreshProfile();
    }

    /** Loads the customer's details; the tab rebinds when they come. */
    public void refreshProfile() {
        // Guests have no account to load, so no request is made for them.
        if (preferences == null || preferences.isGuestUser()) {
            return;
        }
        ApiClient.create(AccountApi.class).getCustomerDetails(preferences.getAccessToken()).enqueue(new Callback<MStarBasicResponseTemplateModel>() {
            @Override
            public void onResponse(@NonNull Call<MStarBasicResponseTemplateModel> call, @NonNull Response<MStarBasicResponseTemplateModel> response) {
                MStarBasicResponseTemplateModel body = response.body();
                // Only a complete answer replaces the cached JSON; a partial or empty one keeps
                // the previous customer in preferences but is still posted below.
                if (body != null && body.getResult() != null && body.getResult().getCustomerDetails() != null) {
                    preferences.setCustomerDetailsJson(new Gson().toJson(body.getResult().getCustomerDetails()));
                    profileUpdated = false;
                }
                customerDetailsResponse.setValue(body);
            }

            @Override
            public void onFailure(@NonNull Call<MStarBasicResponseTemplateModel> call, @NonNull Throwable t) {
                // customerDetailsResponse is left unchanged on failure; only the network-error
                // flag changes.
                getNetworkError().setValue(true);
            }
        });
    }

    /** Shows the customer's name, number and e-mail in the header. */
    public void setCustomerDetails(MStarCustomerDetails customerDetails) {
        this.customerDetails = customerDetails;
        if (binding != null && customerDetails != null) {
            binding.customerName.setText(FontUtils.getCustomerName(customerDetails));
            // A missing mobile number or e-mail shows as an empty field, not the text "null".
            binding.customerMobile.setText(customerDetails.getMobileNo() != null ? customerDetails.getMobileNo() : "");
            binding.customerEmail.setText(customerDetails.getEmail() != null ? customerDetails.getEmail() : "");
        }
    }

    /** Asks the server to send the customer's health records. */
    public void requestHealthRecords() {
        // preferences must already be set by initialize; it is read here with no check.
        ApiClient.create(AccountApi.class).requestHealthRecords(preferences.getAccessToken()).enqueue(new Callback<MStarBasicResponseTemplateModel>() {
            @Override
            public void onResponse(@NonNull Call<MStarBasicResponseTemplateModel> call, @NonNull Response<MStarBasicResponseTemplateModel> response) {
                // Any status other than "success", in any letter case, counts as an error:
                // "SUCCESS" sets false, while "failed" or a null body sets true.
                getApiError().setValue(response.body() == null || !"success".equalsIgnoreCase(response.body().getStatus()));
            }

            @Override
            public void onFailure(@NonNull Call<MStarBasicResponseTemplateModel> call, @NonNull Throwable t) {
                getNetworkError().setValue(true);
            }
        });
    }

    /** A preference picked in the list becomes the selected one and is switched on. */
    public void selectItem(int position) {
        // The position is saved before the selection is switched on.
        selectedPosition = position;
        updateSelection(true);
    }

    public void updateSelection(boolean enabled) {
        selectionEnabled = enabled;
    }

    /** A row of the tab was tapped: the page it names opens. */
    public void onItemClick(View view) {
        int id = view.getId();
        if (id == R.id.accountEditProfile) {
            listener.showEditProfileDialog();
        } else if (id == R.id.accountMobile) {
            // An empty string is passed when no customer, or no number, is known yet.
            listener.openMobileNumberUpdate(customerDetails != null && customerDetails.getMobileNo() != null ? customerDetails.getMobileNo() : "");
        } else if (id == R.id.accountOrders) {
            listener.openOrderArchive();
        } else if (id == R.id.accountPrescriptions) {
            listener.openPrescriptions();
        } else if (id == R.id.accountAddresses) {
            listener.openAddresses();
        } else if (id == R.id.accountWallet) {
            listener.openWallet();
        } else if (id == R.id.accountPaymentHistory) {
            listener.openPaymentHistory();
        } else if (id == R.id.accountHealthRecords) {
            // The row always passes true.
            listener.onHealthRecordsClicked(true);
        } else if (id == R.id.accountOffers) {
            listener.openOffers();
        } else if (id == R.id.accountReferEarn) {
            listener.openReferAndEarn();
        } else if (id == R.id.accountWishList) {
            listener.openWishList();
        } else if (id == R.id.accountRewards) {
            listener.openMedicineRewards();
        } else if (id == R.id.accountNotifications) {
            listener.openNotifications();
        } else if (id == R.id.primeContentLayout) {
            listener.openPrimeMembershipInfo();
        } else if (id == R.id.accountChangePassword) {
            listener.openChangePassword();
        } else if (id == R.id.accountNeedHelp) {
            listener.openNeedHelp();
        } else if (id == R.id.accountChat) {
            listener.openChatSupport();
        } else if (id == R.id.accountLegalInfo) {
            listener.openLegalInfo();
        } else if (id == R.id.accountLogout) {
            // A view whose id is not listed above does nothing.
            listener.logout();
        }
    }
}
