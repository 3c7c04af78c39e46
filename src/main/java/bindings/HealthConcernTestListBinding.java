/*
 * Collects the views of the health concern test list screen by id and keeps each in a final field,
 * after passing the component and root to the base class. The three tab texts, the two error
 * views, the empty-result layout, the progress bar and the list are exposed side by side. There is
 * no view model and no listener, so the screen code decides which view to show and handles every
 * tap.
 */
package bindings;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/activity_health_concern_test_list, written by hand: its views by id. */
public class HealthConcernTestListBinding extends LayoutBinding {
    public final View rootLayout;
    public final Toolbar toolbar;
    public final TextView healthConcernTitle;
    public final View searchBar;
    public final TextView tabAll;
    public final TextView tabLabTest;
    public final TextView tabPackages;
    public final ProgressBar progressBar;
    /**
     * Network errors and API errors are kept as two separate views, each toggled independently by
     * the caller.
     */
    public final View confirmationNetworkErrorView;
    public final View confirmationApiErrorView;
    public final View layoutEmptyResult;
    public final RecyclerView recyclerView;

    public HealthConcernTestListBinding(DataBindingComponent component, View root) {
        super(component, root);
        rootLayout = root.findViewById(R.id.root_layout);
        toolbar = root.findViewById(R.id.toolbar);
        healthConcernTitle = root.findViewById(R.id.health_concern_title);
        searchBar = root.findViewById(R.id.search_bar);
        tabAll = root.findViewById(R.id.tab_all);
        tabLabTest = root.findViewById(R.id.tab_lab_test);
        tabPackages = root.findViewById(R.id.tab_packages);
        progressBar = root.findViewById(R.id.progress_bar);
        confirmationNetworkErrorView = root.findViewById(R.id.confirmation_network_error_view);
        confirmationApiErrorView = root.findViewById(R.id.confirmation_api_error_view);
        layoutEmptyResult = root.findViewById(R.id.layout_empty_result);
        recyclerView = root.findViewById(R.id.recycler_view);
    }
}
