/*
 * Binds the pincode-check pop-up. The constructor finds the input, its error text, a cold-storage
 * block and three buttons, and setViewModel wires the buttons to the model. Nothing here reads the
 * typed pincode or shows the error; the binding only exposes those views.
 */
package ze;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/dialog_pincode_check_poup, written by hand: the pincode, its error and the checks. */
public class PincodeCheckBinding extends LayoutBinding {
    /**
     * Only looked up; this class sets no visibility or content on it.
     */
    public final android.widget.LinearLayout coldStorageLayout;
    public final android.widget.EditText pincodeEditText;
    public final android.widget.TextView errorTextView;
    public final android.widget.Button primaryCheckButton;
    public final android.widget.Button secondaryCheckButton;
    public final android.widget.Button closeButton;
    private ff.PincodeCheckViewModel viewModel;

    public PincodeCheckBinding(DataBindingComponent component, View root) {
        super(component, root);
        coldStorageLayout = root.findViewById(com.caldebex.valvirix.R.id.cold_storage_layout);
        pincodeEditText = root.findViewById(com.caldebex.valvirix.R.id.pincode_edit_text);
        errorTextView = root.findViewById(com.caldebex.valvirix.R.id.error_text_view);
        primaryCheckButton = root.findViewById(com.caldebex.valvirix.R.id.primary_check_button);
        secondaryCheckButton = root.findViewById(com.caldebex.valvirix.R.id.secondary_check_button);
        closeButton = root.findViewById(com.caldebex.valvirix.R.id.close_button);
    }

    public void setViewModel(ff.PincodeCheckViewModel viewModel) {
        this.viewModel = viewModel;
        // Both check buttons lead to the same onCheckClick, so the model cannot tell which one was
        // tapped.
        primaryCheckButton.setOnClickListener(v -> viewModel.onCheckClick());
        secondaryCheckButton.setOnClickListener(v -> viewModel.onCheckClick());
        closeButton.setOnClickListener(v -> viewModel.onCloseClick());
    }

    public ff.PincodeCheckViewModel getViewModel() {
        return viewModel;
    }
}
