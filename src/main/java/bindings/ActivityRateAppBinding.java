/*
 * Binds the rate-the-app screen. The constructor looks up the rating, empty-state and no-rating
 * sections, the five star images, the review input and the submit button, and builds a nested
 * ToolbarLayout over the same root. setViewModel gives each star a listener that reports its
 * 1-based rank to the model. The review text and the submit button are not wired here.
 */
package bindings;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

import viewmodel.RateAppViewModel;

/** Binding of layout/activity_rate_app, written by hand: the stars, the review and submit. */
public class ActivityRateAppBinding extends LayoutBinding {
    public final ToolbarLayout toolbarLayout;
    public final View ratingLayout;
    public final View emptyStateLayout;
    public final View noRatingLayout;
    public final ImageView starOne;
    public final ImageView starTwo;
    public final ImageView starThree;
    public final ImageView starFour;
    public final ImageView starFive;
    public final EditText reviewInput;
    public final TextView submitButton;

    public ActivityRateAppBinding(DataBindingComponent component, View root) {
        super(component, root);
        // The nested holder searches the same root as the other fields, so toolbar lookups are not
        // limited to the toolbar's own subtree.
        toolbarLayout = new ToolbarLayout(root);
        ratingLayout = root.findViewById(R.id.ratingLayout);
        emptyStateLayout = root.findViewById(R.id.emptyStateLayout);
        noRatingLayout = root.findViewById(R.id.noRatingLayout);
        starOne = root.findViewById(R.id.starOne);
        starTwo = root.findViewById(R.id.starTwo);
        starThree = root.findViewById(R.id.starThree);
        starFour = root.findViewById(R.id.starFour);
        starFive = root.findViewById(R.id.starFive);
        reviewInput = root.findViewById(R.id.reviewInput);
        submitButton = root.findViewById(R.id.submitButton);
    }

    /** The layout's variable: each star tells the model how many stars it stands for. */
    public void setViewModel(RateAppViewModel viewModel) {
        // The array order fixes each star's rank, so reordering it changes what each star reports.
        ImageView[] stars = {starOne, starTwo, starThree, starFour, starFive};
        for (int i = 0; i < stars.length; i++) {
            // A fresh final local per pass gives each lambda its own value. starThree, at index 2,
            // reports 3.
            final int count = i + 1;
            stars[i].setOnClickListener(v -> viewModel.onStarClicked(count));
        }
    }

    /**
     * Groups the three toolbar views. Its constructor is package-private, so only code in this
     * package can build one.
     */
    public static final class ToolbarLayout {
        public final Toolbar toolbar;
        public final TextView toolbarTitle;
        public final ProgressBar progressBar;

        ToolbarLayout(View root) {
            toolbar = root.findViewById(R.id.toolbar);
            toolbarTitle = root.findViewById(R.id.toolbarTitle);
            progressBar = root.findViewById(R.id.toolbarProgress);
        }
    }
}
