package viewmodels;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.model.Test;
import com.obretia.valvirix.diagnostic.api.DiagnosticApi;
import com.obretia.valvirix.diagnostic.model.PinCodeResponse;
import com.obretia.valvirix.diagnostic.model.TestDetailResponse;

import common.BaseViewModel;
import diagnostics.LocationServiceCheckListener;
import og.TestDescriptionBinding;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppPreferences;
import zf.LabBookingService;

/**
 * The view model of a diagnostic test's description: it checks that the stored pin code is served,
 * loads the test with the labs that do it there, and reports pin code checks to the location sheet
 * that registered last. A package's page loads the same way (DiagnosticPackageViewModel).
 */
public class TestDescriptionViewModel extends BaseViewModel {

    /** The screen the view model drives. */
    public interface TestDescriptionListener {
        Context getContext();

        void onLabSelected(int position);

        void onSearchTestClicked();

        void showLoader();

        void hideLoader();

        void onCloseRequested();

        void showLocationFragment();
    }

    private static LocationServiceCheckListener listener;

    /** The last test answer; its labs are the ones the screen lists. */
    public TestDetailResponse testDetailResponse;

    private final MutableLiveData<PinCodeResponse> pinCodeLiveData = new MutableLiveData<>();
    private TestDescriptionListener descriptionListener;
    private TestDescriptionBinding binding;
    protected boolean fromPathLink;
    private Test test;
    protected String errorMessage;
    private boolean networkError;

    public TestDescriptionViewModel(@NonNull Application application) {
        super(application);
        // A sheet registered before this screen was another screen's (the home's, dismissed since).
        listener = null;
    }

    public static void registerListener(LocationServiceCheckListener checkListener) {
        listener = checkListener;
    }

    public static void unregisterListener(LocationServiceCheckListener checkListener) {
        if (listener == checkListener) {
            listener = null;
        }
    }

    public void init(Context context, TestDescriptionBinding binding, TestDescriptionListener descriptionListener, boolean fromPathLink) {
        this.binding = binding;
        this.descriptionListener = descriptionListener;
        this.fromPathLink = fromPathLink;
        binding.searchButton.setOnClickListener(v -> descriptionListener.onSearchTestClicked());
        binding.pinCodeText.setOnClickListener(v -> descriptionListener.showLocationFragment());
    }

    public void setSelectedTest(Test test) {
        this.test = test;
    }

    public Test getTest() {
        return test;
    }

    public LiveData<PinCodeResponse> getPinCodeLiveData() {
        return pinCodeLiveData;
    }

    private String pinCode() {
        return AppPreferences.getInstance(getApplication()).getDiagnosticPinCode();
    }

    /** Asks the server whether the stored pin code is served; the answer comes to onPinCodeResponse. */
    public void checkPinCode() {
        LabBookingService.getInstance().api().checkPinCode(pinCode()).enqueue(new Callback<PinCodeResponse>() {
            @Override
            public void onResponse(Call<PinCodeResponse> call, Response<PinCodeResponse> response) {
                if (response.isSuccessful()) {
                    pinCodeLiveData.setValue(response.body());
                } else {
                    showFailure(false);
                }
            }

            @Override
            public void onFailure(Call<PinCodeResponse> call, Throwable t) {
                showFailure(true);
            }
        });
    }

    /** A served pin code loads the test there; one not served says so and offers the location sheet. */
    public void onPinCodeResponse(PinCodeResponse response) {
        boolean served = response != null && response.getResult() != null && response.getResult().getService();
        if (listener != null) {
            if (served) {
                // The sheet takes the pin code and closes: it is told once.
                LocationServiceCheckListener sheet = listener;
                listener = null;
                sheet.onLocationSelected(pinCode());
            } else {
                listener.onPinCodeError();
            }
        }
        if (served) {
            errorMessage = null;
            loadTestDetails();
        } else {
            testDetailResponse = null;
            errorMessage = getApplication().getString(R.string.text_pin_code_error);
            refresh();
        }
    }

    public void loadTestDetails() {
        if (test == null) {
            close();
            return;
        }
        showLoader(true);
        DiagnosticApi.create().getTestDetails(test.getUrl(), pinCode()).enqueue(new Callback<TestDetailResponse>() {
            @Override
            public void onResponse(Call<TestDetailResponse> call, Response<TestDetailResponse> response) {
                showLoader(false);
                if (response.isSuccessful() && response.body() != null && response.body().getResult() != null) {
                    onTestDetails(response.body());
                } else {
                    showFailure(false);
                }
            }

            @Override
            public void onFailure(Call<TestDetailResponse> call, Throwable t) {
                showLoader(false);
                showFailure(true);
            }
        });
    }

    /** The answer's first test becomes the test shown (keeping the type and category it came with). */
    public void onTestDetails(TestDetailResponse response) {
        testDetailResponse = response;
        errorMessage = null;
        if (response.getResult().getTests() != null && !response.getResult().getTests().isEmpty()) {
            Test answered = response.getResult().getTests().get(0);
            if (test != null) {
                answered.setCategory(answered.getCategory() != null ? answered.getCategory() : test.getCategory());
                answered.setType(answered.getType() != null ? answered.getType() : test.getType());
            }
            test = answered;
        }
        refresh();
    }

    /** Shows the view model's state again on the screen's binding. */
    protected void refresh() {
        binding.setViewModel(this);
    }

    protected void showLoader(boolean shown) {
        if (shown) {
            descriptionListener.showLoader();
        } else {
            descriptionListener.hideLoader();
        }
    }

    /** There is nothing to load: the screen closes. */
    protected void close() {
        descriptionListener.onCloseRequested();
    }

    private void showFailure(boolean noAnswer) {
        networkError = noAnswer;
        errorMessage = getApplication().getString(noAnswer ? R.string.text_diagnostic_no_network : R.string.text_diagnostic_test_error);
        refresh();
    }

    public void showAddressError(String message) {
        errorMessage = message;
        refresh();
    }

    @Override
    public void retry() {
        errorMessage = null;
        refresh();
        checkPinCode();
    }

    /** The binding reports a tapped lab here; the screen chooses it. */
    public void onLabClicked(int position) {
        descriptionListener.onLabSelected(position);
    }

    public boolean isTestLoaded() {
        return testDetailResponse != null && testDetailResponse.getResult() != null;
    }

    public boolean hasLabs() {
        return isTestLoaded() && testDetailResponse.getResult().getLabs() != null && !testDetailResponse.getResult().getLabs().isEmpty();
    }

    public boolean isFromPathLink() {
        return fromPathLink;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public boolean isNetworkError() {
        return networkError;
    }
}
