/*
 * initialize wires the retry buttons and the search field, then requests the packages for the
 * stored pin code. A successful answer is posted to packagesLiveData, and the list itself is set
 * through handleResponse; failures set the failure flag instead. Every change of state rebinds the
 * view model to the layout, which then reads getResults, getFailure and isLoaded again; getResults
 * filters the stored list by the current query on each call, so typing sends no request. The
 * chosen package comes from a tap or from setSelectedPackages.
 */
package viewmodel;

import android.app.Application;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.obretia.valvirix.base.model.Test;
import com.obretia.valvirix.diagnostic.model.DiagnosticPackage;
import com.obretia.valvirix.diagnostic.model.DiagnosticPackageResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import binding.DiagnosticSearchPackageBinding;
import common.BaseViewModel;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppPreferences;
import zf.LabBookingService;

/**
 * The package search: the packages served at the pin code, narrowed by the name typed; a tapped
 * package is chosen and its tests shown in the cart sheet, which confirms it on to the patient.
 */
public class DiagnosticSearchPackageViewModel extends BaseViewModel {

    /** The screen the view model drives. */
    public interface Listener {
        void sendSelectedPackages();

        void hideProgress();

        void showBottomSheet(List<Test> selectedTests);
    }

    private final MutableLiveData<DiagnosticPackageResponse> packagesLiveData = new MutableLiveData<>();
    private DiagnosticSearchPackageBinding binding;
    private Listener listener;
    /**
     * Replaced whole by each handled answer; empty before the first.
     */
    private List<DiagnosticPackage> packages = new ArrayList<>();
    private DiagnosticPackage selectedPackage;
    /**
     * Trimmed text of the search field; empty matches every package.
     */
    private String query = "";
    /**
     * null when there is no failure; getFailure tells what true and false mean.
     */
    private Boolean failure;
    private boolean loaded;

    public DiagnosticSearchPackageViewModel(@NonNull Application application) {
        super(application);
    }

    public void initialize(Context context, DiagnosticSearchPackageBinding binding, DiagnosticSearchPackageViewModel viewModel, Listener listener) {
        this.binding = binding;
        this.listener = listener;
        binding.btnApiRetry.setOnClickListener(v -> retry());
        binding.btnNetworkReload.setOnClickListener(v -> retry());
        binding.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                query = s.toString().trim();
                // Rebinding makes the layout call getResults again, now with the new query.
                binding.setViewModel(DiagnosticSearchPackageViewModel.this);
            }
        });
        loadPackages();
    }

    /** Asks for the packages served at the stored pin code. */
    private void loadPackages() {
        String pinCode = AppPreferences.getInstance(getApplication()).getDiagnosticPinCode();
        LabBookingService.getInstance().api().getPackages(pinCode).enqueue(new Callback<DiagnosticPackageResponse>() {
            @Override
            public void onResponse(Call<DiagnosticPackageResponse> call, Response<DiagnosticPackageResponse> response) {
                // Progress is hidden in both branches.
                listener.hideProgress();
                if (response.isSuccessful() && response.body() != null) {
                    // Success only posts the answer; the list and loaded change once
                    // handleResponse receives it.
                    packagesLiveData.setValue(response.body());
                } else {
                    failure = false;
                    binding.setViewModel(DiagnosticSearchPackageViewModel.this);
                }
            }

            @Override
            public void onFailure(Call<DiagnosticPackageResponse> call, Throwable t) {
                listener.hideProgress();
                failure = true;
                binding.setViewModel(DiagnosticSearchPackageViewModel.this);
            }
        });
    }

    public void handleResponse(DiagnosticPackageResponse response) {
        // Clears any failure; loaded stays true from here on, also for an empty list.
        failure = null;
        loaded = true;
        // Any missing level of the answer gives an empty list.
        packages = response != null && response.getDiagnosticPackageResult() != null
                && response.getDiagnosticPackageResult().getPackageList() != null
                ? response.getDiagnosticPackageResult().getPackageList() : new ArrayList<>();
        binding.setViewModel(this);
    }

    /** The packages whose name (their first test's) holds the typed text, in any case. */
    public List<DiagnosticPackage> getResults() {
        List<DiagnosticPackage> results = new ArrayList<>();
        // Locale.ROOT keeps case folding independent of the device language. Typing "thyro"
        // matches a package named "Thyroid Profile".
        String typed = query.toLowerCase(Locale.ROOT);
        for (DiagnosticPackage diagnosticPackage : packages) {
            String name = getName(diagnosticPackage);
            // A package with no test name has the name "", so it is listed only while the query is
            // empty.
            if (typed.isEmpty() || name.toLowerCase(Locale.ROOT).contains(typed)) {
                results.add(diagnosticPackage);
            }
        }
        return results;
    }

    public String getName(DiagnosticPackage diagnosticPackage) {
        List<Test> tests = diagnosticPackage.getTestList();
        return tests != null && !tests.isEmpty() && tests.get(0).getTestName() != null ? tests.get(0).getTestName() : "";
    }

    /** A tapped package is the one chosen; the cart sheet shows its tests. */
    public void onPackageClicked(DiagnosticPackage diagnosticPackage) {
        // Replaces any earlier choice, including one set by setSelectedPackages.
        selectedPackage = diagnosticPackage;
        // A package without a test list shows an empty sheet.
        listener.showBottomSheet(diagnosticPackage.getTestList() != null ? diagnosticPackage.getTestList() : new ArrayList<>());
    }

    @Override
    public void retry() {
        // Failure is cleared and the layout rebound before the new request goes out.
        failure = null;
        binding.setViewModel(this);
        loadPackages();
    }

    public MutableLiveData<DiagnosticPackageResponse> getPackagesLiveData() {
        return packagesLiveData;
    }

    /** Tests chosen before the search opened, as the package to go on with. */
    public void setSelectedPackages(List<Test> tests) {
        if (tests != null) {
            // A new package holding a copy of the tests; a null list leaves the earlier choice in
            // place.
            selectedPackage = new DiagnosticPackage();
            selectedPackage.setTestList(new ArrayList<>(tests));
        }
    }

    public DiagnosticPackage getSelectedPackages() {
        // null until a tap or setSelectedPackages sets it.
        return selectedPackage;
    }

    /** null, or whether the packages' request got no answer (true) or an error answer (false). */
    public Boolean getFailure() {
        return failure;
    }

    public boolean isLoaded() {
        return loaded;
    }
}
