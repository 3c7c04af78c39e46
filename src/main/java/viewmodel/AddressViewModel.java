/*
 * Backs two screens that share one set of address state: the address list through ViewCallback and
 * the address editor through AddressView. Each screen calls its own initialize overload; the other
 * screen's reference stays null, and the methods guard against that where shown. The list path is
 * refresh, which loads and parses the addresses, then checkServiceability for a picked pin code.
 * After that, onContinueClick or autoProceed copies selectedAddress into deliveryAddress. The
 * editor path is setAddress, then initialize, which decides between a new and an edited address.
 * fetchCityByPin fills city and state, and onSaveClick validates the form, sends it with city,
 * state and coordinates, and marks the server's id as selected. Every server answer is unwrapped
 * by result, which turns any non-success answer into null.
 */
package viewmodel;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obretia.valvirix.base.api.AddressApi;
import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.model.MStarAddressModel;
import com.obretia.valvirix.base.model.MStarCustomerDetails;

import java.util.ArrayList;
import java.util.List;

import common.BaseViewModel;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppPreferences;
import utils.FireBaseAnalyticsHelper;
import utils.NetworkUtils;

/**
 * The customer's addresses: the address list (AddressActivity, through ViewCallback) loads them,
 * picks one and checks that the store delivers there; the address editor
 * (AddOrUpdateAddressActivity, through AddressView) adds or changes one.
 */
public class AddressViewModel extends BaseViewModel {

    /** What the address list does for the view model. */
    public interface ViewCallback {
        Context getContext();

        void showLoading();

        void hideLoading();

        void onAddressesLoaded(List<MStarAddressModel> addresses);

        /** True when the list was loaded; false shows the no-connection view. */
        void setErrorState(boolean error);

        void setEmptyState(boolean empty);

        void setListHidden(boolean hidden);

        void onAddressMatched(MStarAddressModel address);

        void openAddressEditor(MStarAddressModel address, boolean isEdit);

        /**
         * autoProceed is true only when the call comes from autoProceed, and false from
         * onContinueClick.
         */
        void onAddressValidated(boolean isShippingValid, boolean isBillingValid, boolean autoProceed);

        void showErrorSnackbar(String message);

        void setContinueEnabled(boolean enabled);

        /** The lab booking's next step, the sample-collection slot, for the chosen address. */
        void openTimeSlotPicker();
    }

    /** What the address editor does for the view model. */
    public interface AddressView {
        Context getContext();

        void setupTextWatchers();

        void showLoader();

        void hideLoader();

        void resetFieldErrors();

        boolean validateFirstName();

        boolean validateLastName();

        String getHouseNumber();

        String getLandmark();

        String getPinCodeText();

        String getMobileNumber();

        String getDetectedLocation();

        String getLabId();

        void setHouseNumberError(String error);

        void showLandmarkError(String error);

        void setPinCodeError(String error);

        void setMobileError(String error);

        void setDetectedLocation(String location);

        void setDetectedLocationError(String error);

        /**
         * The base of the save request; onSaveClick adds id, city, state and coordinates to it.
         */
        JsonObject buildAddressJson();

        MStarAddressModel getAddressModel();

        void populateAddress(MStarAddressModel address);

        void populateCustomerDetails(MStarCustomerDetails customerDetails);

        void setFormVisible(boolean visible);

        void setProgressVisibility(int visibility);

        void setSaveEnabled(boolean enable);

        void showMessage(String message);

        void onAddressValidated(boolean shippingValid, boolean billingValid);

        void onAddressSaved(MStarAddressModel address);

        void onSaveComplete();
    }

    /**
     * Public flag for the screens; no method here reads it.
     */
    public boolean fromAccountFragment;
    public boolean finishOnCancel;
    public int selectedPosition = -1;
    /**
     * Recomputed by the editor's initialize from the address given through setAddress.
     */
    public boolean isNewAddress = true;
    /**
     * Sent with the save request; 0.0 unless the screen sets it first.
     */
    public double latitude;
    public double longitude;

