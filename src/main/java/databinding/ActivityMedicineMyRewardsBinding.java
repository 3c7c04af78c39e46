/*
 * Binds the rewards screen: an included toolbar, the scratch card list, three state layouts and
 * two buttons. It forwards the buttons' taps to the view model. setViewModel attaches the click
 * listeners, so until it runs this class has put no listener on either button.
 */
package databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.obretia.valvirix.base.LayoutBinding;

import viewmodel.MyRewardViewModel;

/** Binding of layout/activity_medicine_my_rewards, written by hand: the toolbar, the cards and the empty, failure and error states. */
public class ActivityMedicineMyRewardsBinding extends LayoutBinding {

    /** The included layout/layout_rewards_toolbar. */
    public static final class ToolbarLayout {
        public final Toolbar toolbar;
        public final CollapsingToolbarLayout collapsingToolbar;
        public final ProgressBar progressBar;

        /**
         * Searches only within the included layout's root, so ids such as toolbar are resolved
         * inside the include and not across the whole screen.
         */
        ToolbarLayout(View root) {
            toolbar = root.findViewById(R.id.toolbar);
            collapsingToolbar = root.findViewById(R.id.collapsingToolbar);
            progressBar = root.findViewById(R.id.progressBar);
        }
    }

    public final ToolbarLayout toolbarLayout;
    public final RecyclerView scratchCardList;
    public final View emptyLayout;
    public final View failureLayout;
    public final View errorLayout;
    public final View shopNowButton;
    public final View retryButton;
    private MyRewardViewModel viewModel;

    public ActivityMedicineMyRewardsBinding(DataBindingComponent component, View root) {
        super(component, root);
        // The include is found first and its own subtree is handed to ToolbarLayout; the
        // toolbarLayout id must be present in the layout, since that view is searched right away.
        toolbarLayout = new ToolbarLayout(root.findViewById(R.id.toolbarLayout));
        scratchCardList = root.findViewById(R.id.scratchCardList);
        emptyLayout = root.findViewById(R.id.emptyLayout);
        failureLayout = root.findViewById(R.id.failureLayout);
        errorLayout = root.findViewById(R.id.errorLayout);
        shopNowButton = root.findViewById(R.id.shopNowButton);
        retryButton = root.findViewById(R.id.retryButton);
    }

    /**
     * The listeners capture the argument, so each call re-attaches both buttons to the new model;
     * the argument must not be null, because a tap calls straight into it.
     */
    public void setViewModel(MyRewardViewModel viewModel) {
        this.viewModel = viewModel;
        shopNowButton.setOnClickListener(v -> viewModel.onShopNowClicked());
        retryButton.setOnClickListener(v -> viewModel.retry());
    }

    public MyRewardViewModel getViewModel() {
        return viewModel;
    }
}
