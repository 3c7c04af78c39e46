/*
 * Builds the search screen from its layout, finds its views and wires the text box and clear
 * button to hooks that a subclass fills in. Each text edit goes to onQueryTextChanged and the
 * clear button goes to clearSearchText. A tapped row comes back from the SearchHelper through
 * handleResultSelected. A subclass calls setSearchHelper only after super.onCreate, because the
 * result list exists only from then on.
 */
package ai.welraro.android.sdk.search;

import ai.welraro.android.sdk.R;
import ai.welraro.android.sdk.SdkBaseActivity;
import ai.welraro.android.sdk.data.api.QueryResults;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ai.welraro.android.sdk.common.TextWatcherAdapter;

/** The search screen's frame: the search box, the result list and its progress and empty states. */
public abstract class BaseSearchActivity extends SdkBaseActivity {
    protected SearchEditText searchEditText;
    protected View progressView;
    protected View editableEmptyView;
    protected RecyclerView resultsView;
    protected View suggestionsView;
    protected View footerView;
    /**
     * Holds the adapter last given to setSearchHelper; it is null until then.
     */
    protected SearchHelper searchHelper;
    protected String queryHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welraro_activity_search);
        searchEditText = findViewById(R.id.search_edit_text);
        progressView = findViewById(R.id.search_progress);
        editableEmptyView = findViewById(R.id.search_editable_empty);
        resultsView = findViewById(R.id.search_results);
        suggestionsView = findViewById(R.id.search_suggestions);
        footerView = findViewById(R.id.search_footer);
        // The RecyclerView lays out nothing without a layout manager, so one is set here before
        // any adapter arrives.
        resultsView.setLayoutManager(new LinearLayoutManager(this));
        // An absent extra leaves the hint null, and the box then shows no hint.
        queryHint = getIntent().getStringExtra("intent_extra_key_query_hint");
        searchEditText.setHint(queryHint);
        // afterTextChanged fires on each change, clearing included, so the subclass sees the empty
        // query too.
        searchEditText.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                onQueryTextChanged(s.toString());
            }
        });
        findViewById(R.id.search_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearSearchText();
            }
        });
    }

    /**
     * Runs attach before setAdapter, so the helper has the screen before any row can be tapped.
     */
    protected void setSearchHelper(SearchHelper helper) {
        searchHelper = helper;
        helper.attach(this);
        resultsView.setAdapter(helper);
    }

    /**
     * Called by the SearchHelper on the main thread when a row is tapped.
     */
    protected abstract void handleResultSelected(QueryResults result);

    /**
     * Gets the whole current text after each edit, not just the part that changed.
     */
    protected abstract void onQueryTextChanged(CharSequence query);

    public abstract void clearSearchText();
}