    private AppPreferences preferences;
    private ViewCallback callback;
    private AddressView addressView;
    private boolean fromDiagnostics;
    private boolean fromPatientDetails;
    private boolean fromDiagHome;
    /**
     * Written by both setDiagnosticCode and setDiagnostic, so the later call wins.
     */
    private String diagnosticCode;
    private String selectedType;
    private Bundle orderCreationDetail;
    /**
     * The list's pick, or the editor's last saved address; Continue copies it into
     * deliveryAddress.
     */
    private MStarAddressModel selectedAddress;
    private MStarAddressModel deliveryAddress;
    private MStarAddressModel customerAddress;
    private MStarAddressModel currentAddress;
    /**
     * The address handed to the editor before its initialize; null or an id of 0 means a new
     * address.
     */
    private MStarAddressModel address;
    private int selectedAddressId = -1;
    /**
     * The id the server returned for the last save; 0 before any save.
     */
    private int customerAddressId;
    /**
     * 0 means no request is pending; clearPending resets it.
     */
    private int pendingRequest;
    /**
     * Filled from the edited address or by the pin-code lookup, and sent as-is by onSaveClick.
     */
    private String city;
    private String state;

    public AddressViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Used by the list screen; addressView stays null here, so fetchCityByPin returns early when
     * called from this screen.
     */
    public void initialize(AppPreferences preferences, ViewCallback callback) {
        this.preferences = preferences;
        this.callback = callback;
    }

    /**
     * An address with an id is edited and shown in the form; otherwise a new one starts from the
     * customer's name and number.
     */
    public void initialize(AppPreferences preferences, AddressView view) {
        this.preferences = preferences;
        this.addressView = view;
        // For example, an address whose getId() is 0 counts as new even when other fields are set.
        isNewAddress = address == null || address.getId() == 0;
        if (!isNewAddress) {
            // An edited address is selected from the start, and its city and state are kept so a
            // save without a new pin lookup still sends them.
            selectedAddress = address;
            city = address.getCity();
            state = address.getState();
            view.populateAddress(address);
        } else {
            // The customer saved in preferences prefills the name and number; with nothing saved
            // those fields stay empty.
            MStarCustomerDetails details = TextUtils.isEmpty(preferences.getCustomerDetailsJson()) ? null
                    : new Gson().fromJson(preferences.getCustomerDetailsJson(), MStarCustomerDetails.class);
            if (details != null) {
                view.populateCustomerDetails(details);
            }
            // A new address that arrives with fields set is applied after the customer's details,
            // so its values are written last.
            if (address != null) {
                view.populateAddress(address);
            }
        }
        // Watchers are attached only after the form is filled, so the values set above reach no
        // watcher.
        view.setupTextWatchers();
    }

    @Override
    public void retry() {
        refresh();
    }

