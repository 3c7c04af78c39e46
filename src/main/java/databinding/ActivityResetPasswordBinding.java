/*
 * Finds the reset-password screen's views under the given root and, once a view model is set,
 * shows its phone number and sends the button's taps to it.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

import viewmodel.ResetPasswordViewModel;

/** Binding of layout/activity_reset_password, written by hand: the code, the new password twice and the button. */
public class ActivityResetPasswordBinding extends LayoutBinding {
    public final Toolbar toolbar;
    public final TextView phoneNumberText;
    public final EditText otpInput;
    public final EditText newPasswordInput;
    public final EditText confirmPasswordInput;
    public final View resetPasswordButton;
    /**
     * Read back only by getViewModel; the click listener holds its own reference.
     */
    private ResetPasswordViewModel viewModel;

    public ActivityResetPasswordBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbar = root.findViewById(R.id.toolbar);
        phoneNumberText = root.findViewById(R.id.phoneNumberText);
        otpInput = root.findViewById(R.id.otpInput);
        newPasswordInput = root.findViewById(R.id.newPasswordInput);
        confirmPasswordInput = root.findViewById(R.id.confirmPasswordInput);
        resetPasswordButton = root.findViewById(R.id.resetPasswordButton);
    }

    /**
     * A null argument fails at once, since the phone number is read from it straight away. The
     * listener captures this argument rather than the field, so a later call replaces it with one
     * bound to the new model. The code and password fields are neither filled nor read here.
     */
    public void setViewModel(ResetPasswordViewModel viewModel) {
        this.viewModel = viewModel;
        phoneNumberText.setText(viewModel.getPhoneNumber());
        resetPasswordButton.setOnClickListener(v -> viewModel.onResetClicked());
    }

    public ResetPasswordViewModel getViewModel() {
        return viewModel;
    }
}
