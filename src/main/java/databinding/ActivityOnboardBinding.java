/*
 * Binds the onboarding screen's page list, next and skip buttons, and progress and error layouts
 * with a retry button. It routes the three buttons' taps to an OnBoardingViewModel. Passing null
 * to setViewModel detaches all three listeners. Passing a model attaches listeners bound to that
 * exact instance.
 */
package databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.obretia.valvirix.base.LayoutBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.caldebex.valvirix.ui.OnBoardingViewModel;

/**
 * Binding of layout activity_onboard: the pages, "Get started", "Skip", and the progress and
 * error layouts. The view model takes the buttons' taps.
 */
public class ActivityOnboardBinding extends LayoutBinding {

    /**
     * These NonNull marks rely on every id being in the layout, since findViewById gives null for
     * an absent id.
     */
    @NonNull
    public final ViewGroup contentLayout;
    @NonNull
    public final RecyclerView onboardingList;
    @NonNull
    public final Button nextButton;
    @NonNull
    public final View skipButton;
    @NonNull
    public final View progressLayout;
    @NonNull
    public final View errorLayout;
    @NonNull
    public final View retryButton;
    /**
     * Nullable because setViewModel accepts null to unbind.
     */
    @Nullable
    private OnBoardingViewModel viewModel;

    public ActivityOnboardBinding(DataBindingComponent component, View root) {
        super(component, root);
        contentLayout = root.findViewById(R.id.contentLayout);
        onboardingList = root.findViewById(R.id.onboardingList);
        nextButton = root.findViewById(R.id.nextButton);
        skipButton = root.findViewById(R.id.skipButton);
        progressLayout = root.findViewById(R.id.progressLayout);
        errorLayout = root.findViewById(R.id.errorLayout);
        retryButton = root.findViewById(R.id.retryButton);
    }

    public void setViewModel(@Nullable OnBoardingViewModel viewModel) {
        this.viewModel = viewModel;
        // When there is no model, the ternary sets a null listener, so no lambda is left calling
        // into a previous model; otherwise the lambda captures the parameter.
        nextButton.setOnClickListener(viewModel == null ? null : v -> viewModel.onNextClicked());
        skipButton.setOnClickListener(viewModel == null ? null : v -> viewModel.onSkipClicked());
        retryButton.setOnClickListener(viewModel == null ? null : v -> viewModel.retry());
    }

    @Nullable
    public OnBoardingViewModel getViewModel() {
        return viewModel;
    }
}
