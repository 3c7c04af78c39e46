/*
 * Pages a product list from the store server and hands it to the screen through Listener. init
 * must run first: it stores the preferences and listener, and loadProducts does nothing until
 * then. loadProducts builds the query from the list type, page, sort and filters; a successful
 * answer goes into algoliaResponse, and onAlgoliaResponse appends its hits and rebinds the whole
 * list. clearList is set by retry, applySort and a full cart refresh, and makes the next load
 * start over at page 0; the scroll listener raises page for the next request, and a failed load
 * lowers it back.
 */
package ff;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.model.AlgoliaHitResults;
import com.obretia.valvirix.base.model.AlgoliaResponse;
import com.obretia.valvirix.base.model.MstarBanner;
import com.obretia.valvirix.base.model.SortOptionLabel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.StoreApi;
import cart.CartHelper;
import common.BaseViewModel;
import kotlin.jvm.internal.Reflection;
import model.CartState;
import org.koin.core.context.GlobalContext;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppPreferences;
import xe.ProductAdapter;

/**
 * The products of a category (or of a brand within one), page by page from the store server,
 * with the chosen sort and filters. Without a network or with a failed answer the screen shows a
 * message and keeps what it had.
 */
public class CategoryViewModel extends BaseViewModel {

    /**
     * Holds each successful answer; it is onAlgoliaResponse that appends the answer's hits to the
     * list.
     */
    private final MutableLiveData<AlgoliaResponse> algoliaResponse = new MutableLiveData<>();
    /**
     * Every hit loaded since the last clear, in page order; its size is compared with totalHits
     * and with the last visible row to decide on another page.
     */
    private final ArrayList<AlgoliaHitResults> products = new ArrayList<>();
    private Listener listener;
    private AppPreferences preferences;
    private AlgoliaResponse lastAlgoliaResponse;
    /**
     * Returned by bindProducts and handed back on the next bind; it is null after a clear.
     */
    private ProductAdapter productAdapter;
    private List<SortOptionLabel> sortOptionList = new ArrayList<>();
    /**
     * An empty label means no sort, because params sends index only for a non-empty value.
     */
    private SortOptionLabel selectedSortOption = new SortOptionLabel();
    private ArrayList<Map<String, ArrayList<String>>> selectedFilters = new ArrayList<>();
    /**
     * Facet names mapped to their values, from the latest answer that had any; its keys go to
     * bindProducts as the attribute list.
     */
    private Map<String, Map<String, String>> facetMap = new HashMap<>();
    private List<String> subCategoryList = new ArrayList<>();
    /**
     * Re-read from the preferences at init and again on every load.
     */
    private String hyperLocalTagPinCode;
    /**
     * When empty, no filters param is sent.
     */
    private String filterQuery = "";
    private String categoryName = "";
    private String brandName = "";
    /**
     * "BRAND" asks by brand name and anything else by categoryId; "CATEGORY" with an empty name
     * also fetches the name.
     */
    private String listType = "";
    private int categoryId;
    /**
     * Zero-based page number sent to the server; the scroll listener raises it before a load and a
     * failed load lowers it again, never below 0.
     */
    private int page;
    /**
     * Hit count of the latest answer, 0 when the answer gave none; at 0 the scroll listener asks
     * for no further pages.
     */
    private long totalHits;
    /**
     * Chooses what getCart does: redraw the current list, or reload it from page 0.
     */
    private boolean cartUpdateOnly;
    /**
     * Set to start over, and reset only in onAlgoliaResponse, so after a failed load the next load
     * still clears.
     */
    private boolean clearList;
    /**
     * True from the start of a load until its answer or failure arrives; it keeps the scroll
     * listener from asking for two pages at once.
     */
    private boolean loading;

    public CategoryViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The listener and preferences are stored before handleIntentExtras is called, so anything
     * that call triggers already finds them.
     */
    public void init(AppPreferences preferences, Listener listener) {
        this.preferences = preferences;
        this.listener = listener;
        hyperLocalTagPinCode = preferences.getSelectedPincode();
        listener.handleIntentExtras();
    }

    @Override
    public void retry() {
        // Marks the list to start over, so the retried load asks for page 0 rather than repeating
        // the current page.
        clearList = true;
        loadProducts();
    }

