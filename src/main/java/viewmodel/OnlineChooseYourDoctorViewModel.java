/*
 * Asks the consultation service for online doctors, filtered by the specialities given to
 * initViewModel and by an optional deep-link speciality, and drives the list screen through its
 * listener. initViewModel stores its arguments and starts the first fetch, so the listener must be
 * ready when it is called. A successful answer with a body is only published in
 * doctorListLiveData. onDoctorListAvailable then chooses between the empty view and handing the
 * list to onDoctorListLoaded. Failures skip the LiveData: an answer without a usable body shows
 * the empty view, and no answer at all shows the network error.
 */
package viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.obretia.valvirix.base.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

import api.ConsultationApi;
import model.DoctorListResponseV2;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import util.WebEngageHelper;
import utils.AppPreferences;

/**
 * The online doctor list: asks the consultation server for the doctors of the chosen
 * specialities (or of a deep link's speciality) and tells the screen what to show.
 */
public class OnlineChooseYourDoctorViewModel extends AndroidViewModel {

    /** What the doctor list screen does for its view model. */
    public interface OnlineDoctorListener {
        void showEmptyView(boolean showView);

        void showContentView(boolean showLoader);

        void showLoader();

        void dismissLoader();

        void showNetworkError();

        Context getActivityContext();

        boolean isNetworkConnected();

        void onDoctorListLoaded(DoctorListResponseV2 doctorListResponseV2);
    }

    private final MutableLiveData<DoctorListResponseV2> doctorListLiveData = new MutableLiveData<>();
    private OnlineDoctorListener listener;
    private AppPreferences preferences;
    private WebEngageHelper webEngageHelper;
    private List<String> specialities = new ArrayList<>();
    /**
     * An empty string means no deep link. fetchDoctorList sends it as null.
     */
    private String deepLinkSpecValue = "";

    public OnlineChooseYourDoctorViewModel(@NonNull Application application) {
        super(application);
    }

    public void initViewModel(OnlineDoctorListener listener, AppPreferences preferences, List<String> specialities,
                              String deepLinkSpecValue, WebEngageHelper webEngageHelper) {
        this.listener = listener;
        this.preferences = preferences;
        this.specialities = specialities;
        this.deepLinkSpecValue = deepLinkSpecValue;
        this.webEngageHelper = webEngageHelper;
        // The first request is sent from inside initViewModel, after every field has been set.
        fetchDoctorList();
    }

    /** Asks for the list; without a connection the screen shows its network error instead. */
    public void fetchDoctorList() {
        // Without a connection the loader is never shown, so there is nothing to dismiss.
        if (!listener.isNetworkConnected()) {
            listener.showNetworkError();
            return;
        }
        listener.showLoader();
        // An empty deep-link value is sent as null, so only a real deep-link speciality reaches
        // the request.
        ApiClient.createFor("Consultation_base_url", ConsultationApi.class)
                .getOnlineDoctors(specialities, deepLinkSpecValue.isEmpty() ? null : deepLinkSpecValue)
                .enqueue(new Callback<DoctorListResponseV2>() {
                    @Override
                    public void onResponse(@NonNull Call<DoctorListResponseV2> call, @NonNull Response<DoctorListResponseV2> response) {
                        listener.dismissLoader();
                        // Both a success status and a body are needed. An error status or an empty
                        // body shows the empty view, not the network error.
                        if (response.isSuccessful() && response.body() != null) {
                            doctorListLiveData.setValue(response.body());
                        } else {
                            listener.showEmptyView(true);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<DoctorListResponseV2> call, @NonNull Throwable t) {
                        listener.dismissLoader();
                        // Only here, with no answer at all, does a request that was sent end in
                        // the network error.
                        listener.showNetworkError();
                    }
                });
    }

    /** A list with doctors is shown; an empty one shows the empty view. */
    public void onDoctorListAvailable(DoctorListResponseV2 response) {
        // The response and its result list must not be null.
        boolean empty = response.getResult().isEmpty();
        // The content view is always shown first, and then the empty view is switched on or off.
        // For example, zero doctors gives showEmptyView(true) and no onDoctorListLoaded.
        listener.showContentView(true);
        listener.showEmptyView(empty);
        if (!empty) {
            listener.onDoctorListLoaded(response);
        }
    }

    public MutableLiveData<DoctorListResponseV2> getDoctorListLiveData() {
        return doctorListLiveData;
    }

    /** The network error's retry asks again. */
    public void onRetryClick() {
        fetchDoctorList();
    }
}
