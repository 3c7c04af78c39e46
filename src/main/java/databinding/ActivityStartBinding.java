/*
 * Holds the start screen's animation, loading and placeholder views and keeps a view model
 * reference without using it for any view.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.obretia.valvirix.base.LayoutBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.valvirix.R;

import viewmodel.DetailViewModel;

/**
 * Binding of layout activity_start: the splash animation, the loading view and the placeholder.
 */
public class ActivityStartBinding extends LayoutBinding {

    @NonNull
    public final LottieAnimationView splashAnimationView;
    @NonNull
    public final View loadingView;
    @NonNull
    public final View placeholderView;
    @Nullable
    private DetailViewModel viewModel;

    /**
     * Protected, so code outside this package and its subclasses builds it through bind.
     */
    protected ActivityStartBinding(DataBindingComponent component, View root) {
        super(component, root);
        splashAnimationView = root.findViewById(R.id.splashAnimationView);
        loadingView = root.findViewById(R.id.loadingView);
        placeholderView = root.findViewById(R.id.placeholderView);
    }

    /**
     * Takes the root first and the component second, the reverse of the constructor's order.
     */
    public static ActivityStartBinding bind(View root, DataBindingComponent component) {
        return new ActivityStartBinding(component, root);
    }

    /**
     * Only stores the model; no view is updated and no listener is set.
     */
    public void setViewModel(@Nullable DetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Nullable
    public DetailViewModel getViewModel() {
        return viewModel;
    }
}
