package viewmodels;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.model.Test;
import com.obretia.valvirix.diagnostic.model.DiagnosticPackage;
import com.obretia.valvirix.diagnostic.model.PinCodeResponse;
import com.obretia.valvirix.diagnostic.model.TestDetailResponse;
import com.obretia.valvirix.diagnostic.model.TestResult;

import bindings.ActivityDiagnosticPackageBinding;

/**
 * A package's detail: loaded as a test's description is (TestDescriptionViewModel: the pin code
 * checked, then the package with the labs that do it there), it hands booking, a tapped lab and the
 * search to the screen.
 */
public class DiagnosticPackageViewModel extends TestDescriptionViewModel {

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

    private ActivityDiagnosticPackageBinding binding;
    private Listener listener;
    private Activity activity;
    private DiagnosticPackage diagnosticPackage;
    private boolean serviceable;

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

    /** The package's own entry, the first test of the package the screen was opened with, is the one loaded. */
    public void setDiagnosticPackage(DiagnosticPackage diagnosticPackage) {
        this.diagnosticPackage = diagnosticPackage;
        setSelectedTest(packageTest());
    }

    public DiagnosticPackage getDiagnosticPackage() {
        return diagnosticPackage;
    }

    private Test packageTest() {
        return diagnosticPackage != null && diagnosticPackage.getTestList() != null && !diagnosticPackage.getTestList().isEmpty()
                ? diagnosticPackage.getTestList().get(0) : null;
    }

    public void fetchPinCodeDetails() {
        checkPinCode();
    }

    /** A served pin code loads the package there; one not served says so. */
    @Override
    public void onPinCodeResponse(PinCodeResponse response) {
        serviceable = response != null && response.getResult() != null && response.getResult().getService();
        if (serviceable) {
            errorMessage = null;
            refreshPackageDetails();
        } else {
            packageDetailResponse = null;
            showAddressError(getApplication().getString(R.string.text_pin_code_error));
        }
    }

    /** Loads the package with its labs at the pin code; without a package there is nothing to show. */
    public void refreshPackageDetails() {
        loadTestDetails();
    }

    /** The answer's tests keep the type and category the package came with when they lack them. */
    @Override
    public void onTestDetails(TestDetailResponse response) {
        packageDetailResponse = response;
        errorMessage = null;
        Test opened = packageTest();
        if (opened != null && response.getResult().getTests() != null) {
            for (Test test : response.getResult().getTests()) {
                test.setCategory(test.getCategory() != null ? test.getCategory() : opened.getCategory());
                test.setType(test.getType() != null ? test.getType() : opened.getType());
            }
        }
        refresh();
        listener.loadLabImage(response.getResult());
    }

    @Override
    protected void refresh() {
        binding.setViewModel(this);
    }

    @Override
    protected void showLoader(boolean shown) {
        if (shown) {
            listener.showProgress();
        } else {
            listener.hideProgress();
        }
    }

    @Override
    protected void close() {
        listener.closeScreen();
    }

    public void handleAddressError(String message) {
        showAddressError(message);
    }

    /** The binding reports a tapped lab here; the screen books the package there. */
    @Override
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
}
