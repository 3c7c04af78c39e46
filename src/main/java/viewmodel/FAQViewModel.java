/*
 * Loads one help category's content and exposes it through contentLiveData. The screen observes
 * that stream and hands each value back to onContentLoaded, which sets the text and the failed
 * flag that the getters return. The click handlers only forward to the listener. sendEmailQuery
 * posts the query and reports both outcomes through showError, so only the message text tells
 * success from failure.
 */
package viewmodel;

import android.app.Activity;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.caldebex.valvirix.R;
import com.caldebex.valvirix.model.FAQCategoryCondentResponseModel;
import com.obretia.valvirix.base.api.ApiClient;
import com.obretia.valvirix.base.model.MStarBasicResponseTemplateModel;

import api.CustomerApi;
import bindings.FaqMessageBinding;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One help category's answer, loaded from the server, and the ways on from it: email, the other
 * help options. A failed load leaves the answer empty and shows the error text.
 */
public class FAQViewModel extends ViewModel {

    public interface FaqListener {
        void showEmailDialog();

        void showHelpDialog();

        void onStillNeedHelp();

        void submitQuery(String reason);

        void loadWelraroConversation();

        void showLoading();

        void hideLoading();

        void showError(String errorMsg);

        void initCall();
    }

    /**
     * Holds the response body on success, and null on an HTTP error or a transport failure.
     */
    private final MutableLiveData<FAQCategoryCondentResponseModel> contentLiveData = new MutableLiveData<>();
    private Activity activity;
    private FaqListener listener;
    /**
     * Stays "" and failed stays false until onContentLoaded runs, so no error state shows while
     * the load is still pending.
     */
    private String content = "";
    private boolean failed;

    /**
     * Stores the activity and the listener before the request goes out, because sendEmailQuery
     * needs both: the activity for its strings and the listener for feedback.
     */
    public void init(Activity activity, FaqMessageBinding binding, FaqListener listener, String categoryId) {
        this.activity = activity;
        this.listener = listener;
        ApiClient.create(CustomerApi.class).getFaqContent(categoryId).enqueue(new Callback<FAQCategoryCondentResponseModel>() {
            @Override
            public void onResponse(Call<FAQCategoryCondentResponseModel> call, Response<FAQCategoryCondentResponseModel> response) {
                contentLiveData.setValue(response.isSuccessful() ? response.body() : null);
            }

            @Override
            public void onFailure(Call<FAQCategoryCondentResponseModel> call, Throwable t) {
                contentLiveData.setValue(null);
            }
        });
    }

    public LiveData<FAQCategoryCondentResponseModel> getContentLiveData() {
        return contentLiveData;
    }

    /** null (no answer) is the error state. */
    public void onContentLoaded(FAQCategoryCondentResponseModel model) {
        // A model whose content is null counts as failed just like a null model: failed becomes
        // true and content becomes "".
        failed = model == null || model.getContent() == null;
        content = failed ? "" : model.getContent();
    }

    public String getContent() {
        return content;
    }

    public boolean isFailed() {
        return failed;
    }

    public void onEmailClick() {
        listener.showEmailDialog();
    }

    public void onStillNeedHelpClick() {
        listener.onStillNeedHelp();
    }

    /** Mails the question to customer care; a failure is shown, and the screen stays. */
    public void sendEmailQuery(String subject, String reason, String title) {
        listener.showLoading();
        ApiClient.create(CustomerApi.class).sendQuery(subject, reason, title).enqueue(new Callback<MStarBasicResponseTemplateModel>() {
            @Override
            public void onResponse(Call<MStarBasicResponseTemplateModel> call, Response<MStarBasicResponseTemplateModel> response) {
                listener.hideLoading();
                // The success text goes through showError as well; only the string resource
                // changes with response.isSuccessful().
                listener.showError(activity.getString(response.isSuccessful() ? R.string.text_query_sent : R.string.text_query_failed));
            }

            @Override
            public void onFailure(Call<MStarBasicResponseTemplateModel> call, Throwable t) {
                listener.hideLoading();
                listener.showError(activity.getString(R.string.text_query_failed));
            }
        });
    }
}
