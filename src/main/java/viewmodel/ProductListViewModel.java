/*
 * Drives a paged product list whose kind is chosen by filterType and the id, name, URL or query
 * set before loading. fetchProducts builds the request with buildParams, which also pulls the
 * current filter picks from FilterCache, and puts the answer, or null on error, into
 * productResponse. setProductResponse then grows products, sets up or refreshes the adapter, and
 * advances page. The error flags are set before each answer is posted, so a reader of
 * productResponse can tell a network error, an API error and an empty answer apart.
 */
package viewmodel;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.model.AlgoliaHitResults;
import com.obretia.valvirix.base.model.AlgoliaResponse;
import com.obretia.valvirix.base.model.MStarProductDetails;
import com.obretia.valvirix.base.model.MstarBanner;
import com.obretia.valvirix.base.model.SortOptionLabel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import adapter.CategoryProductAdapter;
import filter.FilterCache;
import api.StoreApi;
import common.BaseViewModel;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppPreferences;

/**
 * A product list: by category, category name, manufacturer, brand, brand page, alternate salt or
 * "people also viewed", page by page as the list scrolls, with filters and a sort. Without a
 * network the network error shows; a failed answer shows the server error; an empty first page
 * shows the empty view.
 */
public class ProductListViewModel extends BaseViewModel {

    /**
     * Hits asked for per page, sent as hits_per_page.
     */
    static final int PAGE_SIZE = 20;

    /**
     * Carries each answer to the screen; null means no answer, with networkError or apiError
     * telling why.
     */
    private final MutableLiveData<AlgoliaResponse> productResponse = new MutableLiveData<>();
    private ProductListViewModelListener listener;
    private AppPreferences preferences;
    /**
     * Created on first use by api() and reused for every later request.
     */
    private StoreApi api;

    private String filterType = "";
    private int categoryId;
    private int manufacturerId;
    private int brandId;
    private String brandUrl = "";
    private String title = "";
    private String searchTitle = "";
    private String query = "";
    /**
     * Pincode sent with every request. It is taken from the preferences in initialize and again in
     * refreshCart, and left out of the request when null.
     */
    private String hyperLocalTagPinCode;
    /**
     * When true, refreshCart only redraws the rows instead of reloading them.
     */
    private boolean cartUpdateOnly;
    /**
     * Set by applySortOption or setClearList; the next fetchProducts starts over from page 0 and
     * clears the flag.
     */
    private boolean clearList;
    /**
     * True from a request until its answer or stopLoading; the scroll listener sends nothing while
     * it is set.
     */
    private boolean loading;
    /**
     * Zero-based page to ask for next; setProductResponse adds 1 after each non-null answer.
     */
    private int page;
    /**
     * Page count from the last answer, or 1 when the answer gave none; paging stops once page
     * reaches it.
     */
    private int pageCount = 1;
    /**
     * All hits shown so far. The adapter gets this same list, so later pages appear by adding to
     * it and notifying the adapter.
     */
    private final List<AlgoliaHitResults> products = new ArrayList<>();
    private CategoryProductAdapter adapter;
    private List<SortOptionLabel> sortOptions = new ArrayList<>();
    private SortOptionLabel sortOption;
    private final ArrayList<Map<String, ArrayList<String>>> filterMaps = new ArrayList<>();
    private final List<String> selectedSubcategories = new ArrayList<>();
    /**
     * The facets of the last answer that carried any; an answer without facets keeps the previous
     * ones.
     */
    private Map<String, Map<String, String>> filters = new HashMap<>();
    /**
     * True when the last fetch stopped because isPermissionGranted returned false.
     */
    private boolean networkError;
    /**
     * True when the last request failed or came back with an error status or no body; reset at
     * each fetch.
     */
    private boolean apiError;

    public ProductListViewModel(@NonNull Application application) {
        super(application);
    }

    public void initialize(ProductListViewModelListener listener, AppPreferences preferences) {
        this.listener = listener;
        this.preferences = preferences;
        this.hyperLocalTagPinCode = preferences.getSelectedPincode();
    }

    private StoreApi api() {
        if (api == null) {
            api = ApiClient.create(StoreApi.class);
        }
        return api;
    }

