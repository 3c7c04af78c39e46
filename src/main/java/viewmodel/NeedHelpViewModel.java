/*
 * Supplies the help screen's FAQ categories through LiveData. A list passed in the intent is used
 * as it is; otherwise the categories are requested from the customer API, and an error status or
 * failure becomes an empty list. The screen keeps a second copy through setCategories, which also
 * marks the load as done, so isEmpty can tell "still loading" from "nothing to show". Category
 * taps go straight to the listener.
 */
package viewmodel;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.caldebex.valvirix.model.FAQCategoryModel;
import com.obretia.valvirix.base.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

import api.CustomerApi;
import databinding.ActivityNeedHelpBinding;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The help categories: those handed in (FAQ_CATEGORY_LIST, one level down) or, at the top, the
 * server's. A failed load gives an empty list, which the screen shows as its empty state.
 */
public class NeedHelpViewModel extends ViewModel {

    public interface NeedHelpListener {
        void onCategorySelected(FAQCategoryModel model);
    }

    private final MutableLiveData<List<FAQCategoryModel>> faqCategories = new MutableLiveData<>();
    private List<FAQCategoryModel> categories = new ArrayList<>();
    private NeedHelpListener listener;
    private boolean loaded;

    @SuppressWarnings("unchecked")
    public void initialize(Activity activity, ActivityNeedHelpBinding binding, NeedHelpListener listener, Intent intent) {
        this.listener = listener;
        // A handed list skips the network entirely; the cast is unchecked, so its elements are
        // taken to be FAQCategoryModel without any check.
        Object handed = intent == null ? null : intent.getSerializableExtra("FAQ_CATEGORY_LIST");
        if (handed instanceof List) {
            faqCategories.setValue((List<FAQCategoryModel>) handed);
            return;
        }
        ApiClient.create(CustomerApi.class).getFaqCategories().enqueue(new Callback<List<FAQCategoryModel>>() {
            @Override
            public void onResponse(Call<List<FAQCategoryModel>> call, Response<List<FAQCategoryModel>> response) {
                faqCategories.setValue(response.isSuccessful() && response.body() != null ? response.body() : new ArrayList<>());
            }

            @Override
            public void onFailure(Call<List<FAQCategoryModel>> call, Throwable t) {
                faqCategories.setValue(new ArrayList<>());
            }
        });
    }

    public LiveData<List<FAQCategoryModel>> getFaqCategories() {
        return faqCategories;
    }

    public void setCategories(List<FAQCategoryModel> categories) {
        this.categories = categories == null ? new ArrayList<>() : categories;
        // Until the first call, isEmpty stays false even though the list is empty; a null argument
        // counts as a loaded empty list.
        loaded = true;
    }

    public List<FAQCategoryModel> getCategories() {
        return categories;
    }

    /** True once an answer (or the failure) came and it holds no category. */
    public boolean isEmpty() {
        return loaded && categories.isEmpty();
    }

    public boolean hasSubCategories(FAQCategoryModel model) {
        return model.getSubCategories() != null && !model.getSubCategories().isEmpty();
    }

    /** The sub-categories as a list that can travel in an intent. */
    public List<FAQCategoryModel> getSubCategories(FAQCategoryModel model) {
        // The model's sub-category list must not be null here, because the ArrayList copy would
        // throw; hasSubCategories checks exactly that.
        return new ArrayList<>(model.getSubCategories());
    }

    public void onCategoryClick(FAQCategoryModel model) {
        listener.onCategorySelected(model);
    }
}
