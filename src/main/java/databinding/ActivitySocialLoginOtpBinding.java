/*
 * Looks up the views of the code-entry screen shown after a social sign-in and wires its six
 * action controls to the view model. Setting a view model replaces every listener with one bound
 * to that model, and setting null removes them. Unlike the sign-up binding, no watchers are put on
 * the six boxes, so their contents are neither observed nor read here; the timer text, form,
 * loader and placeholder are also left for the caller.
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

import viewmodel.SocialLoginOtpViewModel;

/**
 * Binding of layout activity_social_login_otp: the six code boxes, the timer and resend link, the
 * loader and the no-network placeholder; the actions go to the view model.
 */
public class ActivitySocialLoginOtpBinding extends LayoutBinding {

    @NonNull
    public final Toolbar toolbar;
    /**
     * The form, loader and placeholder are exposed for the caller to switch between; no visibility
     * is set here.
     */
    @NonNull
    public final View formLayout;
    @NonNull
    public final View loaderView;
    @NonNull
    public final View placeholderLayout;
    @NonNull
    public final EditText otpOne;
    @NonNull
    public final EditText otpTwo;
    @NonNull
    public final EditText otpThree;
    @NonNull
    public final EditText otpFour;
    @NonNull
    public final EditText otpFive;
    @NonNull
    public final EditText otpSix;
    @NonNull
    public final TextView otpTimer;
    @NonNull
    public final TextView resendOtp;
    @NonNull
    public final View verifyButton;
    @NonNull
    public final View pasteButton;
    @NonNull
    public final View changeNumberButton;
    @NonNull
    public final View passwordSignInButton;
    @NonNull
    public final View retryButton;
    /**
     * Held only so getViewModel can return it.
     */
    @Nullable
    private SocialLoginOtpViewModel viewModel;

    public ActivitySocialLoginOtpBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbar = root.findViewById(R.id.toolbar);
        formLayout = root.findViewById(R.id.formLayout);
        loaderView = root.findViewById(R.id.loaderView);
        placeholderLayout = root.findViewById(R.id.placeholderLayout);
        otpOne = root.findViewById(R.id.otpOne);
        otpTwo = root.findViewById(R.id.otpTwo);
        otpThree = root.findViewById(R.id.otpThree);
        otpFour = root.findViewById(R.id.otpFour);
        otpFive = root.findViewById(R.id.otpFive);
        otpSix = root.findViewById(R.id.otpSix);
        otpTimer = root.findViewById(R.id.otpTimer);
        resendOtp = root.findViewById(R.id.resendOtp);
        verifyButton = root.findViewById(R.id.verifyButton);
        pasteButton = root.findViewById(R.id.pasteButton);
        changeNumberButton = root.findViewById(R.id.changeNumberButton);
        passwordSignInButton = root.findViewById(R.id.passwordSignInButton);
        retryButton = root.findViewById(R.id.retryButton);
    }

    /**
     * Lambdas capture the parameter, not the field, so a listener keeps calling the model it was
     * built with until the next call replaces it.
     */
    public void setViewModel(@Nullable SocialLoginOtpViewModel viewModel) {
        this.viewModel = viewModel;
        // The resend link is a TextView; giving it a listener also makes it clickable, so it
        // responds to taps even if the layout did not mark it so.
        resendOtp.setOnClickListener(viewModel == null ? null : v -> viewModel.onResendClicked());
        verifyButton.setOnClickListener(viewModel == null ? null : v -> viewModel.verifyOtp());
        pasteButton.setOnClickListener(viewModel == null ? null : v -> viewModel.onPasteClicked());
        changeNumberButton.setOnClickListener(viewModel == null ? null : v -> viewModel.onChangeNumberClicked());
        passwordSignInButton.setOnClickListener(viewModel == null ? null : v -> viewModel.onSignInWithPasswordClicked());
        retryButton.setOnClickListener(viewModel == null ? null : v -> viewModel.retry());
    }

    @Nullable
    public SocialLoginOtpViewModel getViewModel() {
        return viewModel;
    }
}
