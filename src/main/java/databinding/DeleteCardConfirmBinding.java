/*
 * Binds the delete-saved-card confirmation dialog: setViewModel copies the model's message into
 * the text view and routes the confirm and cancel taps to the model.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/dialog_confirm_delete_saved_cards, written by hand: message, confirm, cancel. */
public class DeleteCardConfirmBinding extends LayoutBinding {
    public final android.widget.TextView messageText;
    public final android.widget.Button confirmButton;
    public final android.widget.Button cancelButton;
    private viewmodel.DeleteCardViewModel viewModel;

    public DeleteCardConfirmBinding(DataBindingComponent component, View root) {
        super(component, root);
        messageText = root.findViewById(com.caldebex.valvirix.R.id.message_text);
        confirmButton = root.findViewById(com.caldebex.valvirix.R.id.confirm_button);
        cancelButton = root.findViewById(com.caldebex.valvirix.R.id.cancel_button);
    }

    public void setViewModel(viewmodel.DeleteCardViewModel viewModel) {
        this.viewModel = viewModel;
        // The message is read once, at this call. A later change in the model reaches the view
        // only through another setViewModel call.
        messageText.setText(viewModel.getMessage());
        confirmButton.setOnClickListener(v -> viewModel.onConfirm());
        cancelButton.setOnClickListener(v -> viewModel.onCancel());
    }

    public viewmodel.DeleteCardViewModel getViewModel() {
        return viewModel;
    }
}
