/*
 * Looks up the sign-in screen's views and wires its four buttons to the view model's handlers.
 * Setting a view model replaces each button's listener; setting null clears them, so taps then do
 * nothing. The number field, terms text and the content, loading and placeholder views are only
 * exposed, never updated here.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import com.obretia.valvirix.base.LayoutBinding;

import com.caldebex.valvirix.R;

import viewmodel.SignInViewModel;

/**
 * Binding of layout activity_signin: the number field, the sign-in buttons, the terms text, and
 * the loading and no-network views. The view model takes the buttons' taps.
 */
public class ActivitySigninBinding extends LayoutBinding {

    /**
     * These marks hold only if the layout has every id, since findViewById returns null for a
     * missing one.
     */
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final EditText phoneNumberInput;
    @NonNull
    public final TextView termsText;
    @NonNull
    public final View contentLayout;
    @NonNull
    public final View loadingView;
    @NonNull
    public final View placeholderView;
    @NonNull
    public final View continueButton;
    @NonNull
    public final View passwordLoginButton;
    @NonNull
    public final View googleSignInButton;
    @NonNull
    public final View retryButton;
    /**
     * Stored only for getViewModel; the listeners do not read it.
     */
    @Nullable
    private SignInViewModel viewModel;

    public ActivitySigninBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbar = root.findViewById(R.id.toolbar);
        phoneNumberInput = root.findViewById(R.id.phoneNumberInput);
        termsText = root.findViewById(R.id.termsText);
        contentLayout = root.findViewById(R.id.contentLayout);
        loadingView = root.findViewById(R.id.loadingView);
        placeholderView = root.findViewById(R.id.placeholderView);
        continueButton = root.findViewById(R.id.continueButton);
        passwordLoginButton = root.findViewById(R.id.passwordLoginButton);
        googleSignInButton = root.findViewById(R.id.googleSignInButton);
        retryButton = root.findViewById(R.id.retryButton);
    }

    /**
     * Each lambda captures the parameter rather than the field, so a listener keeps calling the
     * model it was made with until the next call replaces it.
     */
    public void setViewModel(@Nullable SignInViewModel viewModel) {
        this.viewModel = viewModel;
        continueButton.setOnClickListener(viewModel == null ? null : v -> viewModel.onContinueClicked());
        passwordLoginButton.setOnClickListener(viewModel == null ? null : v -> viewModel.onPasswordLoginClicked());
        googleSignInButton.setOnClickListener(viewModel == null ? null : v -> viewModel.onGoogleSignInClicked());
        retryButton.setOnClickListener(viewModel == null ? null : v -> viewModel.retry());
    }

    @Nullable
    public SignInViewModel getViewModel() {
        return viewModel;
    }
}
