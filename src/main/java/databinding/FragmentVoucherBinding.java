/*
 * Binds the voucher sheet: close icon, title, a code input with an apply button, and a voucher
 * list. setViewModel only stores the view model; no listener or text is set, so the caller wires
 * the apply and close controls and reads the input itself.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/fragment_voucher, written by hand: its views by id and its variables. */
public class FragmentVoucherBinding extends LayoutBinding {
    public final android.widget.ImageView closeButton;
    public final android.widget.TextView title;
    /**
     * The typed code is not read anywhere here; a caller handling the apply button must read it
     * from this field.
     */
    public final android.widget.EditText voucherCodeEdit;
    public final android.widget.Button applyButton;
    public final androidx.recyclerview.widget.RecyclerView voucherRecyclerView;
    private viewmodel.VoucherViewModel viewModel;

    public FragmentVoucherBinding(DataBindingComponent component, View root) {
        super(component, root);
        closeButton = root.findViewById(com.caldebex.valvirix.R.id.close_button);
        title = root.findViewById(com.caldebex.valvirix.R.id.voucher_title);
        voucherCodeEdit = root.findViewById(com.caldebex.valvirix.R.id.voucher_code_edit);
        applyButton = root.findViewById(com.caldebex.valvirix.R.id.apply_button);
        voucherRecyclerView = root.findViewById(com.caldebex.valvirix.R.id.voucher_recycler_view);
    }

    /**
     * Stores the view model only; the views keep whatever listeners they already had.
     */
    public void setViewModel(viewmodel.VoucherViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public viewmodel.VoucherViewModel getViewModel() {
        return viewModel;
    }
}
