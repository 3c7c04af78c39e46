/*
 * Serves two kinds of screen from one view model. The consultation home fires seven server calls
 * at once and puts each answer into its own LiveData stream; only the home configuration's failure
 * stops the progress and shows a message, while the other calls are dropped if they fail. The
 * doctor profile and in-clinic profile each fetch one doctor's profile into a shared DoctorEvent
 * stream, and their click handlers go to whichever screen's init ran. The setters take the values
 * back from observers, keep them in fields and pass them to the home's callback. Each init must
 * run before its screen's actions, because every action goes through the callback or view that
 * init stores.
 */
package viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.caldebex.valvirix.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel;

import java.util.ArrayList;
import java.util.List;

import api.ConsultationApi;
import com.obretia.valvirix.base.model.Gallery;
import com.obretia.valvirix.base.model.ResultDoctorFullDetails;
import event.DoctorEvent;
import common.BaseViewModel;
import models.AllSpecialityResponse;
import models.BannerResponse;
import models.ConsultationHistory;
import models.DoctorListResponse;
import models.FamilyMemberItem;
import models.HistoryResponse;
import models.HomeSectionData;
import models.HomeSectionResponse;
import models.OffersResponse;
import models.ServiceListResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import util.WebEngageHelper;
import utils.AppPreferences;
import utils.FireBaseAnalyticsHelper;

/**
 * The consultation home: asks the consultation server for the home's sections, banners, services,
 * history and specialities, and hands each answer to the screen. With no answer the screen leaves
 * its content hidden and shows a message.
 */
public class ConsultationViewModel extends BaseViewModel {

    /** Loads (or reloads) the whole home. */
    public static final int ACTION_LOAD = 3006;
    /** A member must sign in first. */
    public static final int ACTION_SIGN_IN = 3008;

    /** What the home screen shows. */
    public interface ViewCallback {
        void reloadAfterEhrUpdate();

        void showSnackBar(String message);

        Context getActivityContext();

        void openHistoryDetail(ConsultationHistory consultationHistory);

        void openHistory();

        String getSearchText();

        void showFamilyDialog(String header);

        void showLoader();

        void hideLoader();

        void openAddEhrUser();

        void onAddEhrUserClick();

        void applyConfig(HomeSectionData homeSectionData);

        void showBanners(BannerResponse bannerResponse);

        void showOffersCarousel(ServiceListResponse serviceListResponse);

        void showContent();

        void setProgressVisible(boolean visible);

        void showHomeConfigSections(HomeSectionResponse homeSectionResponse);

        void showConsultationHistory(List<ConsultationHistory> list, HistoryResponse historyResponse);

        void hideHistorySection();

        void showSpecialityDialog(AllSpecialityResponse allSpecialityResponse);

        void onViewAllSpecialities();
    }

    /**
     * Each stream below gets its value only from a successful answer with a body, so a failed call
     * leaves its last value in place.
     */
    private final MutableLiveData<ServiceListResponse> consultationListLiveData = new MutableLiveData<>();
    private final MutableLiveData<BannerResponse> serviceStatusLiveData = new MutableLiveData<>();
    private final MutableLiveData<HomeSectionResponse> configLiveData = new MutableLiveData<>();
    private final MutableLiveData<DoctorListResponse> doctorListLiveData = new MutableLiveData<>();
    private final MutableLiveData<OffersResponse> offersLiveData = new MutableLiveData<>();
    private final MutableLiveData<HistoryResponse> historyLiveData = new MutableLiveData<>();
    private final MutableLiveData<HomeSectionResponse> consultationHistoryLiveData = new MutableLiveData<>();
    private final MutableLiveData<AllSpecialityResponse> allSpecialityLiveData = new MutableLiveData<>();
    private final MutableLiveData<MStarBasicResponseTemplateModel> templateLiveData = new MutableLiveData<>();

    /**
     * Set by the home init and used by every home action and every Answer; calling those before
     * init fails on the null callback.
     */
    private ViewCallback callback;
    private WebEngageHelper webEngageHelper;
    private FireBaseAnalyticsHelper fireBaseAnalyticsHelper;
    private ConsultationApi api;
    /**
     * Empty until init reads the stored session or setSessionId replaces it; only the home
     * configuration call sends it.
     */
    private String sessionId = "";
    private boolean loganSessionCreated;
    private HomeSectionResponse config;
    private DoctorListResponse doctorList;
    private OffersResponse offers;
    private HistoryResponse history;
    private HomeSectionResponse consultationHistory;
    private AllSpecialityResponse allSpecialities;
    private MStarBasicResponseTemplateModel template;
    private BannerResponse banners;
    private ServiceListResponse consultationList;

