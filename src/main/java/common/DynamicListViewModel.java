/*
 * Pages through one section of a dynamic page for the stored home pin code and publishes the
 * growing list through sectionDetails. loadSection resets the paging state and fetches page 1,
 * then the scroll listener calls loadNextPage until loadedPage reaches the page count the server
 * reports. Only the call held in pageCall may change state, so a replaced call's late answer is
 * dropped. Failures set the loading, network and API flags inherited from BaseViewModel.
 */
package common;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.kModels.SectionDetails;
import com.caldebex.valvirix.kModels.TemplateDetails;
import com.obretia.valvirix.base.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

import api.DynamicPageApi;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppPreferences;

/**
 * View model of a list page of one dynamic page's section: loads the section's products for the
 * selected pin code a page at a time; each page that comes adds its items, and the section is
 * handed on with all the items so far. The list's scroll listener asks for the next page near its end.
 */
public class DynamicListViewModel extends BaseViewModel {

    private final MutableLiveData<SectionDetails> sectionDetails = new MutableLiveData<>();
    private final List<TemplateDetails> items = new ArrayList<>();
    private String pageId;
    private String sectionId;
    /**
     * With loadedPage 0 and pages 1, the first loadNextPage passes its guard and asks for page 1.
     */
    private int loadedPage;
    private int pages = 1;
    private boolean loadingPage;
    private Call<SectionDetails> pageCall;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            // Pages when the last visible row is within two of the end: with 20 items, from
            // position 18 on. Other layout managers never page.
            if (manager instanceof LinearLayoutManager
                    && ((LinearLayoutManager) manager).findLastVisibleItemPosition() >= manager.getItemCount() - 2) {
                loadNextPage();
            }
        }
    };

    public DynamicListViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<SectionDetails> getSectionDetails() {
        return sectionDetails;
    }

    public RecyclerView.OnScrollListener getScrollListener() {
        return scrollListener;
    }

    /** Loads the section's first page. */
    public void loadSection(String pageId, String sectionId) {
        this.pageId = pageId;
        this.sectionId = sectionId;
        // Cancelling and clearing pageCall makes the old callback fail its identity check, so its
        // answer cannot append to the new section's list.
        if (pageCall != null) {
            pageCall.cancel();
            pageCall = null;
        }
        // Cleared so the fresh first page passes the guard even if a cancelled call was still
        // loading.
        loadingPage = false;
        items.clear();
        loadedPage = 0;
        pages = 1;
        loadNextPage();
    }

    /** Loads the next page while there is one and none is on its way. */
    public void loadNextPage() {
        // Stops when no section is set, a page is in flight, or all pages came: after page 3 of 3,
        // 3 >= 3.
        if (sectionId == null || loadingPage || loadedPage >= pages) {
            return;
        }
        loadingPage = true;
        getLoading().setValue(true);
        getNetworkError().setValue(false);
        getApiError().setValue(false);
        String pincode = AppPreferences.getInstance(getApplication()).getHomePincode();
        pageCall = ApiClient.create(DynamicPageApi.class).getSection(pageId, sectionId, pincode, loadedPage + 1);
        pageCall.enqueue(new Callback<SectionDetails>() {
            @Override
            public void onResponse(Call<SectionDetails> call, Response<SectionDetails> response) {
                // Drops answers from any call other than the current one.
                if (call != pageCall) {
                    return;
                }
                loadingPage = false;
                SectionDetails section = response.body();
                if (!response.isSuccessful() || section == null) {
                    // loadedPage stays unchanged, so the next scroll asks for the same page again.
                    onApiError(response.code(), response.message());
                    return;
                }
                getLoading().setValue(false);
                // The server's page and page count replace the local counters.
                loadedPage = section.getPage();
                pages = section.getPages();
                if (section.getItems() != null) {
                    items.addAll(section.getItems());
                }
                // Publishes a copy, so observers never hold the list this model keeps appending
                // to.
                sectionDetails.setValue(new SectionDetails(section.getId(), section.getTitle(), loadedPage, pages, new ArrayList<>(items)));
            }

            @Override
            public void onFailure(Call<SectionDetails> call, Throwable t) {
                if (call != pageCall) {
                    return;
                }
                loadingPage = false;
                getLoading().setValue(false);
                getNetworkError().setValue(true);
            }
        });
    }
}
