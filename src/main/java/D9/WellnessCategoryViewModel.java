/*
 * Loads the wellness categories for the ids the screen passes to init and fills the category list
 * in the binding. init stores its collaborators and starts loadCategories. The request's outcome
 * is posted to templateLiveData: the body on success, and null on an HTTP error or a transport
 * failure. The screen feeds that value back into onTemplateResponse, which sets the error flag or
 * builds the list. retry repeats the same load. The listener is used without null checks, so init
 * must run first.
 */
package D9;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel;
import com.obretia.valvirix.base.model.MStarCategory;

import java.util.List;

import api.StoreApi;
import common.BaseViewModel;
import q8.CategoryListHandler;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import s8.WellnessViewAllBinding;
import utils.AppPreferences;

/**
 * Loads the wellness categories whose ids the screen was given and lists them. Without a network
 * the network error shows; a failed answer the API error; an answer with no categories the empty
 * view; retry loads again.
 */
public class WellnessCategoryViewModel extends BaseViewModel {

    public interface TemplateListener {
        AppPreferences getLifecycleOwnerFactory();

        void setLoadingVisible(boolean visible);

        boolean isNetworkAvailable();

        void showLoading();

        void hideLoading();

        void showContent(boolean visible);
    }

    /**
     * Holds the response body on success and null on any failure, so the consumer cannot tell an
     * HTTP error from a lost connection.
     */
    private final MutableLiveData<MStarBasicResponseTemplateModel> templateLiveData = new MutableLiveData<>();
    private WellnessViewAllBinding binding;
    private TemplateListener listener;
    private CategoryListHandler.CategoryListener categoryListener;
    /**
     * Sent as given, with null sent as "".
     */
    private String categoryIds;

    public WellnessCategoryViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<MStarBasicResponseTemplateModel> getTemplateLiveData() {
        return templateLiveData;
    }

    public void init(WellnessViewAllBinding binding, TemplateListener listener, CategoryListHandler.CategoryListener categoryListener, String categoryIds) {
        this.binding = binding;
        this.listener = listener;
        this.categoryListener = categoryListener;
        this.categoryIds = categoryIds;
        loadCategories();
    }

    @Override
    public void retry() {
        loadCategories();
    }

    private void loadCategories() {
        // Both error flags are cleared first, so an error from an earlier attempt disappears when
        // a retry starts.
        getNetworkError().setValue(false);
        getApiError().setValue(false);
        // With no network, no request is sent: only the network error is set and the loading view
        // hidden.
        if (!listener.isNetworkAvailable()) {
            getNetworkError().setValue(true);
            listener.setLoadingVisible(false);
            return;
        }
        listener.setLoadingVisible(true);
        listener.showLoading();
        ApiClient.create(StoreApi.class).getCategories(categoryIds == null ? "" : categoryIds)
                .enqueue(new Callback<MStarBasicResponseTemplateModel>() {
                    @Override
                    public void onResponse(Call<MStarBasicResponseTemplateModel> call, Response<MStarBasicResponseTemplateModel> response) {
                        // An unsuccessful HTTP answer is posted as null, which onTemplateResponse
                        // treats like a transport failure.
                        templateLiveData.setValue(response.isSuccessful() ? response.body() : null);
                    }

                    @Override
                    public void onFailure(Call<MStarBasicResponseTemplateModel> call, Throwable t) {
                        templateLiveData.setValue(null);
                    }
                });
    }

    /** A null answer is a failed load. */
    public void onTemplateResponse(MStarBasicResponseTemplateModel response) {
        // Loading is hidden before any branch, so every answer, good or bad, clears it.
        listener.hideLoading();
        listener.setLoadingVisible(false);
        // A null answer or one with no result sets the API error and hides the content.
        if (response == null || response.getResult() == null) {
            getApiError().setValue(true);
            listener.showContent(false);
            return;
        }
        List<MStarCategory> categories = response.getResult().getCategories();
        // A null or empty category list hides the content without setting the API error, so the
        // screen shows its empty state instead of an error.
        boolean hasCategories = categories != null && !categories.isEmpty();
        listener.showContent(hasCategories);
        if (hasCategories) {
            // A new layout manager and adapter are set on every non-empty answer, replacing
            // whatever a previous load put there.
            binding.categoryList.setLayoutManager(new LinearLayoutManager(getApplication()));
            binding.categoryList.setAdapter(new CategoryListHandler(categories, categoryListener));
        }
    }
}
