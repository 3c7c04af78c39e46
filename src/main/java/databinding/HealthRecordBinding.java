/*
 * Binds the health-record screen: a titled toolbar built over the whole root, a content container,
 * loading and error views, a member list inside its layout, and a take-action panel. setViewModel
 * wires only the take-action panel to the view model; showing loading, error or content is left to
 * the caller.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/activity_health_record, written by hand: toolbar, the members and the states. */
public class HealthRecordBinding extends LayoutBinding {

    /**
     * Built from the root itself rather than a subview found by id, so TitledToolbar does its own
     * lookups within the whole layout.
     */
    public final TitledToolbar toolbarLayout;
    public final View contentLayout;
    public final View loadingView;
    public final View errorView;
    public final View memberListLayout;
    public final View takeActionLayout;
    public final RecyclerView memberList;
    private viewmodel.HealthRecordViewModel viewModel;

    public HealthRecordBinding(DataBindingComponent component, View root) {
        super(component, root);
        // Runs before the other lookups; it only needs root, so the order among these lines does
        // not matter.
        toolbarLayout = new TitledToolbar(root);
        contentLayout = root.findViewById(R.id.contentLayout);
        loadingView = root.findViewById(R.id.loadingView);
        errorView = root.findViewById(R.id.errorView);
        memberListLayout = root.findViewById(R.id.memberListLayout);
        takeActionLayout = root.findViewById(R.id.takeActionLayout);
        memberList = root.findViewById(R.id.memberList);
    }

    /** The take-action panel's button assigns the prescriptions. */
    public void setViewModel(viewmodel.HealthRecordViewModel viewModel) {
        this.viewModel = viewModel;
        // The listener sits on the whole take-action layout, so a tap anywhere on it calls
        // assignPrescription on the view model passed here.
        takeActionLayout.setOnClickListener(v -> viewModel.assignPrescription());
    }

    public viewmodel.HealthRecordViewModel getViewModel() {
        return viewModel;
    }
}