    public ConsultationViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Stores the collaborators before it loads, and this order matters: requestAction calls the
     * callback and sends sessionId, so both must already be set.
     */
    public void init(ViewCallback callback, WebEngageHelper webEngageHelper, FireBaseAnalyticsHelper fireBaseAnalyticsHelper) {
        this.callback = callback;
        this.webEngageHelper = webEngageHelper;
        this.fireBaseAnalyticsHelper = fireBaseAnalyticsHelper;
        zf.LabBookingService.getInstance().keepUser(AppPreferences.getInstance(getApplication()));
        sessionId = AppPreferences.getInstance(getApplication()).getSessionId();
        requestAction(ACTION_LOAD);
    }

    /**
     * Builds the Retrofit service on first use and reuses it for every later call, including the
     * profile loads.
     */
    private ConsultationApi api() {
        if (api == null) {
            api = ApiClient.createFor("Consultation_base_url", ConsultationApi.class);
        }
        return api;
    }

    /** Runs one of the screen's actions: ACTION_LOAD asks for every section again. */
    public void requestAction(int action) {
        // A sign-in request only shows the message and returns before the progress turns on, so no
        // call is made; any other action code, not just ACTION_LOAD, reloads everything.
        if (action == ACTION_SIGN_IN) {
            callback.showSnackBar(getApplication().getString(R.string.text_consultation_sign_in_required));
            return;
        }
        // The progress stays on until setConfig runs or the configuration call fails, because the
        // other six answers never touch it.
        callback.setProgressVisible(true);
        // Only the configuration call is marked main, so only its failure reaches the user; a
        // failed banner, service, offer, doctor, history or speciality call is silent.
        api().getHomeConfig(sessionId).enqueue(new Answer<>(configLiveData, true));
        api().getBanners().enqueue(new Answer<>(serviceStatusLiveData, false));
        api().getServices().enqueue(new Answer<>(consultationListLiveData, false));
        api().getOffers().enqueue(new Answer<>(offersLiveData, false));
        api().getDoctors().enqueue(new Answer<>(doctorListLiveData, false));
        api().getHistory(0, 1).enqueue(new Answer<>(historyLiveData, false));
        api().getAllSpecialities().enqueue(new Answer<>(allSpecialityLiveData, false));
    }

    /** Hands a server answer to its stream; the home's configuration also ends the progress. */
    private final class Answer<T> implements Callback<T> {
        private final MutableLiveData<T> target;
        private final boolean main;

        Answer(MutableLiveData<T> target, boolean main) {
            this.target = target;
            this.main = main;
        }

        @Override
        public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
            // A success code with an empty body is treated like an error; for a non-main call that
            // means nothing happens at all.
            if (response.isSuccessful() && response.body() != null) {
                // setValue must run on the main thread, where Retrofit delivers these callbacks on
                // Android.
                target.setValue(response.body());
            } else if (main) {
                failed();
            }
        }

