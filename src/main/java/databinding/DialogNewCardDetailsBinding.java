/*
 * Finds the new card dialog's views by id under one root: four text inputs, each an edit field
 * with its TextInputLayout, a save-card switch, a pay button and a close button. setViewModel
 * routes the pay and close taps to a NewPaymentCardDetailsDialogViewModel. Nothing here copies the
 * typed card number, expiry, CVV, name or switch state into the model.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/dialog_new_card_details, written by hand: its views by id and its variables. */
public class DialogNewCardDetailsBinding extends LayoutBinding {
    public final android.widget.ImageView closeButton;
    public final com.google.android.material.textfield.TextInputLayout cardNumberLayout;
    /**
     * Each TextInputEditText sits with its TextInputLayout: the layout can show a hint or error
     * for the field, while the edit field holds the typed text.
     */
    public final com.google.android.material.textfield.TextInputEditText cardNumberEdit;
    public final com.google.android.material.textfield.TextInputLayout expiryLayout;
    public final com.google.android.material.textfield.TextInputEditText expiryEdit;
    public final com.google.android.material.textfield.TextInputLayout cvvLayout;
    public final com.google.android.material.textfield.TextInputEditText cvvEdit;
    public final com.google.android.material.textfield.TextInputLayout nameLayout;
    public final com.google.android.material.textfield.TextInputEditText nameEdit;
    /**
     * The switch's checked state is not read anywhere in this class.
     */
    public final androidx.appcompat.widget.SwitchCompat saveCardSwitch;
    public final android.widget.Button payButton;
    private viewmodel.NewPaymentCardDetailsDialogViewModel viewModel;

    public DialogNewCardDetailsBinding(DataBindingComponent component, View root) {
        super(component, root);
        closeButton = root.findViewById(com.caldebex.valvirix.R.id.close_button);
        cardNumberLayout = root.findViewById(com.caldebex.valvirix.R.id.card_number_layout);
        cardNumberEdit = root.findViewById(com.caldebex.valvirix.R.id.card_number_edit);
        expiryLayout = root.findViewById(com.caldebex.valvirix.R.id.expiry_layout);
        expiryEdit = root.findViewById(com.caldebex.valvirix.R.id.expiry_edit);
        cvvLayout = root.findViewById(com.caldebex.valvirix.R.id.cvv_layout);
        cvvEdit = root.findViewById(com.caldebex.valvirix.R.id.cvv_edit);
        nameLayout = root.findViewById(com.caldebex.valvirix.R.id.name_layout);
        nameEdit = root.findViewById(com.caldebex.valvirix.R.id.name_edit);
        saveCardSwitch = root.findViewById(com.caldebex.valvirix.R.id.save_card_switch);
        payButton = root.findViewById(com.caldebex.valvirix.R.id.pay_button);
    }

    /**
     * Both listeners capture this call's model, so calling again with a new model rebinds pay and
     * close to it. getViewModel returns the last one stored.
     */
    public void setViewModel(viewmodel.NewPaymentCardDetailsDialogViewModel viewModel) {
        this.viewModel = viewModel;
        payButton.setOnClickListener(v -> viewModel.onPayClicked());
        closeButton.setOnClickListener(v -> viewModel.onCloseClicked());
    }

    public viewmodel.NewPaymentCardDetailsDialogViewModel getViewModel() {
        return viewModel;
    }
}