    /** Loads the customer's addresses again. */
    public void refresh() {
        // A view model set up only for the editor has no list to reload.
        if (callback == null) {
            return;
        }
        // When offline, the no-connection view is shown without a request or a loading indicator.
        if (!NetworkUtils.isNetworkAvailable(callback.getContext())) {
            callback.setErrorState(false);
            return;
        }
        callback.showLoading();
        ApiClient.create(AddressApi.class).getAddresses(preferences.getAccessToken()).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                callback.hideLoading();
                JsonObject result = result(response.body());
                if (result == null) {
                    callback.setErrorState(false);
                    return;
                }
                List<MStarAddressModel> addresses = new ArrayList<>();
                JsonElement list = result.get("address_list");
                if (list != null && list.isJsonArray()) {
                    // Each element is parsed on its own; a missing or non-array address_list
                    // yields an empty list, which shows the empty state.
                    for (JsonElement element : (JsonArray) list) {
                        addresses.add(new Gson().fromJson(element, MStarAddressModel.class));
                    }
                }
                // True here means the list loaded, even when it turns out to be empty.
                callback.setErrorState(true);
                callback.setEmptyState(addresses.isEmpty());
                // An empty answer only shows the empty state; onAddressesLoaded is skipped, so the
                // list keeps its previous rows.
                if (!addresses.isEmpty()) {
                    callback.onAddressesLoaded(addresses);
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.hideLoading();
                callback.setErrorState(false);
            }
        });
    }

    /** The "result" object of a successful answer; null for any other answer. */
    private static JsonObject result(JsonObject body) {
        // For example, {"status":"Success","result":{...}} returns the inner object, while
        // {"status":"failure"} or a result that is an array returns null.
        if (body == null || !body.has("status") || !"success".equalsIgnoreCase(body.get("status").getAsString())
                || !body.has("result") || !body.get("result").isJsonObject()) {
            return null;
        }
        return body.getAsJsonObject("result");
    }

    /** The diagnostics flow picks the saved address by itself once its pin code is served. */
    public boolean shouldAutoSelect() {
        return fromDiagnostics;
    }

    /** The addresses the list shows: every address the server sent. */
    public List<MStarAddressModel> filterAddresses(List<MStarAddressModel> addresses, boolean noSelectedAddress) {
        // Always a new list: a null input gives an empty one, null entries are dropped and order
        // is kept.
        List<MStarAddressModel> filtered = new ArrayList<>();
        if (addresses != null) {
            for (MStarAddressModel item : addresses) {
                if (item != null) {
                    filtered.add(item);
                }
            }
        }
        return filtered;
    }

    /** Asks whether the store (or the lab) serves a pin code; Continue is enabled when it does. */
    public void checkServiceability(String pinCode, String labId) {
        // With no pin code, no request is made and Continue keeps its current state.
        if (callback == null || TextUtils.isEmpty(pinCode)) {
            return;
        }
        callback.showLoading();
        ApiClient.create(AddressApi.class).checkServiceability(preferences.getAccessToken(), pinCode, labId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                callback.hideLoading();
                JsonObject result = result(response.body());
                // Only an explicit true counts; a missing serviceable field or a null result
                // counts as not served.
                boolean serviceable = result != null && result.has("serviceable") && result.get("serviceable").getAsBoolean();
                if (serviceable) {
                    callback.setContinueEnabled(true);
                } else {
                    callback.setContinueEnabled(false);
                    callback.showErrorSnackbar(getApplication().getString(com.caldebex.valvirix.R.string.text_pincode_not_serviceable));
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.hideLoading();
                // A failed call shows the same message but leaves Continue as it was.
                callback.showErrorSnackbar(getApplication().getString(com.caldebex.valvirix.R.string.text_pincode_not_serviceable));
            }
        });
    }

    /** Continue: the selected address becomes the delivery address (shipping and billing). */
    public void onContinueClick() {
        // With nothing selected, Continue does nothing and deliveryAddress keeps its previous
        // value.
        if (selectedAddress == null) {
            return;
        }
        deliveryAddress = selectedAddress;
        callback.onAddressValidated(true, true, false);
    }

    /** The patient-details flow takes the picked address without a Continue. */
    public void autoProceed() {
        // With nothing selected, deliveryAddress is cleared and both addresses are reported
        // invalid.
        deliveryAddress = selectedAddress;
        callback.onAddressValidated(selectedAddress != null, selectedAddress != null, true);
        // From the patient details the booking goes on to its slot step with the address.
        if (selectedAddress != null && isFromPatientDetails()) {
            callback.openTimeSlotPicker();
        }
    }

    public void onAddAddressClick() {
        callback.openAddressEditor(new MStarAddressModel(), false);
    }

    public void updateSelectedIndex(int position) {
        selectedPosition = position;
    }

    /** Pin code of the form: the city and state of a six-digit pin code fill the detected location. */
    public void fetchCityByPin(String pinCode) {
        // Only a text of exactly six characters is looked up; "56003" makes no request, and the
        // digits themselves are not checked.
        if (addressView == null || TextUtils.isEmpty(pinCode) || pinCode.length() != 6) {
            return;
        }
        ApiClient.create(AddressApi.class).getPinCodeDetails(pinCode).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                JsonObject result = result(response.body());
                if (result != null && result.has("city")) {
                    city = result.get("city").getAsString();
                    // With city "Pune" and no state the location reads "Pune"; with state
                    // "Maharashtra" it reads "Pune, Maharashtra".
                    state = result.has("state") ? result.get("state").getAsString() : "";
                    addressView.setDetectedLocation(TextUtils.isEmpty(state) ? city : city + ", " + state);
                } else {
                    // An answer without a city keeps the previous city and state and shows the
                    // not-serviceable error.
                    addressView.setDetectedLocationError(getApplication().getString(com.caldebex.valvirix.R.string.text_pincode_not_serviceable));
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                addressView.setDetectedLocationError(getApplication().getString(com.caldebex.valvirix.R.string.text_pincode_not_serviceable));
            }
        });
    }

    /** Save in the editor: a valid form is sent; the server's id makes it the selected address. */
    public void onSaveClick() {
        addressView.resetFieldErrors();
        // The non-short-circuit & runs both name checks, so both fields show their errors even
        // when the first fails.
        boolean valid = addressView.validateFirstName() & addressView.validateLastName();
        // Each check below runs even after an earlier one fails, so every error shows at once.
        if (TextUtils.isEmpty(addressView.getHouseNumber())) {
            addressView.setHouseNumberError(getApplication().getString(com.caldebex.valvirix.R.string.text_error_enter_address));
            valid = false;
        }
        // The pin code must be exactly six characters and the mobile number exactly ten, matching
        // the length fetchCityByPin expects.
        if (TextUtils.isEmpty(addressView.getPinCodeText()) || addressView.getPinCodeText().length() != 6) {
            addressView.setPinCodeError(getApplication().getString(com.caldebex.valvirix.R.string.text_error_enter_pincode));
            valid = false;
        }
        if (TextUtils.isEmpty(addressView.getMobileNumber()) || addressView.getMobileNumber().length() != 10) {
            addressView.setMobileError(getApplication().getString(com.caldebex.valvirix.R.string.text_error_enter_mobile));
            valid = false;
        }
        if (!valid) {
            return;
        }
        JsonObject body = addressView.buildAddressJson();
        // Only an edit sends the id; without it the server treats the body as a new address.
        if (!isNewAddress && address != null) {
            body.addProperty("id", address.getId());
        }
        // A city or state never looked up is null and goes into the body as JSON null, since
        // Gson's addProperty stores a null string that way.
        body.addProperty("city", city);
        body.addProperty("state", state);
        body.addProperty("latitude", latitude);
        body.addProperty("longitude", longitude);
        addressView.showLoader();
        // Save stays disabled until the request ends, so a second tap cannot send the form twice;
        // both callbacks enable it again.
        addressView.setSaveEnabled(false);
        ApiClient.create(AddressApi.class).saveAddress(preferences.getAccessToken(), body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                addressView.hideLoader();
                addressView.setSaveEnabled(true);
                JsonObject result = result(response.body());
                // A success without an address_id counts as not saved.
                if (result == null || !result.has("address_id")) {
                    addressView.showMessage(getApplication().getString(com.caldebex.valvirix.R.string.text_address_not_saved));
                    return;
                }
                customerAddressId = result.get("address_id").getAsInt();
                MStarAddressModel saved = addressView.getAddressModel();
                // The form's model receives the server's id and the looked-up city and state
                // before it becomes the selection.
                saved.setId(customerAddressId);
                saved.setCity(city);
                saved.setState(state);
                selectedAddress = saved;
                // Opened from the address list, the editor hands the result back; opened as a step
                // of an order (the attach-prescription steps), the address is the order's and it goes on.
                if (!(addressView.getContext() instanceof android.app.Activity)
                        || ((android.app.Activity) addressView.getContext()).getCallingActivity() != null) {
                    // getCallingActivity is non-null only when the editor was started for a
                    // result, so that case, and a non-activity context, end here without setting
                    // deliveryAddress.
                    addressView.onSaveComplete();
                    return;
                }
                deliveryAddress = saved;
                // The address is stored for the order before the view is told, so the next step
                // reads this address.
                config.AppConfig.storeDeliveryAddress(saved);
                addressView.onAddressValidated(true, true);
                addressView.onAddressSaved(saved);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                addressView.hideLoader();
                addressView.setSaveEnabled(true);
                addressView.showMessage(getApplication().getString(com.caldebex.valvirix.R.string.text_address_not_saved));
            }
        });
    }

    /** An address event (by its request code) to analytics. */
    public void logAnalyticsEvent(int code) {
        Bundle params = new Bundle();
        params.putInt("code", code);
        // A new helper is made on each call; it keeps no state between calls.
        new FireBaseAnalyticsHelper().logEvent("address_event", params);
    }

    public void setFromDiagnostics(boolean fromDiagnostics) {
        this.fromDiagnostics = fromDiagnostics;
    }

    public void setDiagnosticCode(String diagnosticCode) {
        this.diagnosticCode = diagnosticCode;
    }

    public void setDiagnostic(String diagnostic) {
        this.diagnosticCode = diagnostic;
    }

    /** "DIAGNOSTIC" when the screen was opened from the diagnostics flow. */
    public String getSourceType() {
        // Returns whichever setter ran last, or null if neither ran.
        return diagnosticCode;
    }

    public void setOrderCreationDetail(Bundle orderCreationDetail) {
        this.orderCreationDetail = orderCreationDetail;
    }

    public Bundle getCreationDetails() {
        return orderCreationDetail;
    }

    public void setSelectedType(String selectedType) {
        this.selectedType = selectedType;
    }

    public String getSelectedType() {
        return selectedType;
    }

    public void setFromPatientDetails(boolean fromPatientDetails) {
        this.fromPatientDetails = fromPatientDetails;
    }

    public boolean isFromPatientDetails() {
        return fromPatientDetails;
    }

    public void setFromDiagHome(boolean fromDiagHome) {
        this.fromDiagHome = fromDiagHome;
    }

    public boolean isFromDiagHome() {
        return fromDiagHome;
    }

    public MStarAddressModel getSelectedAddress() {
        return selectedAddress;
    }

    public void setSelectedAddress(MStarAddressModel selectedAddress) {
        this.selectedAddress = selectedAddress;
    }

    public MStarAddressModel getDeliveryAddress() {
        return deliveryAddress;
    }

    public MStarAddressModel getCustomerAddress() {
        return customerAddress;
    }

    public void setCustomerAddress(MStarAddressModel customerAddress) {
        this.customerAddress = customerAddress;
    }

    public void setCurrentAddress(MStarAddressModel currentAddress) {
        this.currentAddress = currentAddress;
    }

    public void setSelectedAddressId(int selectedAddressId) {
        this.selectedAddressId = selectedAddressId;
    }

    public void setAddress(MStarAddressModel address) {
        this.address = address;
    }

    /** City of the selected address. */
    public String getCityName() {
        // Unlike getCity, which returns the editor's looked-up city, this reads the selection and
        // is null when nothing is selected.
        return selectedAddress != null ? selectedAddress.getCity() : null;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public int getCustomerAddressId() {
        return customerAddressId;
    }

    /** The request the screen is handling; cleared by clearPending. */
    public void setPendingRequest(int pendingRequest) {
        this.pendingRequest = pendingRequest;
    }

    public void clearPending() {
        pendingRequest = 0;
    }
}
