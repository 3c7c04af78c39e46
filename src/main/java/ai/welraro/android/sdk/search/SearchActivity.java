/*
 * Search screen that a form field opens for a result. The launcher passes the URL, query key,
 * field position, default results, business and editability as extras. onPostCreate reads these to
 * pick a plain or editable search helper and to build a presenter. Typed text goes to the
 * presenter, which calls back through the view methods to show progress, results, empty or error
 * states. A chosen result goes back to the caller with the field's key and position, or it opens a
 * detail screen whose OK result is relayed onward. While resumed, a local broadcast shows results
 * cached under the URL key.
 */
package ai.welraro.android.sdk.search;

import ai.welraro.android.sdk.R;
import ai.welraro.android.sdk.AnalyticsManager;
import ai.welraro.android.sdk.data.api.QueryResults;
import ai.welraro.android.sdk.data.local.models.Business;
import ai.welraro.android.sdk.details.CarouselDetailActivity;
import ai.welraro.android.sdk.details.RestaurantDetailActivity;
import ai.welraro.android.sdk.form.FormCache;
import ai.welraro.android.sdk.internal.UIUtils;
import ai.welraro.android.sdk.common.BaseUtils3;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SearchActivity extends BaseSearchActivity implements SearchPresenter.View {

    /**
     * Created in onPostCreate, so it is null before that callback runs.
     */
    private SearchPresenter presenter;
    private String queryKey;
    private int childPosition;
    /**
     * Value and label of a sibling search field. Picking a result whose title equals
     * otherSearchValue is refused as a duplicate.
     */
    private String otherSearchValue, otherSearchKey;
    /**
     * Read from the intent. When true it installs EditableSearchHelper, and errors show an empty
     * list instead of a toast.
     */
    private boolean searchEditable;

    /**
     * Latest results, set either by the presenter callback or by the broadcast receiver from
     * FormCache. showCachedResults redisplays whatever is held here.
     */
    ArrayList<QueryResults> results;

    Business business;
    private String formName;

    /**
     * Registered in onResume and unregistered in onPause, so it only reacts while the screen is in
     * the foreground. It loads the cache entry named by the broadcast's URL extra. Cached results
     * are shown only if the search box is empty and the entry is non-empty; otherwise, such as
     * when text is typed or nothing is cached, a failure toast appears.
     */
    private BroadcastReceiver searchDataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String key = intent.getStringExtra("intent_extra_key_url");
            results = (ArrayList<QueryResults>) FormCache.getInstance().get(key);
            hideResultViews();

            if ((TextUtils.isEmpty(searchEditText.getText()) && !(results == null || results.isEmpty()))) {
                showCachedResults();
            } else {
                Toast.makeText(context, getString(R.string.fetch_suggestions_failure), Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Puts every argument into an extra under the key onPostCreate reads. The chosen result later
     * reaches the caller's onActivityResult under the given requestCode.
     */
    public static void startForResult(AppCompatActivity activity, String url, String queryKey, int requestCode,
                                      ArrayList<QueryResults> searchResults, int childPosition, String otherSearchValue,
                                      String otherSearchKey, String queryHint, boolean isEditable, Business business,
                                      String formName) {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra("intent_extra_key_url", url);
        intent.putExtra("intent_extra_key_query_hint", queryHint);
        intent.putExtra("intent_extra_query_key", queryKey);
        intent.putExtra("child_position", childPosition);
        intent.putExtra("other_search_value", otherSearchValue);
        intent.putExtra("is_search_editable", isEditable);
        intent.putExtra("other_search_key", otherSearchKey);
        intent.putExtra("intent_extra_key_business", business);
        intent.putExtra("form_name", formName);
        intent.putParcelableArrayListExtra("default_data", searchResults);
        activity.startActivityForResult(intent, requestCode);
    }

    private void hideKeyboardAndFinish() {
        BaseUtils3.hideKeyboard(searchEditText);
        finish();
    }

    private void hideProgressViews() {
        progressView.setVisibility(View.GONE);
        editableEmptyView.setVisibility(View.GONE);
    }

    /**
     * Editable searches show an empty result list instead of the toast. Nothing happens once the
     * activity is finishing.
     */
    private void showError(String errorMessage) {
        if (!isFinishing()) {
            hideProgressViews();
            if (searchEditable) {
                showResults((ArrayList<QueryResults>)null);
            } else {
                Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Sends one Form_Search_Result_Tapped event tagged with the form, the field key, the result
     * type, metadata and caption.
     */
    void sendSearchAnalytics(String searchResultType, String jsonMetaData, String caption) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("Form_Name", formName);
        properties.put("Field_Name", queryKey);
        properties.put("Search_Result_Type", searchResultType);
        properties.put("Metadata", jsonMetaData);
        properties.put("Caption", caption);
        AnalyticsManager.sendEvent("Form_Search_Result_Tapped", properties);
    }

    @Override
    public void showProgress() {
        progressView.setVisibility(View.VISIBLE);
        resultsView.setVisibility(View.GONE);
    }

    @Override
    public void onSearchResultsLoaded(final ArrayList<QueryResults> results) {
        this.results = results;
        // An empty list leaves the current views unchanged. In that case the delayed task below
        // raises the keyboard after 300 ms so the user can type a query.
        if (!results.isEmpty()) {
            hideResultViews();
            resultsView.setVisibility(View.VISIBLE);
            searchHelper.setResults(this.results);
        }

        searchEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (results.isEmpty()) {
                    UIUtils.showKeyboard(searchEditText);
                }
            }
        }, 300);
    }

    @Override
    protected void handleResultSelected(QueryResults result) {
        // A result whose title contains the ask-assistant text returns the typed query as a
        // free-form answer instead of the result itself.
        if (result.getTitle().contains(getString(R.string.ask_assistant))) {
            returnFreeFormQuery(searchEditText.getText().toString().trim());
        } else {
            // Choosing the value already picked in the other search field shows a duplicate
            // message, and the screen stays open.
            if (!TextUtils.isEmpty(otherSearchValue) && otherSearchValue.equals(result.getTitle())) {
                Toast.makeText(this, getResources().getString(R.string.search_duplicate_message, queryHint, otherSearchKey), Toast.LENGTH_SHORT).show();
            } else {
                String action = result.getAction();
                if (!TextUtils.isEmpty(action)) {

                    // CAROUSEL_URL opens a detail screen instead of finishing, and its OK result
                    // is relayed by onActivityResult. Any other action, or an unmatched uri, does
                    // nothing and leaves the screen open.
                    switch (action) {
                        case "CAROUSEL_URL":
                            String url = result.getPayload().getUrl();
                            String uri = result.getPayload().getUri();
                            int id = Integer.valueOf(result.getPayload().getId());

                            switch (uri) {
                                case "CAROUSEL_URL_DETAIL":
                                    CarouselDetailActivity.startWithUrl(this, url, business);
                                    break;
                                case "CAROUSEL_DETAIL":
                                    if (!TextUtils.isEmpty(url)) {
                                        RestaurantDetailActivity.startWithUrl(this, 1, url, id, business.getId());
                                    }
                                    break;
                            }
                            break;
                        case "DEFAULT":
                        case "FORM_AUTO_SENT":
                            returnSelectedResult(result);
                            break;
                    }
                } else {
                    returnSelectedResult(result);
                }

            }
        }
        // Sent for every selection, including duplicates and detail opens. The type is
        // Default_Option when the box is empty. An ask-assistant pick therefore logs both a
        // Free_Form event and this one.
        sendSearchAnalytics(searchEditText.getText().toString().trim().isEmpty() ? "Default_Option" :
                "Search_Result", result.getMeta(), result.getCaption());
    }

    @Override
    public void clearSearchText() {
        if (!TextUtils.isEmpty(searchEditText.getText())) {
            searchEditText.setText(null);
        }
    }

    @Override
    protected void onQueryTextChanged(CharSequence query) {
        // Each change hides suggestions and the footer, passes the query to the helper, then
        // starts a presenter search.
        hideResultViews();
        searchHelper.setQuery(query);
        presenter.search(query);
    }

    /**
     * The caller matches the result to its field through the query key and child position sent
     * back with it.
     */
    void returnSelectedResult(QueryResults result) {
        Intent data = new Intent();
        data.putExtra("intent_extra_query_result", result);
        data.putExtra("intent_extra_query_key", queryKey);
        data.putExtra("child_position", childPosition);
        setResult(Activity.RESULT_OK, data);
        hideKeyboardAndFinish();
    }

    public void returnFreeFormQuery(CharSequence query) {
        Intent data = new Intent();
        // Wraps the typed text in a QueryResults so the caller gets the same extra type as for a
        // picked result.
        QueryResults result = new QueryResults(query.toString());
        data.putExtra("intent_extra_query_result", result);
        data.putExtra("intent_extra_query_key", queryKey);
        data.putExtra("child_position", childPosition);
        setResult(Activity.RESULT_OK, data);
        sendSearchAnalytics("Free_Form", result.getMeta(), result.getCaption());
        hideKeyboardAndFinish();
    }

    @Override
    public void showNoResults() {
        showError(getString(R.string.welraro_search_no_result));
    }

    @Override
    public void showResults(ArrayList<QueryResults> results) {
        // Null results, as passed by showError, clear the list. An editable helper is refreshed
        // after the new results are set.
        if (!isFinishing()) {
            hideProgressViews();
            searchHelper.setResults(results);
            resultsView.setVisibility(View.VISIBLE);
            if (searchHelper instanceof EditableSearchHelper) {
                ((EditableSearchHelper)searchHelper).refresh();
            }
        }
    }

    @Override
    public void showCachedResults() {
        showResults(results);
    }

    void hideResultViews() {
        suggestionsView.setVisibility(View.GONE);
        footerView.setVisibility(View.GONE);
    }

    @Override
    public void showTryAgain() {
        showError(getString(R.string.please_try_again));
    }

    @Override
    public void resetSearchIcon() {
        searchEditText.hideDrawable();
        if (searchHelper instanceof EditableSearchHelper) {
            ((EditableSearchHelper) searchHelper).reset();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results with request code 114 or 1 are passed on to this activity's caller, and
        // 114 also gets a request_code extra. Other codes and cancelled results keep the search
        // open.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case 114:
                    data.putExtra("request_code", requestCode);
                    // falls through
                case 1:
                    setResult(RESULT_OK, data);
                    finish();
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back returns CANCELED together with the intent_extra_should_inflate_form flag, rather
        // than a cancel with no data.
        Intent data = new Intent();
        data.putExtra("intent_extra_should_inflate_form", true);
        setResult(Activity.RESULT_CANCELED, data);
        hideKeyboardAndFinish();

    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(searchDataReceiver);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        Intent intent = getIntent();

        String url;
        ArrayList<QueryResults> searchResults;
        business = intent.getParcelableExtra("intent_extra_key_business");
        searchEditable = intent.getBooleanExtra("is_search_editable", false);
        url = intent.getStringExtra("intent_extra_key_url");
        otherSearchKey = intent.getStringExtra("other_search_key");
        otherSearchValue = intent.getStringExtra("other_search_value");
        queryKey = intent.getStringExtra("intent_extra_query_key");
        childPosition = intent.getIntExtra("child_position", 0);
        formName = intent.getStringExtra("form_name");
        // Editability is fixed here for the screen's life. The unconditional cast in
        // showEditableEmptyState depends on this choice.
        setSearchHelper(!searchEditable ? new SearchHelper() : new EditableSearchHelper());

        presenter = new SearchPresenter(this, url);
        searchResults = intent.getParcelableArrayListExtra("default_data");
        // The launcher's default results are given to the presenter before any query is typed.
        presenter.setDefaultData(searchResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(searchDataReceiver,
                new IntentFilter("intent_filter_search_data_available"));
    }

    @Override
    public void showEditableEmptyState() {
        // The cast below is only reached when searchEditable is true, which is exactly when
        // onPostCreate installed an EditableSearchHelper.
        if (searchEditable && !isFinishing()) {
            searchHelper.setResults(null);
            ((EditableSearchHelper)searchHelper).refresh();
            resultsView.setVisibility(View.VISIBLE);
            editableEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showSearchDrawable() {
        // Showing the search icon also refreshes an editable helper, mirroring resetSearchIcon,
        // which resets it.
        searchEditText.showDrawable();
        if (searchHelper instanceof EditableSearchHelper) {
            ((EditableSearchHelper)searchHelper).refresh();
        }
    }
}
