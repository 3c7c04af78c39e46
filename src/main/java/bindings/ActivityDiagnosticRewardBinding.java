/*
 * Looks up the reward screen's toolbar, collapsing toolbar, reward list and empty view by id in
 * the constructor, and stores a view model for later reading. Setting the model changes no view
 * and installs no listener. Filling the list and toggling the empty view are left to the caller.
 */
package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.obretia.valvirix.base.LayoutBinding;

import viewmodels.DiagnosticRewardViewModel;

/** Binding of layout/activity_diagnostic_reward, written by hand: its views by id and its view model. */
public class ActivityDiagnosticRewardBinding extends LayoutBinding {
    public final CollapsingToolbarLayout collapsingToolbar;
    public final Toolbar toolbar;
    public final RecyclerView rewardList;
    public final TextView emptyView;
    /**
     * Holds whatever setViewModel last received, null included. Only getViewModel reads it.
     */
    private DiagnosticRewardViewModel viewModel;

    public ActivityDiagnosticRewardBinding(DataBindingComponent component, View root) {
        super(component, root);
        collapsingToolbar = root.findViewById(R.id.collapsing_toolbar);
        toolbar = root.findViewById(R.id.toolbar);
        rewardList = root.findViewById(R.id.reward_list);
        emptyView = root.findViewById(R.id.empty_view);
    }

    public DiagnosticRewardViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(DiagnosticRewardViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
