/*
 * Loads and shows the free collection slots for a lab booking, then moves on to the review. The
 * booking arrives as a Bundle: when selectedType is PACKAGE in any letter case, the package under
 * SELECTED_PACKAGE supplies the tests, lab and price; otherwise the lab under SELECTED_LAB does.
 * setOrderCreationDetail, setSelectedType and setSlotsPreselected must be called before init,
 * since init reads the preselection flag and loads slots from the bundle at once. The slots answer
 * is posted to timeSlotLiveData, and onTimeSlotResponse sets noSlotMessage for the screen. Errors
 * go to the BaseViewModel flags, which retry clears before loading again.
 */
package viewmodel;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.model.Test;
import com.obretia.valvirix.diagnostic.api.DiagnosticApi;
import com.obretia.valvirix.diagnostic.model.AvailableLab;
import com.obretia.valvirix.diagnostic.model.DiagnosticPackage;
import com.obretia.valvirix.diagnostic.model.LabDescription;
import com.obretia.valvirix.diagnostic.model.PriceDescription;
import com.obretia.valvirix.diagnostic.model.Request.TimeSlotRequest;
import com.obretia.valvirix.diagnostic.model.TimeSlotResponse;
import com.obretia.valvirix.diagnostic.model.TimeSlotResult;

import java.util.ArrayList;
import java.util.List;

import common.BaseViewModel;
import databinding.ActivitySelectTimeSlotBinding;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppPreferences;

/**
 * The collection slot step: the chosen lab's free slots day by day (those the patient's details
 * step already asked for, or asked for here), and going on to the order review.
 */
public class TimeSlotViewModel extends BaseViewModel {

    /** The screen the view model drives. */
    public interface TimeSlotListener {
        void onSlotsLoaded(TimeSlotResult timeSlotResult);

        void showLoader();

        void hideLoader();

        void proceedToReview();

        /**
         * Receives the current test list when the test count is tapped.
         */
        void showBottomFragment(List<Test> testSelectedList);
    }

    private final MutableLiveData<TimeSlotResponse> timeSlotLiveData = new MutableLiveData<>();
    private TimeSlotListener listener;
    /**
     * Never null, because the setter replaces a null bundle with an empty one.
     */
    private Bundle orderCreationDetail = new Bundle();
    /**
     * Any value other than PACKAGE, in any letter case, is treated as a lab booking; the setter
     * turns null into TEST.
     */
    private String selectedType = "TEST";
    /**
     * When true, init skips the slot request.
     */
    private boolean slotsPreselected;
    /**
     * Null while slots exist or before any answer; otherwise it holds the text shown for no slots.
     */
    private String noSlotMessage;

    public TimeSlotViewModel(@NonNull Application application) {
        super(application);
    }

    public void init(Context context, ActivitySelectTimeSlotBinding binding, TimeSlotViewModel viewModel, TimeSlotListener listener) {
        this.listener = listener;
        binding.bottomLayout.proceedButton.setOnClickListener(v -> listener.proceedToReview());
        binding.bottomLayout.testCount.setOnClickListener(v -> listener.showBottomFragment(getTests()));
        // Slots that were already fetched earlier are not requested again.
        if (!slotsPreselected) {
            loadTimeSlots();
        }
    }

    /** The tests of the booking: the chosen lab's, or the package's. */
    public List<Test> getTests() {
        // Never returns null: a missing item or test list gives a new empty list, so callers may
        // iterate over it and count it directly.
        if ("PACKAGE".equalsIgnoreCase(selectedType)) {
            DiagnosticPackage selectedPackage = (DiagnosticPackage) orderCreationDetail.getSerializable("SELECTED_PACKAGE");
            return selectedPackage != null && selectedPackage.getTestList() != null ? selectedPackage.getTestList() : new ArrayList<>();
        }
        AvailableLab lab = (AvailableLab) orderCreationDetail.getSerializable("SELECTED_LAB");
        return lab != null && lab.getTestList() != null ? lab.getTestList() : new ArrayList<>();
    }

    /**
     * Makes the same choice between package and lab as getTests, but returns null when the item is
     * missing.
     */
    private LabDescription getLabDescription() {
        if ("PACKAGE".equalsIgnoreCase(selectedType)) {
            DiagnosticPackage selectedPackage = (DiagnosticPackage) orderCreationDetail.getSerializable("SELECTED_PACKAGE");
            return selectedPackage != null ? selectedPackage.getLabDescription() : null;
        }
        AvailableLab lab = (AvailableLab) orderCreationDetail.getSerializable("SELECTED_LAB");
        return lab != null ? lab.getLabDescription() : null;
    }

