/*
 * Keeps the search state between the search screen, reached through SearchListener, and the store
 * server. performSearch builds request parameters from the query, page, page size, sort and
 * filters, and enqueues one Retrofit call at a time; the answer body, or null on failure, is set
 * on searchResult. onSearchResult appends each page's hits to one accumulated list and hands a
 * copy to the screen; the scroll listener asks for the next page until totalHits is reached. Cart
 * changes and product requests go through their own calls, which wrap the loading callbacks. init
 * must run first, since most methods call the listener.
 */
package ff;

import android.app.Application;
import android.content.Context;
import android.text.TextWatcher;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.model.AlgoliaHitResults;
import com.obretia.valvirix.base.model.AlgoliaResponse;
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel;
import com.obretia.valvirix.base.model.MStarProductDetails;
import com.obretia.valvirix.base.model.SortOptionLabel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.SearchApi;
import api.StoreApi;
import common.BaseViewModel;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppPreferences;
import utils.NetworkUtils;
import xe.SearchResultAdapter;

/**
 * The product search: the typed text (or a category) with the chosen sort and filters, page by
 * page from the store server; cart changes from the result list; and the request for a product
 * the search did not find. Without a network the no-network state shows; a failed answer shows
 * the error and no results.
 */
public class SearchViewModel extends BaseViewModel {

    /**
     * Holds the last search answer, or null after a failed search; onSearchResult treats null as
     * the empty state.
     */
    private final MutableLiveData<AlgoliaResponse> searchResult = new MutableLiveData<>();
    /**
     * Set to the query each time a search request is sent, before the answer arrives.
     */
    private final MutableLiveData<String> searchQuery = new MutableLiveData<>();
    /**
     * Hits of every page loaded so far; a fresh search or clearResults empties it, and
     * onSearchResult appends to it.
     */
    private final ArrayList<AlgoliaHitResults> results = new ArrayList<>();
    /**
     * Each map's key is an attribute and each listed value becomes one key:"value" clause in the
     * filters parameter.
     */
    private ArrayList<Map<String, ArrayList<String>>> selectedFilters = new ArrayList<>();
    private List<SortOptionLabel> sortOptions = new ArrayList<>();
    private SortOptionLabel selectedSort = new SortOptionLabel();
    private SearchListener listener;
    private AppPreferences preferences;
    /**
     * The only search call in flight; it is cancelled before a newer one is enqueued, so an older
     * answer cannot land after a newer one.
     */
    private Call<AlgoliaResponse> searchJob;
    /**
     * Replaced by every non-null answer; when it is empty, facets are disabled.
     */
    private Map<String, Map<String, String>> facetList = new HashMap<>();
    /**
     * Text that opens the filters parameter, before the selectedFilters clauses.
     */
    private String filterQuery = "";
    private String categoryName = "";
    private String sessionToken;
    private boolean sortApplied;
    private boolean genericSearch;
    private boolean fromCategory;
    private boolean sameSession = true;
    private boolean productsLoaded;
    private boolean cartLoaded;
    /**
     * True while a next-page request is out, so the scroll listener does not enqueue the same page
     * twice.
     */
    private boolean loadingMore;
    private boolean noResults;
    private boolean addToCart;
    /**
     * Zero-based page number sent as the page parameter.
     */
    private int pageIndex;
    private long totalHits;
    /**
     * Set by saveSelectedProduct or setProductCode; setAddToCart looks this code up in the
     * results.
     */
    private int productCode;
    /**
     * A value of -1 means no result row is redrawn after a cart update.
     */
    private int updatedPosition = -1;
    /**
     * Page size sent as hitsPerPage; loadSku changes it for all later searches.
     */
    private int hitsPerPage = 20;
    private TextWatcher textWatcher;
    private SearchResultAdapter adapter;