        @Override
        public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
            if (main) {
                failed();
            }
        }

        private void failed() {
            callback.setProgressVisible(false);
            callback.showSnackBar(getApplication().getString(R.string.text_consultation_not_available));
        }
    }

    /**
     * Clears only the stored configuration and history; it starts no new request, which takes
     * another requestAction.
     */
    public void refreshData() {
        config = null;
        history = null;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setLoganSessionCreated(boolean loganSessionCreated) {
        this.loganSessionCreated = loganSessionCreated;
    }

    /** The family members saved on this device (the EHR users). */
    public List<FamilyMemberItem> getFamilyMembers() {
        // Parses the saved JSON on every call, so the list reflects the latest preferences. A null
        // or empty string, or JSON that Gson reads as null, gives a new empty list rather than
        // null; for example "[]" yields an empty list and hasFamilyMembers returns false.
        String json = AppPreferences.getInstance(getApplication()).getEhrUsersJson();
        List<FamilyMemberItem> members = json == null || json.isEmpty() ? null
                : new Gson().fromJson(json, new TypeToken<List<FamilyMemberItem>>() { }.getType());
        return members != null ? members : new ArrayList<>();
    }

    public boolean hasFamilyMembers() {
        return !getFamilyMembers().isEmpty();
    }

    /**
     * A null configuration, or one with no result, skips applyConfig, but the sections and content
     * are still shown, and the progress is turned off in every case.
     */
    public void setConfig(HomeSectionResponse config) {
        this.config = config;
        callback.setProgressVisible(false);
        if (config != null && config.getResult() != null) {
            callback.applyConfig(config.getResult());
        }
        callback.showHomeConfigSections(config);
        callback.showContent();
    }

    public void setBanners(BannerResponse banners) {
        this.banners = banners;
        callback.showBanners(banners);
    }

    public void setConsultationList(ServiceListResponse consultationList) {
        this.consultationList = consultationList;
        callback.showOffersCarousel(consultationList);
    }

    public void setOffers(OffersResponse offers) {
        this.offers = offers;
    }

    public void setDoctorList(DoctorListResponse doctorList) {
        this.doctorList = doctorList;
    }

    public void setHistory(HistoryResponse history) {
        this.history = history;
        // The section appears only when there is at least one entry; a null response, a null
        // result or an empty list all hide it.
        if (history != null && history.getResult() != null && !history.getResult().isEmpty()) {
            callback.showConsultationHistory(history.getResult(), history);
        } else {
            callback.hideHistorySection();
        }
    }

    public void setConsultationHistory(HomeSectionResponse consultationHistory) {
        this.consultationHistory = consultationHistory;
    }

    public void setAllSpecialities(AllSpecialityResponse allSpecialities) {
        this.allSpecialities = allSpecialities;
        // A null answer opens no dialog but still replaces the stored value.
        if (allSpecialities != null) {
            callback.showSpecialityDialog(allSpecialities);
        }
    }

    public void setTemplate(MStarBasicResponseTemplateModel template) {
        this.template = template;
    }

    public MutableLiveData<ServiceListResponse> getConsultationListLiveData() {
        return consultationListLiveData;
    }

    public MutableLiveData<BannerResponse> getServiceStatusLiveData() {
        return serviceStatusLiveData;
    }

    public MutableLiveData<HomeSectionResponse> getConfigLiveData() {
        return configLiveData;
    }

    public MutableLiveData<DoctorListResponse> getDoctorListLiveData() {
        return doctorListLiveData;
    }

    public MutableLiveData<OffersResponse> getOffersLiveData() {
        return offersLiveData;
    }

    public MutableLiveData<HistoryResponse> getHistoryLiveData() {
        return historyLiveData;
    }

    public MutableLiveData<HomeSectionResponse> getConsultationHistoryLiveData() {
        return consultationHistoryLiveData;
    }

    public MutableLiveData<AllSpecialityResponse> getAllSpecialityLiveData() {
        return allSpecialityLiveData;
    }

    public MutableLiveData<MStarBasicResponseTemplateModel> getTemplateLiveData() {
        return templateLiveData;
    }

    public void onViewAllHistoryClick() {
        callback.openHistory();
    }

    /** The family icon: pick whom the consultations are for. */
    public void onFamilyIconClick() {
        callback.showFamilyDialog(getApplication().getString(R.string.txt_doctor_consultation));
    }

    /** The search box's query searches symptoms and specialities on the consultation search screen. */
    public boolean onSearchClick() {
        // Opens the search screen from the screen's own context, marked as a universal search and
        // carrying the box's current text; it always returns true.
        callback.getActivityContext().startActivity(new android.content.Intent(callback.getActivityContext(),
                com.obretia.valvirix.consultation.view.ConsultationSearchActivity.class)
                .putExtra("IS_FROM_UNIVERSAL_SEARCH", true).putExtra("SEARCH_QUERY_TEXT", callback.getSearchText()));
        return true;
    }

    public void onViewAllSpecialitiesClick() {
        callback.onViewAllSpecialities();
    }

    /** What the doctor profile screen does for the view model. */
    public interface DoctorProfileView {
        Context getContext();

        boolean isNetworkConnected();

        void showProgress(boolean show);

        void onDoctorDetails(ResultDoctorFullDetails doctorFullDetails);

        void onChatClick();

        void showGallery(ArrayList<Gallery> gallery, int position);

        void toggleEducation();

        void toggleExperience();

        void onBackArrowClick();
    }

    /**
     * Shared by both profile inits, each wrapping the body in a DoctorEvent before publishing it.
     */
    private final MutableLiveData<DoctorEvent> doctorDetailsLiveData = new MutableLiveData<>();
    private DoctorProfileView profileView;

    /**
     * The doctor profile: asks the server for the doctor's profile, with the progress shown until
     * it answers; without a connection nothing is asked.
     */
    public void init(DoctorProfileView view, AppPreferences preferences, long doctorId, FireBaseAnalyticsHelper fireBaseAnalyticsHelper) {
        this.profileView = view;
        this.fireBaseAnalyticsHelper = fireBaseAnalyticsHelper;
        // Without a connection the progress is turned off and no request is sent, so the stream
        // keeps whatever it held.
        if (!view.isNetworkConnected()) {
            view.showProgress(false);
            return;
        }
        view.showProgress(true);
        api().getDoctorProfile(doctorId).enqueue(new Callback<ResultDoctorFullDetails>() {
            @Override
            public void onResponse(@NonNull Call<ResultDoctorFullDetails> call, @NonNull Response<ResultDoctorFullDetails> response) {
                // The progress is hidden whatever the answer is, but only a successful answer with
                // a body produces an event; an error code publishes nothing.
                view.showProgress(false);
                if (response.isSuccessful() && response.body() != null) {
                    doctorDetailsLiveData.setValue(new DoctorEvent(response.body()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResultDoctorFullDetails> call, @NonNull Throwable t) {
                view.showProgress(false);
            }
        });
    }

    /** What the in-clinic doctor profile does for the view model. */
    public interface ViewListener {
        void openDirections(String mapUrl);

        void dialNumber(String phoneNumber);

        void bookSlot();

        boolean isNetworkConnected();

        void showProgress(boolean show);

        void closeScreen();

        Context getActivityContext();

        void showGallery(ArrayList<Gallery> gallery);

        void showDoctorDetails(ResultDoctorFullDetails resultDoctorFullDetails);

        void toggleExperience();

        void toggleEducation();
    }

    private ViewListener inClinicView;

    /** The in-clinic doctor profile: the doctor's profile by its id (a number kept as text). */
    public void init(ViewListener view, AppPreferences preferences, String doctorId, FireBaseAnalyticsHelper fireBaseAnalyticsHelper) {
        this.inClinicView = view;
        this.fireBaseAnalyticsHelper = fireBaseAnalyticsHelper;
        long id;
        try {
            // For example "42" is sent as 42; a null, empty or non-numeric id throws
            // NumberFormatException, which turns the progress off and ends the call before any
            // network check.
            id = Long.parseLong(doctorId);
        } catch (NumberFormatException e) {
            view.showProgress(false);
            return;
        }
        if (!view.isNetworkConnected()) {
            view.showProgress(false);
            return;
        }
        view.showProgress(true);
        api().getDoctorProfile(id).enqueue(new Callback<ResultDoctorFullDetails>() {
            @Override
            public void onResponse(@NonNull Call<ResultDoctorFullDetails> call, @NonNull Response<ResultDoctorFullDetails> response) {
                view.showProgress(false);
                if (response.isSuccessful() && response.body() != null) {
                    doctorDetailsLiveData.setValue(new DoctorEvent(response.body()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResultDoctorFullDetails> call, @NonNull Throwable t) {
                view.showProgress(false);
            }
        });
    }

    /** The profile that came shows, with its gallery. */
    public void setDoctorDetails(ResultDoctorFullDetails details) {
        if (details != null && inClinicView != null) {
            inClinicView.showDoctorDetails(details);
            if (details.getGallery() != null) {
                inClinicView.showGallery(details.getGallery());
            }
        }
    }

    /**
     * Needs the in-clinic init to have run first, like onCloseClick.
     */
    public void onBookSlotClick() {
        inClinicView.bookSlot();
    }

    public void onCloseClick() {
        inClinicView.closeScreen();
    }

    public MutableLiveData<DoctorEvent> getDoctorDetails() {
        return doctorDetailsLiveData;
    }

    /** Hands the profile that came to the screen. */
    public void updateDoctorId(ResultDoctorFullDetails details) {
        if (details != null && profileView != null) {
            profileView.onDoctorDetails(details);
        }
    }

    /**
     * Needs the doctor profile init to have run first, like onBackArrowClick.
     */
    public void onChatClick() {
        profileView.onChatClick();
    }

    /**
     * Goes to the doctor profile when its init ran, and otherwise to the in-clinic screen;
     * onExperienceViewAllClick routes the same way.
     */
    public void onEducationViewAllClick() {
        if (profileView != null) {
            profileView.toggleEducation();
        } else {
            inClinicView.toggleEducation();
        }
    }

    public void onExperienceViewAllClick() {
        if (profileView != null) {
            profileView.toggleExperience();
        } else {
            inClinicView.toggleExperience();
        }
    }

    public void onBackArrowClick() {
        profileView.onBackArrowClick();
    }
}
