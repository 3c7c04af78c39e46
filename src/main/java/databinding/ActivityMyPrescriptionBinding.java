/*
 * Binds the prescription screen's toolbar group, its root, content and empty views, and the
 * prescription list. It also holds a PrescriptionViewModel that callers set and read. No view
 * changes when the model is set, so switching between the content and empty views is up to the
 * caller.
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

/** Binding of layout/activity_my_prescription, written by hand: toolbar, the list, the empty view. */
public class ActivityMyPrescriptionBinding extends LayoutBinding {

    /** The toolbar part of the layout. */
    public static final class ToolbarLayout {
        public final Toolbar toolbar;
        public final TextView toolbarTitle;
        public final ProgressBar progressView;

        ToolbarLayout(View root) {
            toolbar = root.findViewById(R.id.toolbar);
            toolbarTitle = root.findViewById(R.id.toolbarTitle);
            // progressView comes from the id toolbarProgress.
            progressView = root.findViewById(R.id.toolbarProgress);
        }
    }

    public final ToolbarLayout toolbarLayout;
    public final View rootLayout;
    public final View contentView;
    public final View emptyView;
    public final RecyclerView prescriptionList;
    private viewmodel.PrescriptionViewModel viewModel;

    public ActivityMyPrescriptionBinding(DataBindingComponent component, View root) {
        super(component, root);
        // The toolbar group is looked up from the same root as the other fields, not from a
        // separate include view.
        toolbarLayout = new ToolbarLayout(root);
        rootLayout = root.findViewById(R.id.rootLayout);
        contentView = root.findViewById(R.id.contentView);
        emptyView = root.findViewById(R.id.emptyView);
        prescriptionList = root.findViewById(R.id.prescriptionList);
    }

    /**
     * Stores only; a second call replaces the first model.
     */
    public void setViewModel(viewmodel.PrescriptionViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public viewmodel.PrescriptionViewModel getViewModel() {
        return viewModel;
    }
}
