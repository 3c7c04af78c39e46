/*
 * Drives the lab-choice screen from two server calls. refreshPinCode puts the stored pin code on
 * screen and checks it, and fetchLabs asks for labs for the tests. Each answer lands in its
 * LiveData, and onPinCodeResponse and onSelectLabResponse then turn it into the fields the binding
 * reads (labs, selectedLab, message, failure), refreshing the binding with setViewModel. init must
 * come first, since every later step uses the binding or listener it stores. To narrow the request
 * to one lab, setFeaturedLab and setLabId have to be called before fetchLabs.
 */
package viewmodel;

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
import com.obretia.valvirix.diagnostic.model.PinCodeResponse;
import com.obretia.valvirix.diagnostic.model.SelectLabResponse;
import com.obretia.valvirix.diagnostic.model.SelectLabResult;
import com.obretia.valvirix.diagnostic.model.Request.SelectLabRequest;

import java.util.ArrayList;
import java.util.List;

import common.BaseViewModel;
import databinding.ActivitySelectLabBinding;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppPreferences;
import zf.LabBookingService;

/**
 * Lab selection: the labs that do the selected tests at the stored pin code (or the one featured
 * lab asked for), with their prices; the lab tapped is the one chosen, and proceeding goes on with
 * it. A pin code not served shows no labs.
 */
public class SelectLabViewModel extends BaseViewModel {

    /** The screen the view model drives. */
    public interface SelectLabListener {
        void hideLoader();

        void showLoader();

        Context getContext();

        void proceedToPatientDetail();

        void showPriceBreakup(List<Test> testList);

        void showBottomFragment(List<Test> testSelectedList);

        void showLocationFragment();
    }

    /** The tests the labs are asked for. */
    public List<Test> selectedTests;

    /**
     * Raw answers of the lab request; a value is set here only for a successful answer with a
     * body.
     */
    private final MutableLiveData<SelectLabResponse> selectLabLiveData = new MutableLiveData<>();
    /**
     * Pin-code answers; a successful call with an empty body still sets null here, which
     * onPinCodeResponse treats as not served.
     */
    private final MutableLiveData<PinCodeResponse> pinCodeLiveData = new MutableLiveData<>();
    private ActivitySelectLabBinding binding;
    private SelectLabListener listener;
    /**
     * With labId, narrows fetchLabs to a single lab; while false the request carries lab id 0.
     */
    private boolean featuredLab;
    private int labId;
    private String pinCode;
    private List<AvailableLab> labs = new ArrayList<>();
    private AvailableLab selectedLab;
    private String message;
    /**
     * Read by getLabFailure in three states; it stays null until a request fails.
     */
    private Boolean failure;

    public SelectLabViewModel(@NonNull Application application) {
        super(application);
    }

    public void init(Context context, ActivitySelectLabBinding binding, SelectLabViewModel viewModel, List<Test> selectedList, SelectLabListener listener) {
        this.binding = binding;
        this.listener = listener;
        this.selectedTests = selectedList;
        binding.pinCodeText.setOnClickListener(v -> listener.showLocationFragment());
        // Clicks are wired once here; proceed and price breakup do nothing until a lab is
        // selected, so a tap before the labs arrive is dropped.
        binding.bottomLayout.proceedButton.setOnClickListener(v -> {
            if (selectedLab != null) {
                listener.proceedToPatientDetail();
            }
        });
        binding.bottomLayout.priceBreakup.setOnClickListener(v -> {
            if (selectedLab != null) {
                listener.showPriceBreakup(selectedLab.getTestList());
            }
        });
        binding.testCount.setOnClickListener(v -> listener.showBottomFragment(selectedTests));
    }

    public LiveData<SelectLabResponse> getSelectLabLiveData() {
        return selectLabLiveData;
    }

    public LiveData<PinCodeResponse> getPinCodeLiveData() {
        return pinCodeLiveData;
    }

    /** Shows the stored pin code and asks the server whether it is served. */
    public void refreshPinCode() {
        // Read again from preferences on every call, so a pin code changed elsewhere shows after
        // the next refresh.
        pinCode = AppPreferences.getInstance(getApplication()).getDiagnosticPinCode();
        binding.pinCodeText.setText(getApplication().getString(R.string.text_diagnostic_pin_code, pinCode));
        LabBookingService.getInstance().api().checkPinCode(pinCode).enqueue(new Callback<PinCodeResponse>() {
            @Override
            public void onResponse(Call<PinCodeResponse> call, Response<PinCodeResponse> response) {
                if (response.isSuccessful()) {
                    pinCodeLiveData.setValue(response.body());
                } else {
                    // A refusal sets failure to false; no pin-code value is set, so the labs
                    // already shown stay.
                    showFailure(false);
                }
            }

            @Override
            public void onFailure(Call<PinCodeResponse> call, Throwable t) {
                showFailure(true);
            }
        });
    }

