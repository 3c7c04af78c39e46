/*
 * Backs a pincode sheet through the callback passed to initialize. initialize must run first,
 * because every other method uses that callback or the preferences. fetchPincodeDetails looks up
 * the typed pincode and records it in pincode and queryParams. submitPincode sends the pincode
 * already kept in the preferences and, on success, stores it as the selected and banner pincode.
 * Saved addresses are fetched once and kept in addresses until clearAddressCache, and
 * addressListBuilt decides whether an answer builds the list or refreshes it.
 */
package viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.model.MStarAddressModel;
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.StoreApi;
import common.BaseViewModel;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppPreferences;

/**
 * The pincode sheet's work: looks up the place of a typed pincode, makes a pincode the delivery
 * pincode, and lists the customer's saved addresses to pick one from.
 */
public class PincodeSelectionViewModel extends BaseViewModel {

    /**
     * The sheet's side of the work; every call this view model makes to the screen goes through
     * it.
     */
    public interface PincodeSelectionViewCallback {
        String getPincode();

        boolean hasInvalidPincode();

        boolean isConnected();

        void setEditorActionListener();

        void setBannerMode(boolean bannerMode);

        void showSavedPincode();

        void onPincodeTextChanged(CharSequence s);

        void setupAddressList(List<MStarAddressModel> addressList);

        void updateAddressList(List<MStarAddressModel> addressList);

        void onContinue();

        void showLoader();

        void hideLoader();

        void showLoadingStarted();

        void hideProgress();

        void onPincodeConfirmed(boolean isServiceable, boolean updateSuccess);

        void showPincodeError(String title, String message);

        void showPincodeMessageRes(int resId, boolean isError);

        void updatePincodeInfo(String msg, boolean isError, boolean updateSuccess);

        void notifyCancel();

        void dismissPopup();

        void dismissDialog();
    }

    /** The pincode whose place was looked up last; "" until one was. */
    public String pincode = "";
    /** The parameters of the last lookup; empty until one ran. */
    public Map<String, String> queryParams = new HashMap<>();

    /**
     * Null until initialize runs, and every other method uses it, so initialize has to come first.
     */
    private PincodeSelectionViewCallback callback;
    private AppPreferences preferences;
    /**
     * Last address list the server sent; null until one arrives or after clearAddressCache, and
     * while it is null loadAddresses asks the server.
     */
    private List<MStarAddressModel> addresses;
    /**
     * -1 means no address is chosen; selectAddress sets it and resetSelection brings it back.
     */
    private int selectedAddressId = -1;
    /**
     * Stays true once a list has arrived, even after clearAddressCache, so only the very first
     * answer calls setupAddressList.
     */
    private boolean addressListBuilt = false;

    public PincodeSelectionViewModel(@NonNull Application application) {
        super(application);
    }

    /** The sheet is in banner mode when it was opened for a banner's address. */
    public void initialize(PincodeSelectionViewCallback callback, AppPreferences preferences) {
        this.callback = callback;
        this.preferences = preferences;
        // Banner mode is turned off here before anything loads, and the saved pincode is shown.
        callback.setEditorActionListener();
        callback.setBannerMode(false);
        callback.showSavedPincode();
        // Addresses are fetched only when the preferences allow the list; otherwise addresses
        // stays null and no list is built.
        if (preferences.isAddressListEnabled()) {
            loadAddresses();
        }
    }

    /**
     * Tells the sheet the choice was cancelled before closing it.
     */
    public void onCloseClick() {
        callback.notifyCancel();
        callback.dismissDialog();
    }

    public void onContinueClick() {
        callback.onContinue();
    }

    /** Looks up the place of the typed pincode and shows it under the field. */
    public void fetchPincodeDetails() {
        // Offline, nothing is sent, and pincode and queryParams keep the last lookup's values.
        if (!callback.isConnected()) {
            callback.showPincodeMessageRes(R.string.text_no_internet, true);
            return;
        }
        // Recorded before the request goes out, so pincode and queryParams name this lookup even
        // if it fails; for example " 123456 " is stored and sent as "123456".
        pincode = callback.getPincode().trim();
        queryParams = new HashMap<>();
        queryParams.put("pincode", pincode);
        callback.showLoader();
        ApiClient.create(StoreApi.class).getPincodeDetails(pincode).enqueue(new Callback<MStarBasicResponseTemplateModel>() {
            @Override
            public void onResponse(Call<MStarBasicResponseTemplateModel> call, Response<MStarBasicResponseTemplateModel> response) {
                callback.hideLoader();
                // Only a 2xx answer with a result counts. A null description shows as an empty
                // place, and the two false flags mark it as no error and no update.
                if (response.isSuccessful() && response.body() != null && response.body().getResult() != null) {
                    String place = response.body().getResult().getDescription();
                    callback.updatePincodeInfo(place == null ? "" : place, false, false);
                } else {
                    // A 2xx answer without a result, or any error status, is shown as an invalid
                    // pincode rather than as a network fault.
                    callback.showPincodeMessageRes(R.string.text_valid_pin_code, true);
                }
            }

            @Override
            public void onFailure(Call<MStarBasicResponseTemplateModel> call, Throwable t) {
                callback.hideLoader();
                // A request that got no HTTP answer at all shows the general pincode error.
                callback.showPincodeMessageRes(R.string.text_pin_code_error, true);
            }
        });
    }

