package viewmodel;

import android.app.Application;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.model.Test;
import com.obretia.valvirix.diagnostic.api.DiagnosticApi;
import com.obretia.valvirix.diagnostic.model.DiagnosticAlgoliaSearchResponse;
import com.obretia.valvirix.diagnostic.model.DiagnosticSearchResult;
import com.obretia.valvirix.diagnostic.model.Request.SearchRequest;

import java.util.ArrayList;
import java.util.List;

import binding.DiagnosticSearchTestBinding;
import cart.DiagnosticCart;
import common.BaseViewModel;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppPreferences;

/**
 * Searches the diagnostic tests (or, in package mode, the packages) served at the stored pin code
 * as the user types; a test of the results can be added to the cart, whose bar leads on to the
 * cart sheet.
 */
public class DiagnosticSearchTestViewModel extends BaseViewModel {

    /** The screen the view model drives. */
    public interface Listener {
        /** The cart is confirmed: go on to lab selection with it. */
        void sendSelectedTests();

        void onSearchResultClicked(DiagnosticSearchResult searchResult);

        /** The cart bar was tapped: show the cart sheet. */
        void onFilterClicked();
    }

    private final MutableLiveData<DiagnosticAlgoliaSearchResponse> testsLiveData = new MutableLiveData<>();
    private DiagnosticSearchTestBinding binding;
    private Listener listener;
    private String filterType;
    private boolean packageMode;
    private String searchText;
    private String searchQuery;
    private List<DiagnosticSearchResult> results = new ArrayList<>();
    private boolean searched;
    private Boolean searchFailure;

    public DiagnosticSearchTestViewModel(@NonNull Application application) {
        super(application);
    }

    public void initialize(Context context, DiagnosticSearchTestBinding binding, DiagnosticSearchTestViewModel viewModel, Listener listener) {
        this.binding = binding;
        this.listener = listener;
        binding.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                viewModel.setSearchQuery(s.toString().trim());
                viewModel.search();
            }
        });
        binding.viewCartButton.setOnClickListener(v -> listener.onFilterClicked());
    }

    public LiveData<DiagnosticAlgoliaSearchResponse> getTestsLiveData() {
        return testsLiveData;
    }

    /** The filter a search without a typed name runs under: all tests of the type asked for, or the packages. */
    public String getDefaultFilter(boolean packages) {
        if (packages) {
            return getApplication().getString(R.string.filter_packages);
        }
        return !TextUtils.isEmpty(filterType) ? filterType : getApplication().getString(R.string.filter_type_all);
    }

    /** Asks the server for the results of the current query; a query that is the default filter lists the whole filter. */
    public void search() {
        SearchRequest request = new SearchRequest();
        boolean wholeFilter = TextUtils.isEmpty(searchQuery) || searchQuery.equals(getDefaultFilter(packageMode));
        request.setQuery(wholeFilter ? "" : searchQuery);
        request.setType(packageMode ? getApplication().getString(R.string.filter_type_health_package) : getDefaultFilter(false));
        request.setPinCode(AppPreferences.getInstance(getApplication()).getDiagnosticPinCode());
        String sentQuery = searchQuery;
        DiagnosticApi.create().search(request).enqueue(new Callback<DiagnosticAlgoliaSearchResponse>() {
            @Override
            public void onResponse(Call<DiagnosticAlgoliaSearchResponse> call, Response<DiagnosticAlgoliaSearchResponse> response) {
                if (!TextUtils.equals(sentQuery, searchQuery)) {
                    return;
                }
                if (response.isSuccessful() && response.body() != null) {
                    testsLiveData.setValue(response.body());
                } else {
                    showFailure(false);
                }
            }

            @Override
            public void onFailure(Call<DiagnosticAlgoliaSearchResponse> call, Throwable t) {
                if (TextUtils.equals(sentQuery, searchQuery)) {
                    showFailure(true);
                }
            }
        });
    }

    public void handleResponse(DiagnosticAlgoliaSearchResponse response) {
        searchFailure = null;
        searched = true;
        results = response != null && response.getDiagnosticSearchResultList() != null
                ? response.getDiagnosticSearchResultList() : new ArrayList<>();
        binding.setViewModel(this);
    }

    private void showFailure(boolean noAnswer) {
        searchFailure = noAnswer;
        binding.setViewModel(this);
    }

    /** A test of the results goes into the cart (once). */
    public void addTest(Test test) {
        DiagnosticCart.addTest(test);
        binding.setViewModel(this);
    }

    /** The cart test a search result stands for. */
    public Test toTest(DiagnosticSearchResult result) {
        Test test = new Test();
        test.setTestId(result.getValvirixId());
        test.setTestName(result.getName());
        test.setType(result.getType());
        test.setCategory(result.getCategory());
        test.setUrl(result.getKnownMoreUrl());
        return test;
    }

    public void onResultClicked(DiagnosticSearchResult result) {
        listener.onSearchResultClicked(result);
    }

    /** The cart may have changed on another screen: show it again. */
    public void refreshTests() {
        binding.setViewModel(this);
    }

    /** Runs the search again for the query the screen holds. */
    public void restoreSearch() {
        search();
    }

    @Override
    public void retry() {
        searchFailure = null;
        binding.setViewModel(this);
        search();
    }

    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }

    public void setPackageMode(boolean packageMode) {
        this.packageMode = packageMode;
    }

    public boolean isPackageMode() {
        return packageMode;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public String getSearchText() {
        return searchText;
    }

    public void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
    }

    public List<DiagnosticSearchResult> getResults() {
        return results;
    }

    public boolean isSearched() {
        return searched;
    }

    /** True when no answer came, false when the server refused, null when there is no failure. */
    public Boolean getSearchFailure() {
        return searchFailure;
    }

    public List<Test> getCartTests() {
        return DiagnosticCart.getSelectedTests();
    }
}
