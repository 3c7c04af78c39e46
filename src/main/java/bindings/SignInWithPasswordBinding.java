/*
 * Holds the views of the sign-in-by-password screen, found once by id in the constructor, and
 * sends four button clicks to a SignInWithPasswordViewModel. setViewModel must follow
 * construction, because it sets listeners on the fields filled there; calling it again replaces
 * them, and null clears all four. The number text, the password field and its input layout get no
 * listeners here.
 */
package bindings;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import com.obretia.valvirix.base.LayoutBinding;

import com.caldebex.valvirix.R;
import com.google.android.material.textfield.TextInputLayout;

import viewmodel.SignInWithPasswordViewModel;

/**
 * Binding of layout activity_sign_with_password: the number, the password field and the sign-in,
 * forgot-password, code and change-number actions, which go to the view model.
 */
public class SignInWithPasswordBinding extends LayoutBinding {

    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final View parentLayout;
    @NonNull
    public final TextView phoneNumberText;
    @NonNull
    public final TextInputLayout passwordInputLayout;
    @NonNull
    public final EditText passwordText;
    @NonNull
    public final View signInButton;
    @NonNull
    public final View forgotPasswordButton;
    @NonNull
    public final View otpSignInButton;
    @NonNull
    public final View changeNumberButton;
    /**
     * Stays null until setViewModel runs; getViewModel hands back the last value set.
     */
    @Nullable
    private SignInWithPasswordViewModel viewModel;

    public SignInWithPasswordBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbar = root.findViewById(R.id.toolbar);
        parentLayout = root.findViewById(R.id.parentLayout);
        phoneNumberText = root.findViewById(R.id.phoneNumberText);
        passwordInputLayout = root.findViewById(R.id.passwordInputLayout);
        passwordText = root.findViewById(R.id.passwordText);
        signInButton = root.findViewById(R.id.signInButton);
        forgotPasswordButton = root.findViewById(R.id.forgotPasswordButton);
        otpSignInButton = root.findViewById(R.id.otpSignInButton);
        changeNumberButton = root.findViewById(R.id.changeNumberButton);
    }

    /**
     * The lambdas capture this parameter, so replacing the field later does not redirect existing
     * listeners; only another setViewModel call does.
     */
    public void setViewModel(@Nullable SignInWithPasswordViewModel viewModel) {
        this.viewModel = viewModel;
        signInButton.setOnClickListener(viewModel == null ? null : v -> viewModel.onSignInClicked());
        forgotPasswordButton.setOnClickListener(viewModel == null ? null : v -> viewModel.onForgotPasswordClicked());
        otpSignInButton.setOnClickListener(viewModel == null ? null : v -> viewModel.onSignInWithOtpClicked());
        changeNumberButton.setOnClickListener(viewModel == null ? null : v -> viewModel.onChangeNumberClicked());
    }

    @Nullable
    public SignInWithPasswordViewModel getViewModel() {
        return viewModel;
    }
}
