/*
 * Drives the in-clinic consultation home. It parses a pincode string into a number, publishes it,
 * and asks the consultation server for the specialities offered at that pincode. A non-empty
 * answer is kept as a SpecialityResult, published to two LiveData and pushed to the view. An
 * empty, failed or unanswered call shows the no-data view. initialize and setPostalCode request
 * nothing themselves; they call updatePincodeBanner on the view, and requests start only in
 * updatePincodeAddress. initialize must run first, because every method uses the view it stores
 * and fetchCityState uses its repository.
 */
package viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.model.GetCityStateFromPinCodeResult;

import api.ConsultationApi;
import common.BaseViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import model.ConfigurationState;
import model.SpecialityResponse;
import model.SpecialityResult;
import models.AllSpecialityResponse;
import repository.AddressRepository;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import util.WebEngageHelper;
import utils.AppPreferences;
import utils.FireBaseAnalyticsHelper;

/**
 * The in-clinic consultation home: asks the consultation server for the specialities that clinics
 * at the banner's pincode offer, which fill the home's three grids and its view-all sheet.
 */
public class InClinicConsultationViewModel extends BaseViewModel {

    /** What the in-clinic home does for its view model. */
    public interface ConsultationView {
        boolean isNetworkAvailable();

        void onNothingToShow();

        void onAllSpecialitiesLoaded(@NonNull AllSpecialityResponse allSpecialityResponse);

        void onPageLoaded();

        void displaySpecialities(@NonNull SpecialityResult specialityResult);

        void showNoDataView();

        Context getContext();

        void showLoading();

        void toggleProgress(boolean isShow);

        void showSpecialityBottomSheet(@NonNull SpecialityResult specialityResult);

        void dismissSpecialityBottomSheet();

        void openPincodeSelection();

        void updatePincodeBanner(boolean isNeedAPICall);

        void fetchPincodeForBanner();

        void onLocationPermissionNeeded();
    }

    /**
     * Carries the pincode with city and state; both are empty strings when only the number is
     * known.
     */
    private final MutableLiveData<ConfigurationState> pincodeLiveData = new MutableLiveData<>();
    private final MutableLiveData<SpecialityResponse> specialityLiveData = new MutableLiveData<>();
    /**
     * Holds the whole speciality response, including its result list.
     */
    private final MutableLiveData<AllSpecialityResponse> addressLiveData = new MutableLiveData<>();
    private ConsultationView view;
    private AppPreferences preferences;
    private AddressRepository addressRepository;
    private ConfigurationState configurationState;
    private SpecialityResponse specialities;
    private AllSpecialityResponse allSpecialities;
    /**
     * Set only by a non-empty answer and kept through later empty ones, so view-all still opens
     * the last list shown.
     */
    private SpecialityResult specialityResult;

    public InClinicConsultationViewModel(@NonNull Application application) {
        super(application);
    }

    public void initialize(long pincode, ConsultationView view, AppPreferences preferences, FireBaseAnalyticsHelper fireBaseAnalyticsHelper,
                           WebEngageHelper webEngageHelper, AddressRepository addressRepository) {
        this.view = view;
        this.preferences = preferences;
        this.addressRepository = addressRepository;
        // Publishes the starting pincode with empty city and state, then calls
        // updatePincodeBanner(true). No request starts in this method.
        pincodeLiveData.setValue(new ConfigurationState(new ConfigurationState.PincodeInfo(pincode, "", "")));
        view.updatePincodeBanner(true);
    }

    public void updatePincode(String pincode) {
        updatePincodeAddress(pincode, "", "");
    }