    /** Loads the first page (after clearList) or the next one. */
    public void loadProducts() {
        // Nothing can be reported before init; this check also covers preferences, which init sets
        // together with the listener.
        if (listener == null) {
            return;
        }
        // Without a network, the message shows and nothing is requested; list, page and clearList
        // stay as they were.
        if (!listener.isPermissionGranted()) {
            listener.showSnackbar(getApplication().getString(R.string.text_no_connection));
            return;
        }
        // When starting over, the adapter is dropped as well, so the next bind receives null in
        // its place.
        if (clearList) {
            products.clear();
            page = 0;
            productAdapter = null;
        }
        hyperLocalTagPinCode = preferences.getSelectedPincode();
        loading = true;
        listener.setLoaderVisible(true);
        listener.setSearchText(getSearchTerm());
        // The name is fetched alongside the products, not before them, and the title is set again
        // when the name arrives.
        if ("CATEGORY".equals(listType) && categoryName.isEmpty()) {
            loadCategoryName();
        }
        // The call is enqueued, so the answer comes back later on a callback; meanwhile loading
        // holds off the scroll listener.
        ApiClient.create(StoreApi.class).getProducts(params()).enqueue(new Callback<AlgoliaResponse>() {
            @Override
            public void onResponse(@NonNull Call<AlgoliaResponse> call, @NonNull Response<AlgoliaResponse> response) {
                loading = false;
                listener.setLoaderVisible(false);
                // A success only publishes the answer; the list grows once onAlgoliaResponse is
                // called with it.
                if (response.isSuccessful() && response.body() != null) {
                    algoliaResponse.setValue(response.body());
                } else {
                    // Takes back the raise the scroll listener made, so the next scroll asks for
                    // the same page again; page 0 stays 0.
                    if (page > 0) {
                        page--;
                    }
                    listener.showSnackbar(getApplication().getString(R.string.oops_something_went_wrong_msg));
                }
            }

            // A network error is handled like an unsuccessful answer: the page is rolled back, the
            // loader hidden and the generic message shown.
            @Override
            public void onFailure(@NonNull Call<AlgoliaResponse> call, @NonNull Throwable t) {
                loading = false;
                if (page > 0) {
                    page--;
                }
                listener.setLoaderVisible(false);
                listener.showSnackbar(getApplication().getString(R.string.oops_something_went_wrong_msg));
            }
        });
    }

    /** A category opened without its name (a home tile's link) takes it from the server. */
    private void loadCategoryName() {
        ApiClient.create(StoreApi.class).getCategories(String.valueOf(categoryId)).enqueue(new Callback<com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel>() {
            @Override
            public void onResponse(@NonNull Call<com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel> call,
                                   @NonNull Response<com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel> response) {
                // The name is taken only if it is still empty when the answer arrives, so a name
                // set in the meantime is kept; only the first category is read.
                if (response.body() != null && response.body().getResult() != null && response.body().getResult().getCategories() != null
                        && !response.body().getResult().getCategories().isEmpty() && categoryName.isEmpty()) {
                    categoryName = String.valueOf(response.body().getResult().getCategories().get(0).getName());
                    listener.setSearchText(getSearchTerm());
                }
            }

            // A failed lookup leaves the name empty, so the next load of a CATEGORY list tries
            // again.
            @Override
            public void onFailure(@NonNull Call<com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel> call, @NonNull Throwable t) {
            }
        });
    }

    /**
     * Example: a category list with categoryId 12 on page 2, with an empty sort and no filters,
     * gives only category_id=12 and page=2.
     */
    private Map<String, String> params() {
        Map<String, String> params = new HashMap<>();
        // A BRAND list sends brand instead of category_id, never both.
        if ("BRAND".equals(listType)) {
            params.put("brand", brandName);
        } else {
            params.put("category_id", String.valueOf(categoryId));
        }
        params.put("page", String.valueOf(page));
        if (selectedSortOption != null && selectedSortOption.getValue() != null && !selectedSortOption.getValue().isEmpty()) {
            params.put("index", selectedSortOption.getValue());
        }
        if (filterQuery != null && !filterQuery.isEmpty()) {
            params.put("filters", filterQuery);
        }
        return params;
    }

    /** An answer: its products join the list, which the screen binds again. */
    public void onAlgoliaResponse(AlgoliaResponse response) {
        // A null answer changes nothing, clearList included.
        if (response == null) {
            return;
        }
        lastAlgoliaResponse = response;
        clearList = false;
        // A missing count becomes 0, which stops further pages until a later answer gives a count.
        totalHits = response.getNbHits() != null ? response.getNbHits() : 0;
        // An answer without facets keeps the previous ones.
        if (response.getFacetList() != null) {
            facetMap = response.getFacetList();
        }
        if (response.getAlgoliaHitList() != null) {
            // Hits are appended; only a clear before the load makes this the first page.
            products.addAll(response.getAlgoliaHitList());
        }
        listener.setFilterBarVisible(false);
        listener.setSortBarVisible(false);
        // The screen gets copies of the list and of the facet names, plus an empty banner list;
        // the adapter it returns is kept for the next bind and for getCart's redraw.
        productAdapter = listener.bindProducts(new ArrayList<>(products), productAdapter, new ArrayList<>(facetMap.keySet()),
                categoryName, new ArrayList<MstarBanner>(), subCategoryList);
    }

