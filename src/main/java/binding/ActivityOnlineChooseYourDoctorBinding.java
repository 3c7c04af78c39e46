/*
 * Finds the doctor-selection screen's views by id, grouping the toolbar's three views into a
 * nested holder, and wires the retry button once a view model is set. A retry click hides the
 * network error view before it asks the view model to retry.
 */
package binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

import viewmodel.OnlineChooseYourDoctorViewModel;

/**
 * Binding of layout/activity_online_choose_your_doctor, written by hand: the doctor list and its
 * empty, placeholder and network-error views; the view model takes the retry.
 */
public class ActivityOnlineChooseYourDoctorBinding extends LayoutBinding {

    /** The toolbar, its title view and its progress view. */
    public static final class ToolbarLayout {
        public final Toolbar toolbar;
        public final TextView toolbarTitle;
        public final ProgressBar progressView;

        /**
         * Searches the whole screen root, not a toolbar sub-view, so these three ids are looked up
         * across the entire layout.
         */
        ToolbarLayout(View root) {
            toolbar = root.findViewById(R.id.toolbar);
            toolbarTitle = root.findViewById(R.id.toolbarTitle);
            progressView = root.findViewById(R.id.progressView);
        }
    }

    public final ToolbarLayout toolbarLayout;
    public final View contentLayout;
    public final RecyclerView doctorList;
    public final View emptyView;
    public final View placeholderView;
    public final View networkErrorView;
    public final View retryButton;
    /**
     * Kept for getViewModel; null until set.
     */
    private OnlineChooseYourDoctorViewModel viewModel;

    public ActivityOnlineChooseYourDoctorBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbarLayout = new ToolbarLayout(root);
        contentLayout = root.findViewById(R.id.contentLayout);
        doctorList = root.findViewById(R.id.doctorList);
        emptyView = root.findViewById(R.id.emptyView);
        placeholderView = root.findViewById(R.id.placeholderView);
        networkErrorView = root.findViewById(R.id.networkErrorView);
        retryButton = root.findViewById(R.id.retryButton);
    }

    public void setViewModel(OnlineChooseYourDoctorViewModel viewModel) {
        this.viewModel = viewModel;
        // A null view model is stored, but any listener set by an earlier call stays on the retry
        // button and still calls that earlier view model.
        if (viewModel != null) {
            retryButton.setOnClickListener(v -> {
                // The view is hidden before the view model is called, so any change that
                // onRetryClick makes to networkErrorView comes afterwards and takes effect.
                networkErrorView.setVisibility(View.GONE);
                viewModel.onRetryClick();
            });
        }
    }

    public OnlineChooseYourDoctorViewModel getViewModel() {
        return viewModel;
    }
}
