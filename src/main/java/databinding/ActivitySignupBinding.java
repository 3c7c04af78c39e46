/*
 * Looks up the sign-up screen's views and connects them to a view model: four buttons get click
 * listeners, and the name, email and six code boxes get text watchers. The watchers are kept in a
 * map so that each setViewModel first detaches the ones it added before; without that, re-binding
 * would stack watchers that keep calling the old model. A null view model clears the listeners and
 * leaves no watchers. The password fields are exposed only as their input layouts and nothing here
 * reads them.
 */
package databinding;

import android.text.Editable;
import android.text.TextWatcher;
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

import com.caldebex.valvirix.viewmodel.SignUpViewModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Binding of layout activity_signup: the name, email and code fields, the resend timer and link,
 * the loader and the no-network placeholder. Edits and taps go to the view model.
 */
public class ActivitySignupBinding extends LayoutBinding {

    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final View signupContainer;
    @NonNull
    public final View loaderLayout;
    @NonNull
    public final View placeholderLayout;
    @NonNull
    public final EditText firstNameEditText;
    @NonNull
    public final TextInputLayout firstNameInputLayout;
    @NonNull
    public final EditText lastNameEditText;
    @NonNull
    public final TextInputLayout lastNameInputLayout;
    @NonNull
    public final EditText emailEditText;
    @NonNull
    public final TextInputLayout emailInputLayout;
    @NonNull
    public final TextInputLayout passwordInputLayout;
    @NonNull
    public final TextInputLayout confirmPasswordInputLayout;
    @NonNull
    public final EditText otpDigit1;
    @NonNull
    public final EditText otpDigit2;
    @NonNull
    public final EditText otpDigit3;
    @NonNull
    public final EditText otpDigit4;
    @NonNull
    public final EditText otpDigit5;
    @NonNull
    public final EditText otpDigit6;
    @NonNull
    public final TextView resendOtpButton;
    @NonNull
    public final TextView otpTimerText;
    @NonNull
    public final View signUpButton;
    @NonNull
    public final View pasteButton;
    @NonNull
    public final View retryButton;
    @Nullable
    private SignUpViewModel viewModel;
    /**
     * Each box mapped to the watcher this binding added to it, so exactly those can be removed
     * later; watchers added elsewhere stay in place.
     */
    private final Map<EditText, TextWatcher> watchers = new HashMap<>();

    public ActivitySignupBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbar = root.findViewById(R.id.toolbar);
        signupContainer = root.findViewById(R.id.signupContainer);
        loaderLayout = root.findViewById(R.id.loaderLayout);
        placeholderLayout = root.findViewById(R.id.placeholderLayout);
        firstNameEditText = root.findViewById(R.id.firstNameEditText);
        firstNameInputLayout = root.findViewById(R.id.firstNameInputLayout);
        lastNameEditText = root.findViewById(R.id.lastNameEditText);
        lastNameInputLayout = root.findViewById(R.id.lastNameInputLayout);
        emailEditText = root.findViewById(R.id.emailEditText);
        emailInputLayout = root.findViewById(R.id.emailInputLayout);
        passwordInputLayout = root.findViewById(R.id.passwordInputLayout);
        confirmPasswordInputLayout = root.findViewById(R.id.confirmPasswordInputLayout);
        otpDigit1 = root.findViewById(R.id.otpDigit1);
        otpDigit2 = root.findViewById(R.id.otpDigit2);
        otpDigit3 = root.findViewById(R.id.otpDigit3);
        otpDigit4 = root.findViewById(R.id.otpDigit4);
        otpDigit5 = root.findViewById(R.id.otpDigit5);
        otpDigit6 = root.findViewById(R.id.otpDigit6);
        resendOtpButton = root.findViewById(R.id.resendOtpButton);
        otpTimerText = root.findViewById(R.id.otpTimerText);
        signUpButton = root.findViewById(R.id.signUpButton);
        pasteButton = root.findViewById(R.id.pasteButton);
        retryButton = root.findViewById(R.id.retryButton);
    }

    /**
     * The click lambdas capture the parameter, so each stays tied to the model it was made with.
     */
    public void setViewModel(@Nullable SignUpViewModel viewModel) {
        this.viewModel = viewModel;
        signUpButton.setOnClickListener(viewModel == null ? null : v -> viewModel.onVerifyClicked());
        resendOtpButton.setOnClickListener(viewModel == null ? null : v -> viewModel.resendOtp());
        pasteButton.setOnClickListener(viewModel == null ? null : v -> viewModel.onPasteClicked());
        retryButton.setOnClickListener(viewModel == null ? null : v -> viewModel.retry());
        // Detach before clearing: once the map is cleared, the old watchers could no longer be
        // found to remove.
        for (Map.Entry<EditText, TextWatcher> entry : watchers.entrySet()) {
            entry.getKey().removeTextChangedListener(entry.getValue());
        }
        watchers.clear();
        // The buttons were already cleared above, so with no model the screen is left inert.
        if (viewModel == null) {
            return;
        }
        // These handlers ignore the text and run after every change, including one made by
        // setText.
        watch(firstNameEditText, new AfterEdit(s -> viewModel.onFirstNameClicked()));
        watch(lastNameEditText, new AfterEdit(s -> viewModel.onLastNameClicked()));
        watch(emailEditText, new AfterEdit(s -> viewModel.onEmailClicked()));
        EditText[] boxes = {otpDigit1, otpDigit2, otpDigit3, otpDigit4, otpDigit5, otpDigit6};
        for (int i = 0; i < boxes.length; i++) {
            // Positions run 1 to 6, not 0 to 5, and the final copy gives each lambda its own box's
            // number. onOtpChanged gets that position and the box's new length: typing one digit
            // in the third box calls onOtpChanged(3, 1), clearing it calls onOtpChanged(3, 0).
            final int position = i + 1;
            watch(boxes[i], new AfterEdit(s -> viewModel.onOtpChanged(position, s.length())));
        }
    }

    /**
     * Registers in the map before attaching, so every watcher attached here can be removed by the
     * next setViewModel.
     */
    private void watch(EditText box, TextWatcher watcher) {
        watchers.put(box, watcher);
        box.addTextChangedListener(watcher);
    }

    @Nullable
    public SignUpViewModel getViewModel() {
        return viewModel;
    }

    /** A TextWatcher that acts once an edit is done. */
    private static final class AfterEdit implements TextWatcher {
        /**
         * Receives the edited text after each change.
         */
        interface Action {
            void run(Editable s);
        }

        private final Action action;

        AfterEdit(Action action) {
            this.action = action;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        /**
         * The other two callbacks do nothing; only the finished change is reported.
         */
        @Override
        public void afterTextChanged(Editable s) {
            action.run(s);
        }
    }
}
