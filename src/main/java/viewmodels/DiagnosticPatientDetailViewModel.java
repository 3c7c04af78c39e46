/*
 * Collects a patient's name, age and gender for a booking and, as soon as the form is set up, asks
 * the diagnostics server for the free time slots. The tests, lab id and category in that request
 * come from either the chosen package or the chosen lab, picked by selectedType, so
 * setSelectedLab, setSelectedPackage and setSelectedType must be called before initPatientDetail.
 * The slot answer goes into live data for the screen, while selectedSlots changes only through
 * onTimeSlotResponse. The continue button checks the form and shows any error through the binding.
 * When every field passes, it builds a fresh PatientDetail and calls the listener's onContinue.
 */
package viewmodels;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.model.Test;
import com.obretia.valvirix.diagnostic.api.DiagnosticApi;
import com.obretia.valvirix.diagnostic.model.AvailableLab;
import com.obretia.valvirix.diagnostic.model.DiagnosticPackage;
import com.obretia.valvirix.diagnostic.model.PatientDetail;
import com.obretia.valvirix.diagnostic.model.TimeSlotResponse;
import com.obretia.valvirix.diagnostic.model.Request.TimeSlotRequest;

import java.util.ArrayList;
import java.util.List;

import bindings.ActivityPatientDetailsBinding;
import common.BaseViewModel;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppPreferences;

/**
 * The patient's details for the booking: name, age and gender, checked before going on; meanwhile
 * the chosen lab's free slots are asked for, so that the slot step can start with them.
 */
public class DiagnosticPatientDetailViewModel extends BaseViewModel {

    /** The screen the view model drives. */
    public interface Listener {
        void refreshPatientDetails();

        /** The details are complete: go on with them. */
        void onContinue();

        void onPatientDetailsDismissed();

        void showBottomSheet(List<Test> testList);

        Context getContext();
    }

    private final MutableLiveData<TimeSlotResponse> timeSlotLiveData = new MutableLiveData<>();
    private ActivityPatientDetailsBinding binding;
    private Listener listener;
    private AvailableLab selectedLab;
    private DiagnosticPackage selectedPackage;
    /**
     * Any value other than "PACKAGE" makes the tests and the lab come from selectedLab.
     */
    private String selectedType = "TEST";
    private TimeSlotResponse selectedSlots;
    /**
     * Replaced only by a passing onContinueClicked or by reloadPatientDetails, so a failed check
     * keeps the last accepted details.
     */
    private PatientDetail patientDetail = new PatientDetail();
    /**
     * The message the binding shows, where null means no error; slot failures and form checks
     * share it, so one can overwrite the other.
     */
    private String error;

    public DiagnosticPatientDetailViewModel(@NonNull Application application) {
        super(application);
    }

    public void initPatientDetail(Context context, ActivityPatientDetailsBinding binding, Listener listener) {
        this.binding = binding;
        this.listener = listener;
        binding.continueButton.setOnClickListener(v -> onContinueClicked());
        binding.testCount.setOnClickListener(v -> listener.showBottomSheet(getTests()));
        // The slot request goes out right away, so the selections that getTests reads must already
        // be in place.
        loadTimeSlots();
    }

    /**
     * Returns an empty list, never null, when the chosen source or its test list is missing, so
     * callers can loop and count without checks.
     */
    private List<Test> getTests() {
        if ("PACKAGE".equals(selectedType)) {
            return selectedPackage != null && selectedPackage.getTestList() != null ? selectedPackage.getTestList() : new ArrayList<>();
        }
        return selectedLab != null && selectedLab.getTestList() != null ? selectedLab.getTestList() : new ArrayList<>();
    }