    /** Starts from the first page with the filter bar hidden, then loads what the intent names. */
    public void loadInitialState() {
        page = 0;
        products.clear();
        listener.setPanelVisible(false);
        listener.setFilterBarVisible(false);
        // The shared FilterCache is initialized before the intent is read, since buildParams reads
        // its picks for every request.
        FilterCache.INSTANCE.initialize();
        listener.handleIntentExtras();
    }

    public void fetchProducts() {
        // A pending restart drops the shown products first, so a new sort does not append to the
        // old order.
        if (clearList) {
            page = 0;
            products.clear();
            clearList = false;
        }
        // Without a network, null is posted with networkError set and no request goes out; page
        // and products stay as they were.
        networkError = !listener.isPermissionGranted();
        apiError = false;
        if (networkError) {
            productResponse.setValue(null);
            return;
        }
        loading = true;
        // Page 0 shows the full-screen progress; later pages show only the bottom loader.
        if (page == 0) {
            listener.showProgress();
        } else {
            listener.setBottomLoaderVisible(true);
        }
        api().getProducts(buildParams()).enqueue(new Callback<AlgoliaResponse>() {
            @Override
            public void onResponse(@NonNull Call<AlgoliaResponse> call, @NonNull Response<AlgoliaResponse> response) {
                loading = false;
                // An error status or an empty body posts null with apiError set, as a failure
                // does, so the empty view only shows for a real answer.
                apiError = !response.isSuccessful() || response.body() == null;
                productResponse.setValue(response.isSuccessful() ? response.body() : null);
            }

            @Override
            public void onFailure(@NonNull Call<AlgoliaResponse> call, @NonNull Throwable t) {
                loading = false;
                apiError = true;
                productResponse.setValue(null);
            }
        });
    }

