/*
 * Binds the mobile number screen. The constructor finds the form, progress and status views by id,
 * and setViewModel connects the continue and retry buttons to the view model. Choosing which of
 * the form, progress and status views is visible, and filling the terms text, are left to the
 * caller.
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

import viewmodel.MobileNumberViewModel;

/**
 * Binding of layout activity_mobile_number: the number form with its terms text, the progress
 * view and the no-network status view; continue and retry go to the view model.
 */
public class MobileNumberBinding extends LayoutBinding {

    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final View formContainer;
    @NonNull
    public final EditText phoneInput;
    @NonNull
    public final TextView termsTextView;
    @NonNull
    public final View continueButton;
    @NonNull
    public final View progressView;
    @NonNull
    public final View statusView;
    @NonNull
    public final View retryButton;
    /**
     * Null until set, and cleared whenever null is passed to setViewModel.
     */
    @Nullable
    private MobileNumberViewModel viewModel;

    public MobileNumberBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbar = root.findViewById(R.id.toolbar);
        formContainer = root.findViewById(R.id.formContainer);
        phoneInput = root.findViewById(R.id.phoneInput);
        termsTextView = root.findViewById(R.id.termsTextView);
        continueButton = root.findViewById(R.id.continueButton);
        progressView = root.findViewById(R.id.progressView);
        statusView = root.findViewById(R.id.statusView);
        retryButton = root.findViewById(R.id.retryButton);
    }

    public void setViewModel(@Nullable MobileNumberViewModel viewModel) {
        this.viewModel = viewModel;
        // With null, both buttons lose their listeners. Otherwise continue calls onContinueClicked
        // and retry calls retry on the model captured here, and a later call replaces both
        // listeners.
        continueButton.setOnClickListener(viewModel == null ? null : v -> viewModel.onContinueClicked());
        retryButton.setOnClickListener(viewModel == null ? null : v -> viewModel.retry());
    }

    @Nullable
    public MobileNumberViewModel getViewModel() {
        return viewModel;
    }
}