    /** Asks for the chosen lab's free slots for these tests at the pin code. */
    private void loadTimeSlots() {
        TimeSlotRequest request = new TimeSlotRequest();
        request.setPinCode(AppPreferences.getInstance(getApplication()).getDiagnosticPinCode());
        ArrayList<String> testIds = new ArrayList<>();
        for (Test test : getTests()) {
            testIds.add(test.getTestId());
        }
        request.setTestids(testIds);
        // The lab comes from the same source as the tests, so a package booking sends the
        // package's lab rather than selectedLab's.
        com.obretia.valvirix.diagnostic.model.LabDescription lab = "PACKAGE".equals(selectedType)
                ? (selectedPackage != null ? selectedPackage.getLabDescription() : null)
                : (selectedLab != null ? selectedLab.getLabDescription() : null);
        if (lab != null) {
            request.setLabId(lab.getId());
            request.setcId(lab.getcId());
        }
        // The first test's category stands for the whole request; with no tests it is null.
        request.setCategory(!getTests().isEmpty() ? getTests().get(0).getCategory() : null);
        DiagnosticApi.create().getTimeSlots(request).enqueue(new Callback<TimeSlotResponse>() {
            @Override
            public void onResponse(Call<TimeSlotResponse> call, Response<TimeSlotResponse> response) {
                // An answer counts only when it is successful and has a body; otherwise the
                // no-network text is shown, the same as for a failed call.
                if (response.isSuccessful() && response.body() != null) {
                    timeSlotLiveData.setValue(response.body());
                } else {
                    error = getApplication().getString(R.string.text_diagnostic_no_network);
                    // Rebinding the view model makes the layout read the new error.
                    binding.setViewModel(DiagnosticPatientDetailViewModel.this);
                }
            }

            @Override
            public void onFailure(Call<TimeSlotResponse> call, Throwable t) {
                error = getApplication().getString(R.string.text_diagnostic_no_network);
                binding.setViewModel(DiagnosticPatientDetailViewModel.this);
            }
        });
    }

    public LiveData<TimeSlotResponse> getTimeSlotLiveData() {
        return timeSlotLiveData;
    }

    public void onTimeSlotResponse(TimeSlotResponse response) {
        selectedSlots = response;
    }

    /** Reads the form; a name, an age from 1 to 120 and a gender are needed to go on. */
    public void onContinueClicked() {
        String name = binding.nameEdit.getText().toString().trim();
        String age = binding.ageEdit.getText().toString().trim();
        int genderId = binding.genderGroup.getCheckedRadioButtonId();
        int ageValue;
        // Text that is not a whole number, including one too big for an int such as "99999999999",
        // falls to 0 and fails the range check below; "  35 " is trimmed first and passes as 35.
        try {
            ageValue = Integer.parseInt(age);
        } catch (NumberFormatException e) {
            ageValue = 0;
        }
        // The checks run in order and only the first failing one is reported, so an empty name
        // hides a bad age.
        if (TextUtils.isEmpty(name)) {
            error = getApplication().getString(R.string.text_diagnostic_enter_name);
        } else if (ageValue < 1 || ageValue > 120) {
            error = getApplication().getString(R.string.text_diagnostic_enter_age);
        } else if (genderId == -1) {
            error = getApplication().getString(R.string.text_diagnostic_choose_gender);
        } else {
            error = null;
        }
        // The binding is refreshed before the early return, so the error or its clearing shows
        // either way.
        binding.setViewModel(this);
        if (error != null) {
            return;
        }
        patientDetail = new PatientDetail();
        patientDetail.setName(name);
        // The age is stored as the parsed number, so "035" becomes "35".
        patientDetail.setAge(String.valueOf(ageValue));
        // Any checked button other than gender_female is stored as "Male".
        patientDetail.setGender(genderId == R.id.gender_female ? "Female" : "Male");
        listener.onContinue();
    }

    /** Clears the form for new details. */
    public void reloadPatientDetails() {
        patientDetail = new PatientDetail();
        error = null;
        binding.nameEdit.setText("");
        binding.ageEdit.setText("");
        binding.genderGroup.clearCheck();
        binding.setViewModel(this);
    }

    @Override
    public void retry() {
        // Retry repeats only the slot request and leaves the form as it is.
        loadTimeSlots();
    }

    public void setSelectedLab(AvailableLab selectedLab) {
        this.selectedLab = selectedLab;
    }

    public AvailableLab getSelectedLab() {
        return selectedLab;
    }

    public void setSelectedPackage(DiagnosticPackage selectedPackage) {
        this.selectedPackage = selectedPackage;
    }

    public DiagnosticPackage getSelectedPackage() {
        return selectedPackage;
    }

    public void setSelectedType(String selectedType) {
        this.selectedType = selectedType;
    }

    public String getSelectedType() {
        return selectedType;
    }

    public TimeSlotResponse getSelectedSlots() {
        return selectedSlots;
    }

    public PatientDetail getPatientDetail() {
        return patientDetail;
    }

    public String getError() {
        return error;
    }

    public int getTestCount() {
        // Counts the same list the bottom sheet shows, which is zero when nothing is chosen.
        return getTests().size();
    }
}
