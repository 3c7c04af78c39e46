/*
 * Finds the net-banking screen's collapsing toolbar, toolbar and bank list by id, and stores a
 * view model for getViewModel without binding it to any view.
 */
package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/activity_net_banking, written by hand: its views by id and its variables. */
public class NetBankingBinding extends LayoutBinding {
    public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar;
    public final androidx.appcompat.widget.Toolbar toolbar;
    /**
     * No adapter is set here, so the bank list stays empty until one is attached from outside.
     */
    public final androidx.recyclerview.widget.RecyclerView bankList;
    private viewmodel.NetBankingViewModel viewModel;

    public NetBankingBinding(DataBindingComponent component, View root) {
        super(component, root);
        collapsingToolbar = root.findViewById(com.caldebex.valvirix.R.id.collapsing_toolbar);
        toolbar = root.findViewById(com.caldebex.valvirix.R.id.toolbar);
        bankList = root.findViewById(com.caldebex.valvirix.R.id.bank_list);
    }

    /**
     * Only replaces the stored view model; a null simply clears it, and no view changes.
     */
    public void setViewModel(viewmodel.NetBankingViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public viewmodel.NetBankingViewModel getViewModel() {
        return viewModel;
    }
}