    public SearchViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Reads the access token into sessionToken, then has the screen set up its search action,
     * create the text watcher and reflect the network state.
     */
    public void init(SearchListener listener, AppPreferences preferences) {
        this.listener = listener;
        this.preferences = preferences;
        sessionToken = preferences.getAccessToken();
        listener.setupSearchAction();
        textWatcher = listener.createSearchTextWatcher();
        listener.onNetworkStateChanged();
    }

    /** The watcher the search field reports its edits to; null until init. */
    public TextWatcher getTextWatcher() {
        return textWatcher;
    }

    public MutableLiveData<AlgoliaResponse> getSearchResult() {
        return searchResult;
    }

    public MutableLiveData<String> getSearchQuery() {
        return searchQuery;
    }

    @Override
    public void retry() {
        listener.onNetworkStateChanged();
        performSearch(false);
    }

    /** Searches the typed text (or the category); with loadMore the next page is added to the list. */
    public void performSearch(boolean loadMore) {
        // Before init there is no screen to read the text from, so nothing is sent.
        if (listener == null) {
            return;
        }
        // A category search sends the category name instead of the typed text; text of only spaces
        // trims to empty and sends no request.
        String query = fromCategory ? categoryName : listener.getSearchText().trim();
        if (query.isEmpty()) {
            return;
        }
        // When offline, only the screen's network state is updated; the page index and results
        // stay as they were.
        if (!NetworkUtils.isNetworkAvailable(listener.getContext())) {
            listener.onNetworkStateChanged();
            return;
        }
        // A fresh search resets the page and drops old hits before the request, so its answer is
        // not appended to an earlier query's results.
        if (!loadMore) {
            pageIndex = 0;
            results.clear();
            listener.showSearchLoading();
        }
        loadingMore = loadMore;
        searchQuery.setValue(query);
        if (searchJob != null) {
            // Retrofit reports a cancelled enqueued call through onFailure with isCanceled true,
            // which is skipped below, so cancelling shows no error.
            searchJob.cancel();
        }
        searchJob = ApiClient.create(StoreApi.class).getProducts(searchParams(query));
        searchJob.enqueue(new Callback<AlgoliaResponse>() {
            @Override
            public void onResponse(@NonNull Call<AlgoliaResponse> call, @NonNull Response<AlgoliaResponse> response) {
                // Needs both a 2xx status and a body; anything else takes the failure path.
                if (response.isSuccessful() && response.body() != null) {
                    searchResult.setValue(response.body());
                } else {
                    onSearchFailed();
                }
            }

            @Override
            public void onFailure(@NonNull Call<AlgoliaResponse> call, @NonNull Throwable t) {
                if (!call.isCanceled()) {
                    onSearchFailed();
                }
            }
        });
    }

    /**
     * Setting null makes onSearchResult, when it gets this value, show the empty state after the
     * error.
     */
    private void onSearchFailed() {
        listener.setResultsLoading(false);
        listener.showError(getApplication().getString(R.string.oops_something_went_wrong_msg));
        searchResult.setValue(null);
    }

    /**
     * Example: query "abc" on page 1 with the sort value "s" and selectedFilters [{brand:[A,B]}]
     * gives query=abc, page=1, hitsPerPage=20, index=s, filters=brand:"A" AND brand:"B".
     */
    private Map<String, String> searchParams(String query) {
        Map<String, String> params = new HashMap<>();
        params.put("query", query);
        params.put("page", String.valueOf(pageIndex));
        params.put("hitsPerPage", String.valueOf(hitsPerPage));
        // A null or empty sort value sends no index parameter.
        if (selectedSort != null && selectedSort.getValue() != null && !selectedSort.getValue().isEmpty()) {
            params.put("index", selectedSort.getValue());
        }
        // A null filterQuery counts as empty, so the first clause gets no leading AND.
        StringBuilder filters = new StringBuilder(filterQuery == null ? "" : filterQuery);
        for (Map<String, ArrayList<String>> filter : selectedFilters) {
            for (Map.Entry<String, ArrayList<String>> entry : filter.entrySet()) {
                for (String value : entry.getValue()) {
                    // " AND " is added only after the builder has text, joining every value of
                    // every map in one flat conjunction.
                    filters.append(filters.length() > 0 ? " AND " : "").append(entry.getKey()).append(":\"").append(value).append('"');
                }
            }
        }
        // With neither filterQuery nor selected values, no filters parameter is sent.
        if (filters.length() > 0) {
            params.put("filters", filters.toString());
        }
        return params;
    }

