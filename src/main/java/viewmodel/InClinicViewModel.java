/*
 * Holds one in-clinic booking: the doctor, day and slot given to init, the account's family
 * members, and the booking request. onViewResumed refreshes the members from the health record and
 * publishes them. onMemberDetails keeps the members and either opens the add-member screen or
 * shows them. onBookClick books the slot for the member at getSelectedMemberPosition and publishes
 * the raw response; onBookingResponse turns it into a dialog, a navigation or a snackbar. The
 * LiveData only carry results, so onMemberDetails and onBookingResponse act only when called with
 * them.
 */
package viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.caldebex.valvirix.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.model.InClinicDoctorListData;

import java.util.ArrayList;
import java.util.List;

import api.ConsultationApi;
import commonutil.CommonUtils;
import model.BookingResponse;
import model.DaySlotModel;
import models.FamilyMemberItem;
import model.MemberDetailsResponse;
import model.PaymentResponse;
import model.SlotsV2Model;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import util.WebEngageHelper;
import utils.AppPreferences;
import utils.FireBaseAnalyticsHelper;

/**
 * The in-clinic booking: the chosen doctor, day and slot, the family member it is for (the one the
 * consultation screens show, else the first), and the booking request.
 */
public class InClinicViewModel extends AndroidViewModel {

    /** The booking screen, driven by this view model. */
    public interface InClinicView {
        void showDialog(BookingResponse response);

        void navigateAfterBooking(BookingResponse response, boolean isFromJpg);

        void navigateToAddUpdateUser();

        void showProgress();

        void hideProgress();

        boolean hasPermission();

        void navigateToSlotBooking();

        Context getContext();

        void showContent(boolean show);

        void showSnackbar(String msg);

        void loadLogo(String imgUrl);

        void showFamilyMembers(List<FamilyMemberItem> members);

        void navigateToOnlineHome();
    }

    private final MutableLiveData<PaymentResponse> paymentLiveData = new MutableLiveData<>();
    private final MutableLiveData<MemberDetailsResponse> memberDetailsLiveData = new MutableLiveData<>();
    private final MutableLiveData<BookingResponse> bookingLiveData = new MutableLiveData<>();

    private InClinicDoctorListData doctor;
    private DaySlotModel daySlot;
    private SlotsV2Model slot;
    private InClinicView view;
    private FireBaseAnalyticsHelper analytics;
    /**
     * Starts empty, so a booking made before the members arrive sends a null member id.
     */
    private List<FamilyMemberItem> members = new ArrayList<>();

    public InClinicViewModel(@NonNull Application application) {
        super(application);
    }

    public void init(InClinicDoctorListData doctor, DaySlotModel daySlot, SlotsV2Model slot, InClinicView view,
                     FireBaseAnalyticsHelper analytics, WebEngageHelper webEngageHelper, CommonUtils commonUtils) {
        this.doctor = doctor;
        this.daySlot = daySlot;
        this.slot = slot;
        this.view = view;
        this.analytics = analytics;
        // A null doctor skips the logo, and onBookClick then opens the slot screen instead of
        // booking.
        if (doctor != null) {
            view.loadLogo(doctor.getHospitalLogo());
        }
    }

    public MutableLiveData<PaymentResponse> getPaymentLiveData() {
        return paymentLiveData;
    }

    public MutableLiveData<MemberDetailsResponse> getMemberDetailsLiveData() {
        return memberDetailsLiveData;
    }

    public MutableLiveData<BookingResponse> getBookingLiveData() {
        return bookingLiveData;
    }

    public String getSlotTime() {
        // Gives "" when no slot was passed to init; getSlotDate does the same for the day.
        return slot != null ? slot.getTime() : "";
    }

    public String getSlotDate() {
        return daySlot != null ? daySlot.getDate() : "";
    }