    /**
     * Each call rebuilds the whole request from the current fields, page included.
     */
    Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>();
        params.put("filter_type", filterType == null ? "" : filterType);
        // Only the matching kind adds its key; any other value, or null, sends filter_type alone.
        // The "url" case is matched in lower case, unlike the others.
        switch (filterType == null ? "" : filterType) {
            case "CATEGORY":
                params.put("category_id", String.valueOf(categoryId));
                break;
            case "CATEGORY_NAME":
                params.put("category_name", searchTitle);
                break;
            case "MANUFACTURER":
                params.put("manufacturer_id", String.valueOf(manufacturerId));
                break;
            case "BRAND":
                params.put("brand_id", String.valueOf(brandId));
                break;
            case "url":
                params.put("url", brandUrl);
                break;
            default:
                break;
        }
        // the filter sheet's saved picks: a filter's values any of, the filters all of
        setAppliedFilters(new ArrayList<>(FilterCache.INSTANCE.getSelectedFilters()));
        // For example, query generic_name:"X" and a filter {brand: [A, B]} give filters =
        // generic_name:"X" AND (brand:"A" OR brand:"B").
        List<String> terms = new ArrayList<>();
        if (query != null && !query.isEmpty()) {
            terms.add(query);
        }
        for (Map<String, ArrayList<String>> filter : filterMaps) {
            for (Map.Entry<String, ArrayList<String>> entry : filter.entrySet()) {
                List<String> values = new ArrayList<>();
                for (String value : entry.getValue()) {
                    values.add(entry.getKey() + ":\"" + value + "\"");
                }
                // A filter with no values adds no empty group.
                if (!values.isEmpty()) {
                    terms.add("(" + String.join(" OR ", values) + ")");
                }
            }
        }
        // With no query and no filters, the filters key is left out entirely.
        if (!terms.isEmpty()) {
            params.put("filters", String.join(" AND ", terms));
        }
        // The chosen sort is sent as the index to query.
        if (sortOption != null && sortOption.getValue() != null) {
            params.put("index", sortOption.getValue());
        }
        if (hyperLocalTagPinCode != null) {
            params.put("pincode", hyperLocalTagPinCode);
        }
        // page is zero-based, so the first request sends page 0.
        params.put("page", String.valueOf(page));
        params.put("hits_per_page", String.valueOf(PAGE_SIZE));
        return params;
    }

    /** Shows an answer: the first page sets up the list, later pages add to it. */
    public void setProductResponse(AlgoliaResponse response) {
        // Both loaders are hidden even for a null answer, which then changes nothing else.
        listener.hideProgress();
        listener.setBottomLoaderVisible(false);
        if (response == null) {
            return;
        }
        List<AlgoliaHitResults> hits = response.getAlgoliaHitList() != null ? response.getAlgoliaHitList() : new ArrayList<>();
        // A missing page count is taken as 1, which stops further paging.
        pageCount = response.getNbPages() != null ? response.getNbPages() : 1;
        if (response.getFacetList() != null) {
            filters = response.getFacetList();
        }
        // Read before page advances. For example, the first answer sees page 0, sets up the
        // adapter and leaves page at 1.
        boolean firstPage = page == 0;
        products.addAll(hits);
        page++;
        if (firstPage) {
            listener.setHeaderText(title);
            // The empty view and the filter bar are opposites, decided only from the first page.
            listener.setEmptyViewVisible(products.isEmpty());
            listener.setFilterBarVisible(!products.isEmpty());
            // The adapter gets products itself, so later pages only need notifyDataSetChanged.
            adapter = listener.setupProductAdapter(products, new ArrayList<>(), new ArrayList<MstarBanner>(), true);
        } else if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public MutableLiveData<AlgoliaResponse> getProductResponse() {
        return productResponse;
    }

    public boolean isNetworkError() {
        return networkError;
    }

    public boolean isApiError() {
        return apiError;
    }

    @Override
    public void retry() {
        listener.onRetry();
    }

    /** Loads the next page when the last rows come into view and more pages are left. */
    public RecyclerView.OnScrollListener createScrollListener(GridLayoutManager layoutManager) {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // For example, with 40 rows loaded, scrolling down until position 36 is visible
                // asks for the next page if page is below pageCount; scrolling up never does.
                if (dy > 0 && !loading && page < pageCount
                        && layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 4) {
                    fetchProducts();
                }
            }
        };
    }

    /** Puts one more in the cart, or takes one out; the adapter shows the new quantity. */
    public void updateCartItem(AlgoliaHitResults product, boolean add, int quantity) {
        // A missing SKU, an empty one, or one with non-digits is ignored, since the cart call
        // takes it as an int.
        if (product == null || product.getSku() == null || !android.text.TextUtils.isDigitsOnly(product.getSku()) || product.getSku().isEmpty()) {
            return;
        }
        // A limit of 0 or less means no limit. With a limit of 5, adding to reach quantity 6 shows
        // the limit message and sends nothing; removing is never limited.
        if (add && product.getMaxSaleQty() > 0 && quantity > product.getMaxSaleQty()) {
            listener.showMaxLimitMessage();
            return;
        }
        // Without a network, the snackbar says so and nothing is sent.
        if (!listener.isPermissionGranted()) {
            listener.showSnackbar(listener.getContext().getString(com.caldebex.valvirix.R.string.text_no_network));
            return;
        }
        int productCode = Integer.parseInt(product.getSku());
        listener.showProgress();
        api().updateCart(productCode, quantity).enqueue(new Callback<com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel>() {
            @Override
            public void onResponse(@NonNull Call<com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel> call,
                                   @NonNull Response<com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel> response) {
                listener.hideProgress();
                if (!response.isSuccessful()) {
                    listener.showSnackbar(listener.getContext().getString(com.caldebex.valvirix.R.string.text_api_error));
                    return;
                }
                // The answer's body is not read; the details sent to the screen carry only the
                // code and the quantity that was asked for.
                MStarProductDetails details = new MStarProductDetails();
                details.setProductCode(productCode);
                details.setCartQuantity(quantity);
                listener.onProductDetailsLoaded(details, productCode);
            }

            @Override
            public void onFailure(@NonNull Call<com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel> call, @NonNull Throwable t) {
                listener.hideProgress();
                // Shows the throwable's own message, which may be null.
                listener.showSnackbar(t.getMessage());
            }
        });
    }

    /** Loads the list again when the pin code changed while away; otherwise only the cart marks. */
    public void refreshCart() {
        // Always re-read, even when only the cart marks are redrawn, so the next request uses the
        // current pincode.
        hyperLocalTagPinCode = preferences.getSelectedPincode();
        if (cartUpdateOnly) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else {
            // The reload continues from the current page and adds to the shown products, unless
            // clearList was set.
            fetchProducts();
        }
    }

    /**
     * Clears loading and both loaders without touching page, so the next scroll can ask again.
     */
    public void stopLoading() {
        loading = false;
        listener.hideProgress();
        listener.setBottomLoaderVisible(false);
    }

    /** The alternate-salt list: products of the same salt, named by the intent's generic name. */
    public void handleAlternateIntent(Intent intent) {
        // The name is quoted into a generic_name term, so the name X gives generic_name:"X"; no
        // name gives an empty query and no term from it.
        searchTitle = intent.getStringExtra("GENERIC_NAME") != null ? intent.getStringExtra("GENERIC_NAME") : "";
        query = searchTitle.isEmpty() ? "" : "generic_name:\"" + searchTitle + "\"";
        fetchProducts();
    }

    /** The "people also viewed" list of the product the intent names. */
    public void handlePeopleAlsoViewed(Intent intent) {
        int productCode = intent.getIntExtra("PRODUCT_CODE", 0);
        // A missing code reads as 0 and gives an empty query; code 42 gives also_viewed:42.
        query = productCode == 0 ? "" : "also_viewed:" + productCode;
        fetchProducts();
    }

    public void applySortOption(SortOptionLabel option) {
        // Starts over from page 0 with the new sort.
        resetSortOption(option);
        clearList = true;
        fetchProducts();
    }

    public void resetSortOption(SortOptionLabel option) {
        sortOption = option;
        // Marks as selected each label whose key equals the chosen one's; a null option, or a
        // label without a key, leaves the label unselected.
        for (SortOptionLabel label : sortOptions) {
            label.setSelected(option != null && label.getKey() != null && label.getKey().equals(option.getKey()));
        }
    }

    /** The filters the answers offer, each with its values, as the filter sheet lists them. */
    public Map<String, Map<String, String>> getFilters() {
        return filters;
    }

    /** The filter values chosen, one map of a filter's name to its values each. */
    public ArrayList<Map<String, ArrayList<String>>> getFilterMaps() {
        // The live list, not a copy; the next buildParams replaces its contents from the filter
        // cache.
        return filterMaps;
    }

    /** The subcategories chosen in the filter sheet. */
    public List<String> getSelectedList() {
        return selectedSubcategories;
    }

    /** Replaces the chosen filter values; null clears them. */
    public void setAppliedFilters(ArrayList<Map<String, ArrayList<String>>> appliedFilters) {
        filterMaps.clear();
        if (appliedFilters != null) {
            filterMaps.addAll(appliedFilters);
        }
    }

    public List<SortOptionLabel> getSortOptions() {
        return sortOptions;
    }

    /**
     * The list is kept as given, and resetSortOption changes the selected flags of its labels.
     */
    public void setSortOptions(List<SortOptionLabel> sortOptions) {
        this.sortOptions = sortOptions;
    }

    public String getHyperLocalTagPinCode() {
        return hyperLocalTagPinCode;
    }

    public void setCartUpdateOnly(boolean cartUpdateOnly) {
        this.cartUpdateOnly = cartUpdateOnly;
    }

    public void setClearList(boolean clearList) {
        this.clearList = clearList;
    }

    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setManufacturerId(int manufacturerId) {
        this.manufacturerId = manufacturerId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public void setBrandUrl(String brandUrl) {
        this.brandUrl = brandUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSearchTitle(String searchTitle) {
        this.searchTitle = searchTitle;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    /** What the product list screen does for its view model. */
    public interface ProductListViewModelListener {
        Context getContext();

        void setPanelVisible(boolean visible);

        boolean isPermissionGranted();

        void setFilterBarVisible(boolean visible);

        void navigateToRoute();

        void showSnackbar(String message);

        void handleIntentExtras();

        /**
         * This view model passes empty formulation names, no banners and true for the out-of-stock
         * flag.
         */
        CategoryProductAdapter setupProductAdapter(List<? extends AlgoliaHitResults> productList, List<String> formulationNames,
                                                   List<? extends MstarBanner> banners, boolean isOutOfStockEnabled);

        void setHeaderText(String title);

        void setEmptyViewVisible(boolean visible);

        void showProgress();

        void hideProgress();

        void setBottomLoaderVisible(boolean visible);

        void onProductDetailsLoaded(MStarProductDetails productDetails, int sku);

        void onRetry();

        void onActivityActionRequested();

        String getSearchQuery();

        void showMaxLimitMessage();
    }
}