    private PriceDescription getPriceDescription() {
        if ("PACKAGE".equalsIgnoreCase(selectedType)) {
            DiagnosticPackage selectedPackage = (DiagnosticPackage) orderCreationDetail.getSerializable("SELECTED_PACKAGE");
            return selectedPackage != null ? selectedPackage.getPriceDescription() : null;
        }
        AvailableLab lab = (AvailableLab) orderCreationDetail.getSerializable("SELECTED_LAB");
        return lab != null ? lab.getPriceDescription() : null;
    }

    /** Asks the diagnostic API for the lab's free slots for these tests at the pin code. */
    private void loadTimeSlots() {
        TimeSlotRequest request = new TimeSlotRequest();
        // The pin code comes from the app preferences, not from the bundle.
        request.setPinCode(AppPreferences.getInstance(getApplication()).getDiagnosticPinCode());
        ArrayList<String> testIds = new ArrayList<>();
        for (Test test : getTests()) {
            testIds.add(test.getTestId());
        }
        request.setTestids(testIds);
        LabDescription lab = getLabDescription();
        // Without a lab description, the request goes out with no lab id or cId.
        if (lab != null) {
            request.setLabId(lab.getId());
            request.setcId(lab.getcId());
        }
        // The category is taken from the first test only; with no tests, it is null.
        request.setCategory(!getTests().isEmpty() ? getTests().get(0).getCategory() : null);
        // The loader is shown before the call and hidden in both callbacks, so it never stays up
        // after an answer.
        listener.showLoader();
        DiagnosticApi.create().getTimeSlots(request).enqueue(new Callback<TimeSlotResponse>() {
            @Override
            public void onResponse(Call<TimeSlotResponse> call, Response<TimeSlotResponse> response) {
                listener.hideLoader();
                // A body is posted only with a success status; an error status or an empty body
                // sets the API error flag instead.
                if (response.isSuccessful() && response.body() != null) {
                    timeSlotLiveData.setValue(response.body());
                } else {
                    getApiError().setValue(true);
                }
            }

            @Override
            public void onFailure(Call<TimeSlotResponse> call, Throwable t) {
                listener.hideLoader();
                // No answer at all is reported as a network error, unlike an error status.
                getNetworkError().setValue(true);
            }
        });
    }

    /** The days with slots go to the screen's tabs; with none, the screen says so. */
    public void onTimeSlotResponse(TimeSlotResponse timeSlotResponse) {
        TimeSlotResult result = timeSlotResponse != null ? timeSlotResponse.getResult() : null;
        // For example, a result with an empty slot list and the message "Lab closed" sets that
        // message. With an empty message, the no-slots string resource is used, and a null result
        // also uses the resource.
        if (result == null || result.getAvailableSlotList() == null || result.getAvailableSlotList().isEmpty()) {
            noSlotMessage = result != null && !TextUtils.isEmpty(result.getMessage()) ? result.getMessage()
                    : getApplication().getString(R.string.text_diagnostic_no_slots);
        } else {
            // Slots exist, so the message is cleared and getNoSlotVisibility returns GONE.
            noSlotMessage = null;
        }
        // The listener gets the result in every case, null included.
        listener.onSlotsLoaded(result);
    }

    @Override
    public void retry() {
        // Both error flags are cleared before the new request, so only its outcome sets them
        // again.
        getApiError().setValue(false);
        getNetworkError().setValue(false);
        loadTimeSlots();
    }

    public MutableLiveData<TimeSlotResponse> getTimeSlotLiveData() {
        return timeSlotLiveData;
    }

    public String getNoSlotMessage() {
        return noSlotMessage;
    }

    public int getNoSlotVisibility() {
        // Returns VISIBLE only once an answer without slots has set the message.
        return noSlotMessage != null ? View.VISIBLE : View.GONE;
    }

    public int getTestCount() {
        return getTests().size();
    }

    /** The booking's price: the chosen lab's (or the package's) final price. */
    public double getTotalAmount() {
        // For example, a final price of "499.50" gives 499.5, while a missing price description or
        // an empty final price gives 0.
        PriceDescription price = getPriceDescription();
        if (price == null || TextUtils.isEmpty(price.getFinalPrice())) {
            return 0;
        }
        return Double.parseDouble(price.getFinalPrice());
    }

    public Bundle getOrderCreationDetail() {
        return orderCreationDetail;
    }

    public void setOrderCreationDetail(Bundle orderCreationDetail) {
        // A null bundle becomes an empty one, so the getters find no item and return empty or null
        // values.
        this.orderCreationDetail = orderCreationDetail != null ? orderCreationDetail : new Bundle();
    }

    public String getSelectedType() {
        return selectedType;
    }

    public void setSelectedType(String selectedType) {
        this.selectedType = selectedType != null ? selectedType : "TEST";
    }

    public boolean isSlotsPreselected() {
        return slotsPreselected;
    }

    public void setSlotsPreselected(boolean slotsPreselected) {
        this.slotsPreselected = slotsPreselected;
    }
}
