package bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldebex.valvirix.R;

import viewmodel.LegalInfoViewModel;

/**
 * Binding of layout activity_legal_info_help: the toolbar and the terms, privacy-policy and help
 * entries, whose taps go to the view model.
 */
public class LegalInfoHelpBinding extends ViewDataBinding {

    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final View termsItem;
    @NonNull
    public final View privacyPolicyItem;
    @NonNull
    public final View helpItem;
    @Nullable
    private LegalInfoViewModel viewModel;

    public LegalInfoHelpBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        toolbar = root.findViewById(R.id.toolbar);
        termsItem = root.findViewById(R.id.termsItem);
        privacyPolicyItem = root.findViewById(R.id.privacyPolicyItem);
        helpItem = root.findViewById(R.id.helpItem);
    }

    public void setViewModel(@Nullable LegalInfoViewModel viewModel) {
        this.viewModel = viewModel;
        termsItem.setOnClickListener(viewModel == null ? null : v -> viewModel.onTermsClicked());
        privacyPolicyItem.setOnClickListener(viewModel == null ? null : v -> viewModel.onPrivacyPolicyClicked());
        helpItem.setOnClickListener(viewModel == null ? null : v -> viewModel.onHelpClicked());
    }

    @Nullable
    public LegalInfoViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