    /** A pin code not served clears the labs and says so. */
    public void onPinCodeResponse(PinCodeResponse response) {
        // A null answer or null result counts as not served, the same as a service flag of false;
        // a served pin code changes nothing here.
        if (response == null || response.getResult() == null || !response.getResult().getService()) {
            labs = new ArrayList<>();
            selectedLab = null;
            message = getApplication().getString(R.string.text_pin_code_error);
            binding.setViewModel(this);
        }
    }

    /** Asks the server for the labs that do these tests at the pin code (only the featured lab when one is asked for). */
    public void fetchLabs(List<Test> tests) {
        selectedTests = tests;
        List<String> testIds = new ArrayList<>();
        // Null tests send an empty id list rather than failing; they are also kept as
        // selectedTests, which retry sends again.
        if (tests != null) {
            for (Test test : tests) {
                testIds.add(test.getTestId());
            }
        }
        SelectLabRequest request = new SelectLabRequest();
        // The pin code comes from preferences, not from the pinCode field, so a request made
        // before refreshPinCode still carries the stored one.
        request.setPinCode(AppPreferences.getInstance(getApplication()).getDiagnosticPinCode());
        request.setUserId(AppPreferences.getInstance(getApplication()).getUserId());
        request.setTestIdList(testIds);
        // Example: featured with labId 7 asks for lab 7 only; not featured sends 0 whatever labId
        // holds.
        request.setLabId(featuredLab ? labId : 0);
        // The loader shown here is hidden first thing in both callbacks.
        listener.showLoader();
        DiagnosticApi.create().selectLab(request).enqueue(new Callback<SelectLabResponse>() {
            @Override
            public void onResponse(Call<SelectLabResponse> call, Response<SelectLabResponse> response) {
                listener.hideLoader();
                if (response.isSuccessful() && response.body() != null) {
                    selectLabLiveData.setValue(response.body());
                } else {
                    showFailure(false);
                }
            }

            @Override
            public void onFailure(Call<SelectLabResponse> call, Throwable t) {
                listener.hideLoader();
                showFailure(true);
            }
        });
    }

    public void onSelectLabResponse(SelectLabResponse response) {
        // Any answer, even an empty one, clears an earlier failure.
        failure = null;
        SelectLabResult result = response != null ? response.getSelectLabResult() : null;
        labs = result != null && result.getResultList() != null ? result.getResultList() : new ArrayList<>();
        // The server's message wins; otherwise an empty list gets the no-labs text and a non-empty
        // list gets no message.
        message = result != null && !TextUtils.isEmpty(result.getMessage()) ? result.getMessage()
                : labs.isEmpty() ? getApplication().getString(R.string.text_diagnostic_no_labs) : null;
        selectedLab = null;
        // A lab the server marks as checked is taken as selected; if several are, the last one in
        // the list wins.
        for (AvailableLab lab : labs) {
            if (lab.isChecked()) {
                selectedLab = lab;
            }
        }
        // A single lab is chosen for the user; with two labs and none checked, none is selected
        // and proceed stays idle.
        if (selectedLab == null && labs.size() == 1) {
            selectLab(0);
        }
        binding.setViewModel(this);
    }

    private void showFailure(boolean noAnswer) {
        failure = noAnswer;
        binding.setViewModel(this);
    }

    /** The lab at this position of the list is the one chosen. */
    public void selectLab(int position) {
        // Only the lab at position stays checked, so the list and selectedLab agree; position must
        // lie within labs, since labs.get is called with it.
        for (int i = 0; i < labs.size(); i++) {
            labs.get(i).setChecked(i == position);
        }
        selectedLab = labs.get(position);
        binding.setViewModel(this);
    }

    public void showAddressError(String errorMessage) {
        // Uses the same message the binding reads for lab results, replacing it until the next
        // answer or pin-code error.
        message = errorMessage;
        binding.setViewModel(this);
    }

    @Override
    public void retry() {
        failure = null;
        fetchLabs(selectedTests);
    }

    public void setFeaturedLab(boolean featuredLab) {
        this.featuredLab = featuredLab;
    }

    public void setLabId(int labId) {
        this.labId = labId;
    }

    public AvailableLab getSelectedLab() {
        return selectedLab;
    }

    public List<AvailableLab> getLabs() {
        return labs;
    }

    public String getMessage() {
        return message;
    }

    /** True when no answer came, false when the server refused, null when there is no failure. */
    public Boolean getLabFailure() {
        return failure;
    }
}
