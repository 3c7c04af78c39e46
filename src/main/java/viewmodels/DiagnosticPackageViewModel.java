package viewmodels;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.model.Test;
import com.obretia.valvirix.diagnostic.api.DiagnosticApi;
import com.obretia.valvirix.diagnostic.model.DiagnosticPackage;
import com.obretia.valvirix.diagnostic.model.PinCodeResponse;
import com.obretia.valvirix.diagnostic.model.TestDetailResponse;
import com.obretia.valvirix.diagnostic.model.TestResult;

import bindings.ActivityDiagnosticPackageBinding;
import common.BaseViewModel;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppPreferences;
import zf.LabBookingService;

/**
 * A package's detail: it checks that the stored pin code is served, loads the package with the
 * labs that do it there, and hands booking, a tapped lab and the search to the screen.
 */
public class DiagnosticPackageViewModel extends BaseViewModel {

    /** The screen the view model drives. */
    public interface Listener {
        Context getContext();

        void closeScreen();

        void loadLabImage(TestResult result);

        void openTestSearch();

        void onBookPackage();

        void onLabSelected(int position);

        void showProgress();

        void hideProgress();

        void showLocationFragment();
    }

    /** The last package answer; its labs are the ones the screen lists. */
    public TestDetailResponse packageDetailResponse;

    private final MutableLiveData<PinCodeResponse> pinCodeLiveData = new MutableLiveData<>();
    private ActivityDiagnosticPackageBinding binding;
    private Listener listener;
    private Activity activity;
    private DiagnosticPackage diagnosticPackage;
    private boolean fromPathLink;
    private boolean serviceable;
    private String errorMessage;
    private boolean networkError;

    public DiagnosticPackageViewModel(@NonNull Application application) {
        super(application);
    }

    public void initPackage(Context context, ActivityDiagnosticPackageBinding binding, Listener listener, boolean fromPathLink) {
        this.binding = binding;
        this.listener = listener;
        this.fromPathLink = fromPathLink;
        binding.searchButton.setOnClickListener(v -> listener.openTestSearch());
        binding.bookButton.setOnClickListener(v -> listener.onBookPackage());
        binding.pinCodeText.setOnClickListener(v -> listener.showLocationFragment());
        binding.btnApiRetry.setOnClickListener(v -> retry());
        binding.btnNetworkReload.setOnClickListener(v -> retry());
    }

    public void attachActivity(Activity activity) {
        this.activity = activity;
    }

    public void setDiagnosticPackage(DiagnosticPackage diagnosticPackage) {
        this.diagnosticPackage = diagnosticPackage;
    }

    public DiagnosticPackage getDiagnosticPackage() {
        return diagnosticPackage;
    }

    public LiveData<PinCodeResponse> getPinCodeLiveData() {
        return pinCodeLiveData;
    }

    private String pinCode() {
        return AppPreferences.getInstance(getApplication()).getDiagnosticPinCode();
    }

    /** The package's own entry: the first test of the package the screen was opened with. */
    private Test packageTest() {
        return diagnosticPackage != null && diagnosticPackage.getTestList() != null && !diagnosticPackage.getTestList().isEmpty()
                ? diagnosticPackage.getTestList().get(0) : null;
    }

    /** Asks the server whether the stored pin code is served; the answer comes to onPinCodeResponse. */
    public void fetchPinCodeDetails() {
        LabBookingService.getInstance().api().checkPinCode(pinCode()).enqueue(new Callback<PinCodeResponse>() {
            @Override
            public void onResponse(Call<PinCodeResponse> call, Response<PinCodeResponse> response) {
                pinCodeLiveData.setValue(response.isSuccessful() ? response.body() : null);
            }

            @Override
            public void onFailure(Call<PinCodeResponse> call, Throwable t) {
                showFailure(true);
            }
        });
    }

    /** A served pin code loads the package there; one not served says so. */
    public void onPinCodeResponse(PinCodeResponse response) {
        serviceable = response != null && response.getResult() != null && response.getResult().getService();
        if (serviceable) {
            errorMessage = null;
            refreshPackageDetails();
        } else {
            packageDetailResponse = null;
            errorMessage = getApplication().getString(R.string.text_pin_code_error);
            binding.setViewModel(this);
        }
    }

    /** Loads the package with its labs at the pin code; without a package there is nothing to show. */
    public void refreshPackageDetails() {
        Test test = packageTest();
        if (test == null) {
            listener.closeScreen();
            return;
        }
        listener.showProgress();
        DiagnosticApi.create().getTestDetails(test.getUrl(), pinCode()).enqueue(new Callback<TestDetailResponse>() {
            @Override
            public void onResponse(Call<TestDetailResponse> call, Response<TestDetailResponse> response) {
                listener.hideProgress();
                if (response.isSuccessful() && response.body() != null && response.body().getResult() != null) {
                    onPackageDetails(response.body());
                } else {
                    showFailure(false);
                }
            }

            @Override
            public void onFailure(Call<TestDetailResponse> call, Throwable t) {
                listener.hideProgress();
                showFailure(true);
            }
        });
    }

    /** The answer's tests keep the type and category the package came with when they lack them. */
    public void onPackageDetails(TestDetailResponse response) {
        packageDetailResponse = response;
        errorMessage = null;
        Test opened = packageTest();
        if (opened != null && response.getResult().getTests() != null) {
            for (Test test : response.getResult().getTests()) {
                test.setCategory(test.getCategory() != null ? test.getCategory() : opened.getCategory());
                test.setType(test.getType() != null ? test.getType() : opened.getType());
            }
        }
        binding.setViewModel(this);
        listener.loadLabImage(response.getResult());
    }

    private void showFailure(boolean noAnswer) {
        networkError = noAnswer;
        errorMessage = getApplication().getString(noAnswer ? R.string.text_diagnostic_no_network : R.string.text_diagnostic_test_error);
        binding.setViewModel(this);
    }

    public void handleAddressError(String message) {
        errorMessage = message;
        binding.setViewModel(this);
    }

    @Override
    public void retry() {
        errorMessage = null;
        binding.setViewModel(this);
        fetchPinCodeDetails();
    }

    /** The binding reports a tapped lab here; the screen books the package there. */
    public void onLabClicked(int position) {
        listener.onLabSelected(position);
    }

    /** Loaded, with at least one test and one lab to book at. */
    public boolean hasPackageDetails() {
        TestResult result = packageDetailResponse != null ? packageDetailResponse.getResult() : null;
        return result != null && result.getTests() != null && !result.getTests().isEmpty()
                && result.getLabs() != null && !result.getLabs().isEmpty();
    }

    public boolean isServiceable() {
        return serviceable;
    }

    /** The package's type (profile, package): the loaded answer's, else the one it was opened with. */
    public String getPackageType() {
        if (hasPackageDetails() && packageDetailResponse.getResult().getTests().get(0).getType() != null) {
            return packageDetailResponse.getResult().getTests().get(0).getType();
        }
        Test test = packageTest();
        return test != null && test.getType() != null ? test.getType() : "";
    }

    /** The loaded package, for its description page. */
    public TestResult getPackageDetail() {
        return packageDetailResponse != null ? packageDetailResponse.getResult() : null;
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
