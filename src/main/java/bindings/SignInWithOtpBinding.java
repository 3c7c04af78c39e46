/*
 * Holds the views of the sign-in-by-code screen, found once by id in the constructor, and routes
 * four of its clicks to a SignInWithOtpViewModel. The fields are filled in the constructor, so
 * setViewModel can only run afterwards; each call replaces the earlier listeners, and passing null
 * removes them. The six code boxes and the resend timer get no listeners from this class.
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

import viewmodel.SignInWithOtpViewModel;

/**
 * Binding of layout activity_signin_with_otp: the six code boxes, the resend timer and link, and
 * the verify, password and change-number actions, which go to the view model.
 */
public class SignInWithOtpBinding extends LayoutBinding {

    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final View parentLayout;
    @NonNull
    public final EditText otp1;
    @NonNull
    public final EditText otp2;
    @NonNull
    public final EditText otp3;
    @NonNull
    public final EditText otp4;
    @NonNull
    public final EditText otp5;
    @NonNull
    public final EditText otp6;
    @NonNull
    public final TextView resendTimer;
    @NonNull
    public final TextView resendOtp;
    @NonNull
    public final View verifyButton;
    @NonNull
    public final View passwordSignInButton;
    @NonNull
    public final View changeNumberButton;
    /**
     * Null until setViewModel is called; getViewModel returns whatever was set last, including
     * null.
     */
    @Nullable
    private SignInWithOtpViewModel viewModel;

    /**
     * The NonNull annotations are not checked at run time: an id missing under root leaves its
     * field null.
     */
    public SignInWithOtpBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbar = root.findViewById(R.id.toolbar);
        parentLayout = root.findViewById(R.id.parentLayout);
        otp1 = root.findViewById(R.id.otp1);
        otp2 = root.findViewById(R.id.otp2);
        otp3 = root.findViewById(R.id.otp3);
        otp4 = root.findViewById(R.id.otp4);
        otp5 = root.findViewById(R.id.otp5);
        otp6 = root.findViewById(R.id.otp6);
        resendTimer = root.findViewById(R.id.resendTimer);
        resendOtp = root.findViewById(R.id.resendOtp);
        verifyButton = root.findViewById(R.id.verifyButton);
        passwordSignInButton = root.findViewById(R.id.passwordSignInButton);
        changeNumberButton = root.findViewById(R.id.changeNumberButton);
    }

    /**
     * Each lambda captures the parameter, not the field, so a listener keeps calling the view
     * model it was made with. With null, every listener is cleared: a click on resend, verify,
     * password or change-number then does nothing.
     */
    public void setViewModel(@Nullable SignInWithOtpViewModel viewModel) {
        this.viewModel = viewModel;
        resendOtp.setOnClickListener(viewModel == null ? null : v -> viewModel.onResendClicked());
        verifyButton.setOnClickListener(viewModel == null ? null : v -> viewModel.onVerifyClicked());
        passwordSignInButton.setOnClickListener(viewModel == null ? null : v -> viewModel.onSignInWithPasswordClicked());
        changeNumberButton.setOnClickListener(viewModel == null ? null : v -> viewModel.onChangeNumberClicked());
    }

    @Nullable
    public SignInWithOtpViewModel getViewModel() {
        return viewModel;
    }
}