    /** Loads the next page when the list is scrolled to its end and more products exist. */
    public RecyclerView.OnScrollListener getScrollListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Asks for more only when scrolling down with no load running, with fewer products
                // loaded than totalHits, and with the last product visible. Example: with 20 of 45
                // loaded and last visible position 19, page goes from 0 to 1 and loadProducts
                // runs; at 45 of 45 it stops. Any layout manager other than a LinearLayoutManager
                // never pages.
                if (layoutManager instanceof LinearLayoutManager && dy > 0 && !loading && products.size() < totalHits
                        && ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() >= products.size() - 1) {
                    page++;
                    loadProducts();
                }
            }
        };
    }

    public void applySort(SortOptionLabel option) {
        // A null option becomes an empty label, which params treats as no sort; the list then
        // restarts from page 0.
        selectedSortOption = option == null ? new SortOptionLabel() : option;
        clearList = true;
        loadProducts();
    }

    /** The filter sheet was closed without applying: the list stays as it is. */
    public void cancelFilter() {
        listener.setFilterBarVisible(false);
    }

    /** The medicine cart; with isCartUpdateOnly the list is only redrawn, otherwise it reloads. */
    public CartState getCart() {
        // Redraw only: the current adapter repaints the items it has, and no request is made.
        if (cartUpdateOnly) {
            if (productAdapter != null) {
                productAdapter.notifyDataSetChanged();
            }
        } else {
            clearList = true;
            loadProducts();
        }
        // The cart helper comes from the Koin global context; the result is whatever its LiveData
        // holds right now, which is null if no value has been set yet.
        CartHelper cartHelper = GlobalContext.INSTANCE.get().get(Reflection.getOrCreateKotlinClass(CartHelper.class), null, null);
        return cartHelper.getCartLiveData().getValue();
    }

    /** The title the screen shows: the brand, else the category. */
    public String getSearchTerm() {
        // Example: a BRAND list with a brand name shows that name; with an empty brand name it
        // falls back to categoryName, and any other list type always shows categoryName.
        return "BRAND".equals(listType) && !brandName.isEmpty() ? brandName : categoryName;
    }

    public String getHyperLocalTagPinCode() {
        return hyperLocalTagPinCode;
    }

    public boolean isCartUpdateOnly() {
        return cartUpdateOnly;
    }

    public void setCartUpdateOnly(boolean cartUpdateOnly) {
        this.cartUpdateOnly = cartUpdateOnly;
    }

    public boolean isClearList() {
        return clearList;
    }

    public void setClearList(boolean clearList) {
        this.clearList = clearList;
    }

    public ArrayList<Map<String, ArrayList<String>>> getSelectedFilters() {
        return selectedFilters;
    }

    public ProductAdapter getProductAdapter() {
        return productAdapter;
    }

    public MutableLiveData<AlgoliaResponse> getAlgoliaResponse() {
        return algoliaResponse;
    }

    public AlgoliaResponse getLastAlgoliaResponse() {
        return lastAlgoliaResponse;
    }

    public void setLastAlgoliaResponse(AlgoliaResponse lastAlgoliaResponse) {
        this.lastAlgoliaResponse = lastAlgoliaResponse;
    }

    public List<SortOptionLabel> getSortOptionList() {
        return sortOptionList;
    }

    public void setSortOptionList(List<SortOptionLabel> sortOptionList) {
        this.sortOptionList = sortOptionList;
    }

    /**
     * Returns the same list as getSortOptionList.
     */
    public List<SortOptionLabel> getSortOptions() {
        return sortOptionList;
    }

    public SortOptionLabel getSelectedSortOption() {
        return selectedSortOption;
    }

    public void setSelectedSortOption(SortOptionLabel selectedSortOption) {
        this.selectedSortOption = selectedSortOption;
    }

    public String getFilterQuery() {
        return filterQuery;
    }

    public void setFilterQuery(String filterQuery) {
        this.filterQuery = filterQuery;
    }

    public Map<String, Map<String, String>> getFacetMap() {
        return facetMap;
    }

    /** The category the filter sheet narrows; null for a brand list. */
    public String getFilterCategory() {
        return "BRAND".equals(listType) ? null : categoryName;
    }

    public List<String> getFilterSubCategories() {
        return subCategoryList;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getListType() {
        return listType;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public List<String> getSubCategoryList() {
        return subCategoryList;
    }

    public void setSubCategoryList(List<String> subCategoryList) {
        this.subCategoryList = subCategoryList;
    }

    /** What the category screen does for its view model. */
    public interface Listener {
        Context getContext();

        void setLoaderVisible(boolean visible);

        String getSearchTerm();

        boolean isPermissionGranted();

        void showProgress();

        void hideProgress();

        void setEmptyViewVisible(boolean visible);

        void setFilterBarVisible(boolean visible);

        void setSortBarVisible(boolean visible);

        /**
         * Receives the full list every time, not just the new page, along with the adapter from
         * the previous bind (null after a clear); the adapter it returns is the one kept.
         */
        ProductAdapter bindProducts(List<AlgoliaHitResults> searchResults, ProductAdapter currentAdapter, List<String> attributeList,
                                    String title, List<MstarBanner> banners, List<String> subcategoryList);

        void setSearchText(String query);

        void navigateHome();

        void handleIntentExtras();

        void showSnackbar(String result);

        void navigateToBrand(String brandName, String categoryName, List<String> subCategoryList);
    }
}