    /** Makes the stored pincode the delivery pincode; the sheet hears whether the area is served. */
    public void submitPincode() {
        if (!callback.isConnected()) {
            callback.showPincodeMessageRes(R.string.text_no_internet, true);
            return;
        }
        // Sends the pincode kept in the preferences, not the pincode field of this class or the
        // typed text.
        String value = preferences.getPincode();
        callback.showLoadingStarted();
        ApiClient.create(StoreApi.class).setPincode(value).enqueue(new Callback<MStarBasicResponseTemplateModel>() {
            @Override
            public void onResponse(Call<MStarBasicResponseTemplateModel> call, Response<MStarBasicResponseTemplateModel> response) {
                // Hides both the loader and the progress on every answer, whichever of them the
                // sheet showed for showLoadingStarted.
                callback.hideLoader();
                callback.hideProgress();
                // Success needs a 2xx answer whose status reads "success" in any letter case; a
                // 2xx answer with another status falls to the error branch.
                if (response.isSuccessful() && response.body() != null && "success".equalsIgnoreCase(response.body().getStatus())) {
                    preferences.setSelectedPincode(value);
                    // The home's pincode bar shows the pincode kept for the banner, and looks up its area anew.
                    preferences.setSelectedPincodeForBanner(value);
                    preferences.setSelectedPincodeAddressInfoForBanner("");
                    callback.onPincodeConfirmed(true, true);
                } else {
                    // The title is the HTTP code, so a 2xx answer whose status was not success
                    // shows "200" as the title.
                    callback.showPincodeError(String.valueOf(response.code()),
                            getApplication().getString(R.string.text_pin_code_error));
                }
            }

            @Override
            public void onFailure(Call<MStarBasicResponseTemplateModel> call, Throwable t) {
                callback.hideLoader();
                callback.hideProgress();
                // A request that got no answer has no HTTP code, so the title is empty.
                callback.showPincodeError("", getApplication().getString(R.string.text_pin_code_error));
            }
        });
    }

    /** Fetches the saved addresses; the first answer builds the list, later ones refresh it. */
    public void loadAddresses() {
        // A list already fetched is shown again without a request; only clearAddressCache makes
        // this ask the server.
        if (addresses != null) {
            callback.updateAddressList(addresses);
            return;
        }
        ApiClient.create(StoreApi.class).getAddresses().enqueue(new Callback<MStarBasicResponseTemplateModel>() {
            @Override
            public void onResponse(Call<MStarBasicResponseTemplateModel> call, Response<MStarBasicResponseTemplateModel> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getResult() != null
                        && response.body().getResult().getAddressList() != null) {
                    // Read before the flag is set, so the first answer can tell that it is first.
                    boolean first = !addressListBuilt;
                    addressListBuilt = true;
                    addresses = response.body().getResult().getAddressList();
                    if (first) {
                        callback.setupAddressList(addresses);
                    } else {
                        callback.updateAddressList(addresses);
                    }
                }
            }

            // A failed fetch changes nothing and the sheet gets no message; addresses stays null,
            // so the next call asks again.
            @Override
            public void onFailure(Call<MStarBasicResponseTemplateModel> call, Throwable t) {
            }
        });
    }

    /** The next loadAddresses asks the server again. */
    public void clearAddressCache() {
        addresses = null;
    }

    public void selectAddress(int addressId) {
        selectedAddressId = addressId;
        // Also saved in the preferences, so the choice outlives this view model.
        preferences.setSelectedAddressId(addressId);
    }

    public void resetSelection() {
        // Only the field is reset; the address id saved in the preferences by selectAddress stays.
        selectedAddressId = -1;
    }

    public int getSelectedAddressId() {
        return selectedAddressId;
    }
}
