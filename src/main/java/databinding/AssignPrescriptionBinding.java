/*
 * Finds the prescription assignment screen's views by id from one root: the toolbar with its title
 * and progress, the loading, error and content views, the order list and the assign button.
 * setViewModel stores the model and makes a tap on the assign button call the model's assign
 * method.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/activity_ehr_assignment_prescription, written by hand: toolbar, orders, assign button. */
public class AssignPrescriptionBinding extends LayoutBinding {
    public final Toolbar toolbar;
    public final TextView toolbarTitle;
    public final ProgressBar toolbarProgress;
    public final View rootLayout;
    public final View contentLayout;
    /**
     * The loading, error and content views are held as plain View, so any view type with those ids
     * fits, and only View methods are reachable through these fields.
     */
    public final View loadingView;
    public final View errorView;
    public final RecyclerView orderList;
    public final Button assignButton;
    private viewmodel.AssignPrescriptionViewModel viewModel;

    public AssignPrescriptionBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbar = root.findViewById(R.id.toolbar);
        toolbarTitle = root.findViewById(R.id.toolbarTitle);
        toolbarProgress = root.findViewById(R.id.toolbarProgress);
        rootLayout = root.findViewById(R.id.rootLayout);
        contentLayout = root.findViewById(R.id.contentLayout);
        loadingView = root.findViewById(R.id.loadingView);
        errorView = root.findViewById(R.id.errorView);
        orderList = root.findViewById(R.id.orderList);
        assignButton = root.findViewById(R.id.assignButton);
    }

    /**
     * The listener captures the model given here, not the field. A later call therefore installs a
     * new listener bound to the new model.
     */
    public void setViewModel(viewmodel.AssignPrescriptionViewModel viewModel) {
        this.viewModel = viewModel;
        assignButton.setOnClickListener(v -> viewModel.assign());
    }

    public viewmodel.AssignPrescriptionViewModel getViewModel() {
        return viewModel;
    }
}
