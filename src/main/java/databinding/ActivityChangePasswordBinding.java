/*
 * Finds the change-password screen's views once by id in the inflated root and keeps them as
 * public fields, the three password inputs among them. setViewModel stores the model and routes
 * the change button and the retry button to it.
 */
package databinding;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

import viewmodel.ChangePasswordViewModel;

/** Binding of layout/activity_change_password, written by hand: the three fields, the button, loading and error states. */
public class ActivityChangePasswordBinding extends LayoutBinding {
    public final Toolbar toolbar;
    public final View contentLayout;
    public final View loadingLayout;
    public final View errorLayout;
    public final EditText currentPasswordInput;
    public final EditText newPasswordInput;
    public final EditText confirmPasswordInput;
    public final View changePasswordButton;
    public final View retryButton;
    private ChangePasswordViewModel viewModel;

    public ActivityChangePasswordBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbar = root.findViewById(R.id.toolbar);
        contentLayout = root.findViewById(R.id.contentLayout);
        loadingLayout = root.findViewById(R.id.loadingLayout);
        errorLayout = root.findViewById(R.id.errorLayout);
        currentPasswordInput = root.findViewById(R.id.currentPasswordInput);
        newPasswordInput = root.findViewById(R.id.newPasswordInput);
        confirmPasswordInput = root.findViewById(R.id.confirmPasswordInput);
        changePasswordButton = root.findViewById(R.id.changePasswordButton);
        retryButton = root.findViewById(R.id.retryButton);
    }

    public void setViewModel(ChangePasswordViewModel viewModel) {
        this.viewModel = viewModel;
        // There is no null check: with a null model the listeners are still set, and the first tap
        // throws. Calling this again replaces both listeners, since a view keeps one click
        // listener.
        changePasswordButton.setOnClickListener(v -> viewModel.onChangePasswordClicked());
        retryButton.setOnClickListener(v -> viewModel.retry());
    }

    public ChangePasswordViewModel getViewModel() {
        return viewModel;
    }
}
