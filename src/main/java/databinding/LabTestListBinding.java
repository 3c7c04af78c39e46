/*
 * Looks up the lab test list screen's views once, in the constructor, under one root and exposes
 * them as final fields. It holds no view model and sets no listeners. Showing the progress, error,
 * empty or list state and reacting to the filter and view-all buttons are done by the caller.
 */
package databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/activity_lab_test_list, written by hand: its views by id. */
public class LabTestListBinding extends LayoutBinding {
    public final View rootView;
    public final Toolbar toolbar;
    public final TextView tvTitle;
    public final TextView locationText;
    public final View viewAllButton;
    public final View layoutFilterTitle;
    public final View filterButton;
    public final View filterDot;
    public final ProgressBar progressBar;
    public final View confirmationNetworkErrorView;
    public final View confirmationApiErrorView;
    public final View layoutEmptyResult;
    public final TextView tvEmptyMessage;
    public final RecyclerView recyclerView;

    public LabTestListBinding(DataBindingComponent component, View root) {
        super(component, root);
        // findViewById checks root itself before its children, so if root carries the root_view
        // id, this field is root.
        rootView = root.findViewById(R.id.root_view);
        toolbar = root.findViewById(R.id.toolbar);
        tvTitle = root.findViewById(R.id.tv_title);
        locationText = root.findViewById(R.id.location_text);
        viewAllButton = root.findViewById(R.id.view_all_button);
        layoutFilterTitle = root.findViewById(R.id.layout_filter_title);
        filterButton = root.findViewById(R.id.filter_button);
        filterDot = root.findViewById(R.id.filter_dot);
        progressBar = root.findViewById(R.id.progress_bar);
        // Two distinct error views are looked up here; which one to show is decided outside this
        // class.
        confirmationNetworkErrorView = root.findViewById(R.id.confirmation_network_error_view);
        confirmationApiErrorView = root.findViewById(R.id.confirmation_api_error_view);
        layoutEmptyResult = root.findViewById(R.id.layout_empty_result);
        tvEmptyMessage = root.findViewById(R.id.tv_empty_message);
        recyclerView = root.findViewById(R.id.recycler_view);
    }
}