    /** An answer of the search: its count and list, or the empty state. */
    public void onSearchResult(AlgoliaResponse response) {
        // The flag is read before it is cleared, so showSearchResults learns whether this answer
        // was a next page.
        boolean moreLoaded = loadingMore;
        loadingMore = false;
        listener.setResultsLoading(false);
        listener.setCartVisible(false);
        // A null answer, as set after a failure, marks no results and shows the empty state
        // without touching the list.
        if (response == null) {
            noResults = true;
            listener.setEmptyState(true);
            return;
        }
        // A missing hit count becomes 0, which stops paging because results.size() < 0 is never
        // true.
        totalHits = response.getNbHits() != null ? response.getNbHits() : 0;
        facetList = response.getFacetList() != null ? response.getFacetList() : new HashMap<>();
        if (response.getAlgoliaHitList() != null) {
            // Hits are appended, so page 2 follows page 1 in the list.
            results.addAll(response.getAlgoliaHitList());
        }
        productsLoaded = true;
        // Judged on the whole list, so an empty later page keeps the earlier hits on screen.
        noResults = results.isEmpty();
        if (noResults) {
            listener.setEmptyState(true);
            listener.showNoResults();
            return;
        }
        listener.showResultCount(response);
        // The screen gets a copy of the list, and its adapter is kept for the later redraw calls.
        adapter = listener.showSearchResults(new ArrayList<>(results), null, moreLoaded);
    }

    public void onSearchQuery(String query) {
        // The request-product button shows only when the last search found nothing and the query
        // is not empty.
        listener.setRequestProductVisible(noResults && query != null && !query.isEmpty());
    }

    public void clearResults() {
        // A cancelled call fails with isCanceled set, so it shows no error; searchResult keeps its
        // last value.
        if (searchJob != null) {
            searchJob.cancel();
        }
        results.clear();
        pageIndex = 0;
        totalHits = 0;
        noResults = false;
        listener.setCartVisible(false);
    }

    public Call<AlgoliaResponse> getSearchJob() {
        return searchJob;
    }