    /** Shows the specialities of the clinics at the pincode; none, or no connection, shows the empty view. */
    public void updatePincodeAddress(String pincode, String city, String state) {
        long pin;
        try {
            // Trimmed first, so " 560001 " parses to 560001. Leading zeros are dropped, so "0123"
            // is sent as "123". An empty, non-numeric or out-of-range string shows the no-data
            // view and publishes nothing.
            pin = Long.parseLong(pincode.trim());
        } catch (NumberFormatException e) {
            view.showNoDataView();
            return;
        }
        // Published before the connection check, so the pincode updates even when offline.
        pincodeLiveData.setValue(new ConfigurationState(new ConfigurationState.PincodeInfo(pin, city, state)));
        if (!view.isNetworkAvailable()) {
            view.showNoDataView();
            return;
        }
        // Called with false before the request and with true in both callbacks, so each request
        // started here is paired with exactly one call with true.
        view.toggleProgress(false);
        // A new API instance is built on each call, and the pin goes back to a string from the
        // parsed number.
        ApiClient.createFor("Consultation_base_url", ConsultationApi.class).getInClinicSpecialities(String.valueOf(pin))
                .enqueue(new Callback<AllSpecialityResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<AllSpecialityResponse> call, @NonNull Response<AllSpecialityResponse> response) {
                        view.toggleProgress(true);
                        AllSpecialityResponse body = response.body();
                        // A non-2xx status, no body, a null list or an empty list all take this
                        // path, which also calls onNothingToShow. A network failure only shows the
                        // no-data view.
                        if (!response.isSuccessful() || body == null || body.getResult() == null || body.getResult().isEmpty()) {
                            view.showNoDataView();
                            view.onNothingToShow();
                            return;
                        }
                        // The same result list feeds the kept SpecialityResult, the speciality
                        // LiveData and the view, all before onPageLoaded.
                        specialityResult = new SpecialityResult(body.getResult());
                        specialityLiveData.setValue(new SpecialityResponse(body.getResult()));
                        addressLiveData.setValue(body);
                        view.onAllSpecialitiesLoaded(body);
                        view.displaySpecialities(specialityResult);
                        view.onPageLoaded();
                    }

                    @Override
                    public void onFailure(@NonNull Call<AllSpecialityResponse> call, @NonNull Throwable t) {
                        view.toggleProgress(true);
                        view.showNoDataView();
                    }
                });
    }

    public MutableLiveData<ConfigurationState> getPincodeLiveData() {
        return pincodeLiveData;
    }

    public MutableLiveData<SpecialityResponse> getSpecialityLiveData() {
        return specialityLiveData;
    }

    public MutableLiveData<AllSpecialityResponse> getAddressLiveData() {
        return addressLiveData;
    }

    public void setConfigurationState(ConfigurationState configurationState) {
        this.configurationState = configurationState;
    }

    public void setSpecialities(SpecialityResponse specialities) {
        this.specialities = specialities;
    }

    public void setAllSpecialities(AllSpecialityResponse allSpecialities) {
        this.allSpecialities = allSpecialities;
    }

    public void onViewAllClick() {
        // Does nothing until a non-empty answer has arrived at least once.
        if (specialityResult != null) {
            view.showSpecialityBottomSheet(specialityResult);
        }
    }

    public void onPincodeClick() {
        view.openPincodeSelection();
    }

    public void onLocationClick() {
        view.onLocationPermissionNeeded();
    }

    /** Without the device's location the banner's saved pincode stays. */
    public void onLocationDenied() {
        view.fetchPincodeForBanner();
    }

    public void fetchCityState(String pincode, Function1<GetCityStateFromPinCodeResult, Unit> onResult) {
        // Uses the repository stored by initialize, so initialize must have run first.
        addressRepository.getCityStateFromPinCode(pincode, onResult, () -> {
            view.toggleProgress(true);
            view.showNoDataView();
        });
    }

    public void setCityStateJson(String cityStateJson) {
        preferences.setSelectedPincodeAddressInfoForBanner(cityStateJson);
    }

    /** The device's pincode becomes the banner's, and the specialities are asked for it. */
    public void setPostalCode(String pincode) {
        preferences.setSelectedPincodeForBanner(pincode);
        view.updatePincodeBanner(true);
    }
}
