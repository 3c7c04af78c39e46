/*
 * Looks up the legal and help screen's toolbar and three entries by id; setViewModel routes taps
 * on the entries to the given view model or, with null, removes them.
 */
package bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import com.obretia.valvirix.base.LayoutBinding;

import com.caldebex.valvirix.R;

import viewmodel.LegalInfoViewModel;

/**
 * Binding of layout activity_legal_info_help: the toolbar and the terms, privacy-policy and help
 * entries, whose taps go to the view model.
 */
public class LegalInfoHelpBinding extends LayoutBinding {

    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final View termsItem;
    @NonNull
    public final View privacyPolicyItem;
    @NonNull
    public final View helpItem;
    /**
     * Null until setViewModel runs, and null again after it is called with null.
     */
    @Nullable
    private LegalInfoViewModel viewModel;

    public LegalInfoHelpBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbar = root.findViewById(R.id.toolbar);
        termsItem = root.findViewById(R.id.termsItem);
        privacyPolicyItem = root.findViewById(R.id.privacyPolicyItem);
        helpItem = root.findViewById(R.id.helpItem);
    }

    public void setViewModel(@Nullable LegalInfoViewModel viewModel) {
        this.viewModel = viewModel;
        // A null model sets a null listener on each entry, removing the previous one, so taps stop
        // reaching any earlier model. Otherwise terms, privacy policy and help each call their own
        // method on the captured model.
        termsItem.setOnClickListener(viewModel == null ? null : v -> viewModel.onTermsClicked());
        privacyPolicyItem.setOnClickListener(viewModel == null ? null : v -> viewModel.onPrivacyPolicyClicked());
        helpItem.setOnClickListener(viewModel == null ? null : v -> viewModel.onHelpClicked());
    }

    @Nullable
    public LegalInfoViewModel getViewModel() {
        return viewModel;
    }
}
