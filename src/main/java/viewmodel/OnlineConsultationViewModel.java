/*
 * Fetches every speciality from the consultation service. One successful answer feeds two LiveData
 * values and two listener calls, with the LiveData set before the listener is told. It also tracks
 * the banner's pincode and place and stores them in AppPreferences. A preference-change listener,
 * registered in initialize and removed in onCleared, lets a pincode saved elsewhere reach the
 * banner. initialize must run first, because the fetch, the click forwarders and the pincode
 * setters all use the stored listener or preferences.
 */
package viewmodel;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.model.GetCityStateFromPinCodeResult;

import java.util.ArrayList;

import api.ConsultationApi;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import model.SpecialityData;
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
 * The online consultation home: asks the consultation server for its specialities, which fill the
 * home's three grids and its view-all sheet, and keeps the banner's pincode and place.
 */
public class OnlineConsultationViewModel extends AndroidViewModel {

    /** What the online consultation home does for its view model. */
    public interface Listener {
        Context getContext();

        void showLoading();

        boolean isNetworkConnected();

        void onDataLoadStarted();

        void showSpecialities(@NonNull SpecialityResult specialityResult);

        void showShimmer(boolean show);

        void navigateToChooseDoctor(int actionType, @NonNull ArrayList<String> speciality, @NonNull String problem, @NonNull String symptoms);

        void onAllSpecialityResponse(@NonNull AllSpecialityResponse allSpecialityResponse);

        void onViewAllSpecialityClick();

        void dismissSpecialityDialog();

        void onLocationClick();

        void onLocationDropdownClick();

        void updatePincodeBanner(boolean pincodeConfig);
    }

    private final MutableLiveData<SpecialityData> specialityDataLiveData = new MutableLiveData<>();
    private final MutableLiveData<AllSpecialityResponse> allSpecialityLiveData = new MutableLiveData<>();
    private Listener listener;
    private AppPreferences preferences;
    private AddressRepository addressRepository;
    private SpecialityData specialityData;
    private AllSpecialityResponse allSpecialityResponse;
    /**
     * Starts empty, so any non-empty pincode seen by the change listener counts as new.
     */
    private String pinCode = "";
    private String cityState = "";
    /** A pincode saved elsewhere (the pincode sheet): the banner shows it and it becomes this view model's. */
    private final SharedPreferences.OnSharedPreferenceChangeListener pincodeSaved = (stored, key) -> {
        // It runs for any preference change. The comparison skips this view model's own writes,
        // because updatePincode sets pinCode before storing it, so the stored value already
        // matches.
        if (listener != null && !preferences.getSelectedPincodeForBanner().equals(pinCode)) {
            pinCode = preferences.getSelectedPincodeForBanner();
            listener.updatePincodeBanner(true);
        }
    };

    public OnlineConsultationViewModel(@NonNull Application application) {
        super(application);
    }

    public void initialize(Listener listener, AppPreferences preferences, FireBaseAnalyticsHelper fireBaseAnalyticsHelper,
                           WebEngageHelper webEngageHelper, AddressRepository addressRepository) {
        this.listener = listener;
        this.preferences = preferences;
        this.addressRepository = addressRepository;
        // Registered before the first fetch, and removed in onCleared with this same instance.
        preferences.registerChangeListener(pincodeSaved);
        fetchSpecialities();
    }

    @Override
    protected void onCleared() {
        // preferences is null when initialize never ran, and then nothing was registered.
        if (preferences != null) {
            preferences.unregisterChangeListener(pincodeSaved);
        }
    }

    /** Asks for the specialities; without a connection nothing is asked and the shimmer stays off. */
    public void fetchSpecialities() {
        // Without a connection, neither onDataLoadStarted nor a request happens. The shimmer is
        // only turned off.
        if (!listener.isNetworkConnected()) {
            listener.showShimmer(false);
            return;
        }
        listener.onDataLoadStarted();
        listener.showShimmer(true);
        ApiClient.createFor("Consultation_base_url", ConsultationApi.class).getAllSpecialities()
                .enqueue(new Callback<AllSpecialityResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<AllSpecialityResponse> call, @NonNull Response<AllSpecialityResponse> response) {
                        listener.showShimmer(false);
                        AllSpecialityResponse body = response.body();
                        // Success, a body and a result are all required. Anything less just ends
                        // the shimmer and publishes nothing.
                        if (response.isSuccessful() && body != null && body.getResult() != null) {
                            // One SpecialityResult is built and used both inside the LiveData
                            // value and for the listener.
                            SpecialityResult result = new SpecialityResult(body.getResult());
                            allSpecialityLiveData.setValue(body);
                            specialityDataLiveData.setValue(new SpecialityData(result));
                            listener.onAllSpecialityResponse(body);
                            listener.showSpecialities(result);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<AllSpecialityResponse> call, @NonNull Throwable t) {
                        listener.showShimmer(false);
                    }
                });
    }

    public MutableLiveData<SpecialityData> getSpecialityDataLiveData() {
        return specialityDataLiveData;
    }

    public MutableLiveData<AllSpecialityResponse> getAllSpecialityLiveData() {
        return allSpecialityLiveData;
    }

    public void setSpecialityData(SpecialityData specialityData) {
        this.specialityData = specialityData;
    }

    public void setAllSpecialityResponse(AllSpecialityResponse allSpecialityResponse) {
        this.allSpecialityResponse = allSpecialityResponse;
    }

    public void onViewAllClick() {
        listener.onViewAllSpecialityClick();
    }

    public void onLocationClick() {
        listener.onLocationClick();
    }

    public void onLocationDropdownClick() {
        listener.onLocationDropdownClick();
    }

    /** Location left off: the banner keeps the saved pincode. */
    public void onLocationSettingsCancelled() {
        listener.updatePincodeBanner(true);
    }

    public void fetchCityStateFromPinCode(String pin, Function1<GetCityStateFromPinCodeResult, Unit> onResult) {
        // Passes the repository a callback that turns the shimmer off. onResult gets the lookup's
        // result.
        addressRepository.getCityStateFromPinCode(pin, onResult, () -> listener.showShimmer(false));
    }

    /** The place found for the device's pincode becomes the banner's. */
    public void setCityState(String cityState) {
        this.cityState = cityState;
        // This also stores the place in preferences, which setPincodeWithAddress does not do.
        preferences.setSelectedPincodeAddressInfoForBanner(cityState);
    }

    public void setPinCode(String pinCode) {
        // The banner update passes false here. The preference listener and
        // onLocationSettingsCancelled pass true.
        updatePincode(pinCode);
        listener.updatePincodeBanner(false);
    }

    public void updatePincode(String pinCode) {
        this.pinCode = pinCode;
        // pinCode is set before the write, so the preference listener sees an equal value and does
        // not update the banner again.
        preferences.setSelectedPincodeForBanner(pinCode);
    }

    public void setPincodeWithAddress(String pinCode, String city, String state) {
        // Example: city "Pune" and state "Maharashtra" give "Pune, Maharashtra". An empty city
        // gives "Maharashtra", and an empty state gives "Pune". Both empty give "".
        this.cityState = city.isEmpty() ? state : state.isEmpty() ? city : city + ", " + state;
        // Only the pincode is stored in preferences here. The place stays in this view model.
        updatePincode(pinCode);
    }

    public String getPinCode() {
        return pinCode;
    }
}