    /** Without a connection the screen shows its empty state; else the account's family members. */
    public void onViewResumed() {
        // When this check is false, the content is hidden and no members are fetched.
        if (!view.hasPermission()) {
            view.showContent(false);
            view.showSnackbar(getApplication().getString(R.string.text_no_network));
            return;
        }
        // The account's members are fetched from the health record first, then read as kept.
        new ehr.EhrViewModel(getApplication()).fetchEhrUsers(() -> {
            String json = AppPreferences.getInstance(getApplication()).getEhrUsersJson();
            // A missing or empty preference wraps a null list, which onMemberDetails treats as no
            // members.
            List<FamilyMemberItem> list = json == null || json.isEmpty() ? null
                    : new Gson().fromJson(json, new TypeToken<List<FamilyMemberItem>>() { }.getType());
            memberDetailsLiveData.setValue(new MemberDetailsResponse(list));
            // The callback is a Kotlin function returning Unit, hence the explicit Unit.INSTANCE.
            return kotlin.Unit.INSTANCE;
        });
    }

    /** No member yet: one must be added before booking. */
    public void onMemberDetails(List<FamilyMemberItem> data) {
        // Null becomes an empty list, which, like an empty answer, leads to the add-member screen.
        members = data != null ? data : new ArrayList<>();
        if (members.isEmpty()) {
            view.navigateToAddUpdateUser();
            return;
        }
        view.showContent(true);
        view.showFamilyMembers(members);
    }

    /** The member the consultation screens show, else the first. */
    public int getSelectedMemberPosition() {
        // Parsed afresh on each call. Gson gives null for a null or empty string, and then
        // position 0 is used. With member ids 7, 9 and 12 and a stored id of 9, the result is 1.
        FamilyMemberItem selected = new Gson().fromJson(AppPreferences.getInstance(getApplication()).getFnfMemberJson(), FamilyMemberItem.class);
        for (int i = 0; selected != null && i < members.size(); i++) {
            // Members without an id never match.
            if (members.get(i).getId() != null && members.get(i).getId().equals(selected.getId())) {
                return i;
            }
        }
        return 0;
    }

    /** Books the slot for the selected member; without a slot the slot screen opens. */
    public void onBookClick() {
        // Checked before the connection, so a missing doctor or slot opens the slot screen even
        // when offline.
        if (slot == null || doctor == null) {
            view.navigateToSlotBooking();
            return;
        }
        if (!view.hasPermission()) {
            view.showSnackbar(getApplication().getString(R.string.text_no_network));
            return;
        }
        if (analytics != null) {
            analytics.logEvent("Consultation In-Clinic", "cic_bookapmnt_book_clk", null);
        }
        // An empty list sends a null id. Otherwise the member at getSelectedMemberPosition is
        // used, which is the first when no stored member matches.
        Integer memberId = members.isEmpty() ? null : members.get(getSelectedMemberPosition()).getId();
        view.showProgress();
        // Both outcomes are only published. An error status publishes its null body and a network
        // failure publishes null, so onBookingResponse handles both the same way.
        ApiClient.createFor("Consultation_base_url", ConsultationApi.class)
                .bookInClinic(doctor.getDoctorId(), getSlotDate(), slot.getSlotId(), memberId)
                .enqueue(new Callback<BookingResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<BookingResponse> call, @NonNull Response<BookingResponse> response) {
                        bookingLiveData.setValue(response.body());
                    }

                    @Override
                    public void onFailure(@NonNull Call<BookingResponse> call, @NonNull Throwable t) {
                        bookingLiveData.setValue(null);
                    }
                });
    }

    /** Booked: on to the payment or the confirmation; refused: the server's message. */
    public void onBookingResponse(BookingResponse response) {
        view.hideProgress();
        if (response == null) {
            view.showSnackbar(getApplication().getString(R.string.text_something_went_wrong));
        } else if (response.getDialogData() != null) {
            view.showDialog(response);
        } else if (response.getResult() != null) {
            // isFromJpg is read only when a doctor is present; a null doctor passes false.
            view.navigateAfterBooking(response, doctor != null && doctor.isFromJpg());
        } else {
            view.showSnackbar(getApplication().getString(R.string.text_something_went_wrong));
        }
    }

    public void onPaymentResponse(PaymentResponse response) {
        view.hideProgress();
        // A non-null response only hides the progress here.
        if (response == null) {
            view.showSnackbar(getApplication().getString(R.string.text_something_went_wrong));
        }
    }
}
