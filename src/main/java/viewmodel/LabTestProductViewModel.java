package viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.obretia.valvirix.diagnostics_v2.api.DiagnosticsApi;

import java.util.List;

import cart.DiagnosticsCartHelper;
import common.BaseViewModel;
import models.DiagnosticsTestItem;
import models.PopularPackageResponse;
import models.PopularTestResponse;
import models.ProductDetails;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.DiagnosticsCommonUtil;

/**
 * A lab test's page from the diagnostics server, by the test's name at the pincode in use: the
 * test, the labs that do it (its related tests, sent again whenever the lab list is folded or
 * unfolded), other tests for the same concerns and the packages that hold it.
 */
public class LabTestProductViewModel extends BaseViewModel {

    private final DiagnosticsCartHelper cartHelper;
    private final MutableLiveData<ProductDetails> productDetails = new MutableLiveData<>();
    private final MutableLiveData<List<DiagnosticsTestItem>> labs = new MutableLiveData<>();
    /** True while the lab list shows its first two labs only. */
    private final MutableLiveData<Boolean> showMoreState = new MutableLiveData<>(true);
    private final MediatorLiveData<List<DiagnosticsTestItem>> relatedTests = new MediatorLiveData<>();
    private final MutableLiveData<PopularTestResponse> popularTests = new MutableLiveData<>();
    private final MutableLiveData<PopularPackageResponse> popularPackages = new MutableLiveData<>();
    private final MutableLiveData<String> filterKey = new MutableLiveData<>();
    private String testName = "";
    private String testId = "";
    private boolean fromCovid;

    public LabTestProductViewModel(Application application, DiagnosticsCartHelper cartHelper) {
        super(application);
        this.cartHelper = cartHelper;
        relatedTests.addSource(labs, relatedTests::setValue);
        relatedTests.addSource(showMoreState, folded -> relatedTests.setValue(labs.getValue()));
    }

    /** reloadForPincode as the page calls it, its pincode left out (mask 1): the pincode in use. */
    public static void reloadForPincode(LabTestProductViewModel viewModel, String pincode, int mask, Object marker) {
        viewModel.reloadForPincode((mask & 1) != 0 ? null : pincode);
    }

    /** The test's page again, at the pincode given (null: the one in use). */
    public void reloadForPincode(String pincode) {
        String at = pincode != null ? pincode : new DiagnosticsCommonUtil(getApplication()).getCurrentPincode();
        getLoading().setValue(true);
        DiagnosticsApi.create().getTestDetails(testName, at).enqueue(new Callback<DiagnosticsApi.Result<ProductDetails>>() {
            @Override
            public void onResponse(Call<DiagnosticsApi.Result<ProductDetails>> call, Response<DiagnosticsApi.Result<ProductDetails>> response) {
                getLoading().setValue(false);
                getNetworkError().setValue(false);
                ProductDetails details = response.body() != null ? response.body().getResult() : null;
                getApiError().setValue(!response.isSuccessful() || details == null);
                if (details == null) {
                    return;
                }
                productDetails.setValue(details);
                filterKey.setValue(details.getTests() != null && !details.getTests().isEmpty() ? details.getTests().get(0).getLabName() : "");
                labs.setValue(details.getRelatedTests());
                if (details.getPopularTests() != null && details.getPopularTests().getItems() != null) {
                    popularTests.setValue(new PopularTestResponse(details.getPopularTests().getTitle(), null, details.getPopularTests().getItems()));
                }
                if (details.getPopularPackages() != null) {
                    popularPackages.setValue(details.getPopularPackages());
                }
            }

            @Override
            public void onFailure(Call<DiagnosticsApi.Result<ProductDetails>> call, Throwable t) {
                getLoading().setValue(false);
                getNetworkError().setValue(true);
            }
        });
    }

    @Override
    public void retry() {
        reloadForPincode(null);
    }

    /**
     * The cart the page's add-to-cart works with, as the server keeps it; once the details told the
     * test's id (the sign-in state changed after they came), the test is put into it.
     */
    public void addTestToCart() {
        if (testId.isEmpty()) {
            cartHelper.fetchCart(null);
        } else {
            cartHelper.addToCart(testId, 0);
        }
    }

    public LiveData<ProductDetails> getProductDetails() {
        return productDetails;
    }

    /** The lab whose test the page shows (the first collecting at the pincode), once it is answered. */
    public LiveData<String> getFilterKey() {
        return filterKey;
    }

    public LiveData<List<DiagnosticsTestItem>> getRelatedTests() {
        return relatedTests;
    }

    public MutableLiveData<Boolean> getShowMoreState() {
        return showMoreState;
    }

    public LiveData<PopularTestResponse> getPopularTests() {
        return popularTests;
    }

    public LiveData<PopularPackageResponse> getPopularPackages() {
        return popularPackages;
    }

    public void setTestName(String testName) {
        this.testName = testName;
    }

    public String getTestId() {
        return testId;
    }

    public void setTestId(String testId) {
        this.testId = testId;
    }

    /** The product's own id (its first test's), under which the page books it: the test id it books. */
    public void setPackageId(String packageId) {
        this.testId = packageId;
    }

    public boolean isFromCovid() {
        return fromCovid;
    }

    public void setFromCovid(boolean fromCovid) {
        this.fromCovid = fromCovid;
    }
}
