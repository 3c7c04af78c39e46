/*
 * Holds typed references to the views of MainActivity's main layout, looked up once when the
 * binding is built. Plain views are found by id under the root. The toolbar, address bar and error
 * sections are wrapped in their own binding classes so their inner views are reachable too. The
 * bind overloads differ only in the data binding component passed on, and there is no inflate
 * here, so the caller supplies an already inflated root.
 */
package com.caldebex.valvirix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.compose.ui.platform.ComposeView;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.obretia.valvirix.base.LayoutBinding;

import com.caldebex.valvirix.R;

/**
 * Binding of layout activity_main: MainActivity's page (toolbar, address bar, page host, progress, tab bar), its no-internet and error states, the onboarding frame and the splash animation.
 */
public class ActivityMainBinding extends LayoutBinding {

    @NonNull
    public final LinearLayout activityRoot;
    @NonNull
    public final LayoutMainToolbarBinding toolbarLayout;
    @NonNull
    public final LayoutMainPincodeBarBinding lytPinCodeBar;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ComposeView noInternetConnection;
    @NonNull
    public final LayoutMainOopsRetryBinding oopsRetry;
    @NonNull
    public final FrameLayout onboardFrameLayout;
    @NonNull
    public final LottieAnimationView lottieView;

    /**
     * The same component goes to every nested bind, so included layouts share the parent's binding
     * component.
     */
    protected ActivityMainBinding(DataBindingComponent component, View root) {
        super(component, root);
        activityRoot = root.findViewById(R.id.activity_root);
        toolbarLayout = LayoutMainToolbarBinding.bind(root.findViewById(R.id.toolbar_layout), component);
        lytPinCodeBar = LayoutMainPincodeBarBinding.bind(root.findViewById(R.id.lyt_pin_code_bar), component);
        progressBar = root.findViewById(R.id.progress_bar);
        tabLayout = root.findViewById(R.id.tab_layout);
        noInternetConnection = root.findViewById(R.id.no_internet_connection);
        oopsRetry = LayoutMainOopsRetryBinding.bind(root.findViewById(R.id.oops_retry), component);
        onboardFrameLayout = root.findViewById(R.id.onboard_frame_layout);
        lottieView = root.findViewById(R.id.lottie_view);
    }

    public static ActivityMainBinding bind(View root, DataBindingComponent component) {
        return new ActivityMainBinding(component, root);
    }

    /**
     * Without a component, null goes to the base class and to every nested binding.
     */
    public static ActivityMainBinding bind(View root) {
        return new ActivityMainBinding(null, root);
    }
}