    /** Loads the next page when the list is scrolled to its end and more results exist. */
    public RecyclerView.OnScrollListener getPaginationListener() {
        // Example: with 20 results, totalHits 45 and item 19 visible while scrolling down,
        // pageIndex becomes 1 and page 1 is loaded; at 45 results paging stops.
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Upward or sideways scrolls, and layouts other than LinearLayoutManager, never
                // load more.
                if (!(layoutManager instanceof LinearLayoutManager) || dy <= 0) {
                    return;
                }
                int last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                if (last >= results.size() - 1 && results.size() < totalHits && !loadingMore) {
                    pageIndex++;
                    performSearch(true);
                }
            }
        };
    }

    public void applySort(SortOptionLabel option, boolean applied) {
        // A null option becomes a new SortOptionLabel; the search restarts at page 0 either way.
        selectedSort = option == null ? new SortOptionLabel() : option;
        sortApplied = applied;
        performSearch(false);
    }

    public void clearFilters() {
        // Only filterQuery is cleared; the values in selectedFilters still go into the next
        // request.
        filterQuery = "";
        performSearch(false);
    }

    public void refreshResults() {
        // A changed session or nothing loaded yet needs a new search; otherwise the existing rows
        // are only redrawn.
        if (!sameSession || !productsLoaded) {
            performSearch(false);
        } else if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** Adds the product from the result list to the cart (or changes its quantity there). */
    public void setAddToCart(boolean addToCart) {
        this.addToCart = addToCart;
        // Example: the saved code's hit has cart quantity 0, so adding sends 1 and removing sends
        // 0; a code not in the results sends 1, and when several hits match, the last one wins.
        int quantity = 1;
        for (AlgoliaHitResults result : results) {
            if (result.getProductCode() == productCode) {
                quantity = addToCart ? Math.max(1, result.getCartQuantity()) : result.getCartQuantity();
            }
        }
        updateCart(productCode, quantity);
    }

    public void updateOrderedProduct(MStarProductDetails product, boolean refresh) {
        // Sends the product's cart quantity as it is, even 0.
        updateCart(product.getProductCode(), product.getCartQuantity());
    }

    public void addOrderedProduct(MStarProductDetails product, boolean refresh) {
        // Sends at least 1, so adding a product with quantity 0 puts one in the cart.
        updateCart(product.getProductCode(), Math.max(1, product.getCartQuantity()));
    }

    private void updateCart(int code, int quantity) {
        // Loading starts here and finishes in both callbacks, so the indicator never stays on
        // after an answer or failure.
        listener.onLoadingStarted();
        ApiClient.create(StoreApi.class).updateCart(code, quantity).enqueue(new Callback<MStarBasicResponseTemplateModel>() {
            @Override
            public void onResponse(@NonNull Call<MStarBasicResponseTemplateModel> call, @NonNull Response<MStarBasicResponseTemplateModel> response) {
                listener.onLoadingFinished();
                // Any 2xx status counts as success, whatever the body holds.
                if (response.isSuccessful()) {
                    cartLoaded = true;
                    if (adapter != null && updatedPosition >= 0) {
                        adapter.notifyItemChanged(updatedPosition);
                    }
                    listener.onCartUpdated();
                } else {
                    listener.showError(getApplication().getString(R.string.oops_something_went_wrong_msg));
                }
            }

            @Override
            public void onFailure(@NonNull Call<MStarBasicResponseTemplateModel> call, @NonNull Throwable t) {
                listener.onLoadingFinished();
                listener.showError(getApplication().getString(R.string.oops_something_went_wrong_msg));
            }
        });
    }

    /** Loads the first products for the order-by-prescription cart, count at a time. */
    public void loadSku(int count) {
        // The new page size stays for later searches until it is changed again.
        hitsPerPage = count;
        performSearch(false);
    }

    public void saveSelectedProduct(AlgoliaHitResults product) {
        // Must run before setAddToCart, which looks this code up.
        productCode = product.getProductCode();
    }

    public void submitProductRequest(String patientName, String medicineName, String phoneNumber) {
        listener.onLoadingStarted();
        // The outcome goes through showMessage rather than showError: the sent text on a 2xx
        // status, else the error text.
        ApiClient.create(SearchApi.class).requestProduct(patientName, medicineName, phoneNumber).enqueue(new Callback<MStarBasicResponseTemplateModel>() {
            @Override
            public void onResponse(@NonNull Call<MStarBasicResponseTemplateModel> call, @NonNull Response<MStarBasicResponseTemplateModel> response) {
                listener.onLoadingFinished();
                listener.showMessage(getApplication().getString(response.isSuccessful() ? R.string.text_product_request_sent
                        : R.string.oops_something_went_wrong_msg));
            }

            @Override
            public void onFailure(@NonNull Call<MStarBasicResponseTemplateModel> call, @NonNull Throwable t) {
                listener.onLoadingFinished();
                listener.showMessage(getApplication().getString(R.string.oops_something_went_wrong_msg));
            }
        });
    }

    /** The filter sheet was closed without applying: the current results stay. */
    public void cancelProductRequest() {
        // Only hides the results loading state; nothing is searched again.
        listener.setResultsLoading(false);
    }

    public void onSortClick() {
        listener.showSortDialog();
    }

    public void onFilterClick() {
        listener.showFilterDialog();
    }

    /** The upload-prescription banner starts the prescription order. */
    public void onBannerClick() {
        listener.openPrescriptionFlow();
    }

    public void onRequestProductClick() {
        listener.onRequestProductClick();
    }

    public boolean isRequestProductEnabled() {
        // Hidden for generic searches even when nothing was found.
        return noResults && !genericSearch;
    }

    public boolean isFacetEnabled() {
        // Reflects the facets of the last non-null answer.
        return !facetList.isEmpty();
    }

    public boolean isBannerHidden() {
        // The banner is hidden for category and generic searches.
        return fromCategory || genericSearch;
    }

    public Map<String, Map<String, String>> getFacetList() {
        return facetList;
    }

    public ArrayList<Map<String, ArrayList<String>>> getSelectedFilters() {
        return selectedFilters;
    }

    public String getFilterQuery() {
        return filterQuery;
    }

    public void setFilterQuery(String filterQuery) {
        this.filterQuery = filterQuery;
    }

    public List<SortOptionLabel> getSortOptions() {
        return sortOptions;
    }

    public void setSortOptions(List<SortOptionLabel> sortOptions) {
        this.sortOptions = sortOptions;
    }

    public void setSelectedSort(SortOptionLabel selectedSort) {
        this.selectedSort = selectedSort;
    }

    public boolean isSortApplied() {
        return sortApplied;
    }

    public void setSortApplied(boolean sortApplied) {
        this.sortApplied = sortApplied;
    }

    public boolean isGenericSearch() {
        return genericSearch;
    }

    public void setGenericSearch(boolean genericSearch) {
        this.genericSearch = genericSearch;
    }

    public boolean isFromCategory() {
        return fromCategory;
    }

    public void setFromCategory(boolean fromCategory) {
        this.fromCategory = fromCategory;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setSameSession(boolean sameSession) {
        // After a session change the token is read again, but only once init has supplied the
        // preferences.
        this.sameSession = sameSession;
        if (!sameSession && preferences != null) {
            sessionToken = preferences.getAccessToken();
        }
    }

    public void setProductsLoaded(boolean productsLoaded) {
        this.productsLoaded = productsLoaded;
    }

    public void setCartLoaded(boolean cartLoaded) {
        this.cartLoaded = cartLoaded;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setTotalHits(long totalHits) {
        this.totalHits = totalHits;
    }

    public void setProductCode(int productCode) {
        this.productCode = productCode;
    }

    public void setUpdatedPosition(int updatedPosition) {
        this.updatedPosition = updatedPosition;
    }

    /** What the search screen does for its view model. */
    public interface SearchListener {
        Context getContext();

        void setupSearchAction();

        TextWatcher createSearchTextWatcher();

        void showSortDialog();

        void showFilterDialog();

        void showResultCount(AlgoliaResponse response);

        void setEmptyState(boolean isEmptyResult);

        void showNoResults();

        void showSearchLoading();

        void setResultsLoading(boolean isLoading);

        /**
         * The adapter returned here is kept for notifyItemChanged and notifyDataSetChanged; this
         * class always passes null as ordersList.
         */
        SearchResultAdapter showSearchResults(List<AlgoliaHitResults> results, List<MStarProductDetails> ordersList, boolean moreResultsLoading);

        void setBannerHidden(boolean hide);

        boolean isSearchDisabled();

        String getSearchText();

        void setRequestProductVisible(boolean isVisible);

        void onRequestProductClick();

        void onCartUpdated();

        void openMostSellingProducts();

        void onLoadingStarted();

        void onLoadingFinished();

        void onMaxLimitReached();

        void showError(String message);

        void onNetworkStateChanged();

        void openGenericSearch();

        void onCategoryClick(String categoryName);

        void showMessage(String message);

        void openPrescriptionFlow();

        void setCartVisible(boolean isGoneTrue);

        void onCartClick();
    }
}
