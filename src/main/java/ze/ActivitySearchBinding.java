/*
 * Finds the search screen's views once from the inflated root and keeps them as fields. The search
 * field gets a single text listener at construction, which forwards each edit to whatever watcher
 * the current view model supplies at that moment. setViewModel stores the view model for that
 * lookup and wires the sort, filter, request and banner taps to it. Until it is called, those taps
 * do nothing.
 */
package ze;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

import ff.SearchViewModel;

/**
 * Binding of layout/activity_search, written by hand: its views by id. The search field reports
 * its edits to the view model's watcher; setting the view model hands the sort, filter, request
 * and banner taps to it.
 */
public class ActivitySearchBinding extends LayoutBinding {
    public final View rootLayout;
    public final Toolbar toolbar;
    public final EditText searchEditText;
    public final ImageView searchIcon;
    public final View bannerLayout;
    public final View contentLayout;
    public final View loadingLayout;
    public final View genericLoadingLayout;
    public final View infoLayout;
    public final TextView noResultText;
    public final View requestProductLayout;
    public final Button requestButton;
    public final View resultLayout;
    public final TextView resultCountText;
    public final View sortLayout;
    public final View facetDivider;
    public final View filterLayout;
    public final View listLayout;
    public final RecyclerView listRecyclerView;
    /**
     * Separate list and grid recycler views for the results, both looked up here.
     */
    public final RecyclerView gridRecyclerView;
    public final View progressLayout;
    public final View noNetworkLayout;
    /**
     * Null until setViewModel is called. While it is null, edits to the search field are dropped.
     */
    private SearchViewModel viewModel;

    public ActivitySearchBinding(DataBindingComponent component, View root) {
        super(component, root);
        // A missing id leaves its field null. The constructor dereferences only searchEditText, so
        // R.id.search_edit_text must exist, and setViewModel also dereferences the four tap views.
        rootLayout = root.findViewById(R.id.root_layout);
        toolbar = root.findViewById(R.id.toolbar);
        searchEditText = root.findViewById(R.id.search_edit_text);
        searchIcon = root.findViewById(R.id.search_icon);
        bannerLayout = root.findViewById(R.id.banner_layout);
        contentLayout = root.findViewById(R.id.content_layout);
        loadingLayout = root.findViewById(R.id.loading_layout);
        genericLoadingLayout = root.findViewById(R.id.generic_loading_layout);
        infoLayout = root.findViewById(R.id.info_layout);
        noResultText = root.findViewById(R.id.no_result_text);
        requestProductLayout = root.findViewById(R.id.request_product_layout);
        requestButton = root.findViewById(R.id.request_button);
        resultLayout = root.findViewById(R.id.result_layout);
        resultCountText = root.findViewById(R.id.result_count_text);
        sortLayout = root.findViewById(R.id.sort_layout);
        facetDivider = root.findViewById(R.id.facet_divider);
        filterLayout = root.findViewById(R.id.filter_layout);
        listLayout = root.findViewById(R.id.list_layout);
        listRecyclerView = root.findViewById(R.id.list_recycler_view);
        gridRecyclerView = root.findViewById(R.id.grid_recycler_view);
        progressLayout = root.findViewById(R.id.progress_layout);
        noNetworkLayout = root.findViewById(R.id.no_network_layout);
        // Added once here rather than in setViewModel, so replacing the view model never stacks
        // listeners. Each callback asks for the watcher afresh.
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The watcher is fetched on each event, so a view model set later, or a different
                // watcher it returns, takes effect on the next edit.
                TextWatcher watcher = watcher();
                // With no view model or no watcher, the event is ignored.
                if (watcher != null) {
                    watcher.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                TextWatcher watcher = watcher();
                if (watcher != null) {
                    watcher.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                TextWatcher watcher = watcher();
                if (watcher != null) {
                    watcher.afterTextChanged(s);
                }
            }
        });
    }

    private TextWatcher watcher() {
        // Null when either the view model or its getTextWatcher result is missing.
        return viewModel == null ? null : viewModel.getTextWatcher();
    }

    public void setViewModel(SearchViewModel viewModel) {
        // Stored for watcher(). The tap lambdas capture the argument itself.
        this.viewModel = viewModel;
        // setOnClickListener replaces any earlier listener, so calling this again rebinds the taps
        // to the new view model.
        sortLayout.setOnClickListener(v -> viewModel.onSortClick());
        filterLayout.setOnClickListener(v -> viewModel.onFilterClick());
        requestButton.setOnClickListener(v -> viewModel.onRequestProductClick());
        bannerLayout.setOnClickListener(v -> viewModel.onBannerClick());
    }
}
