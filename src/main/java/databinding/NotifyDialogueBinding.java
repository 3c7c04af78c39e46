/*
 * Finds the notify dialog's views under one root. When given a view model, it stores it and sends
 * the notify and close taps to it. The product name and error texts are filled by the caller.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/notify_dialogue, written by hand: the product, the email and the buttons. */
public class NotifyDialogueBinding extends LayoutBinding {
    public final android.widget.TextView productNameText;
    public final android.widget.EditText emailEditText;
    public final android.widget.TextView errorText;
    public final android.widget.Button notifyButton;
    public final android.widget.Button closeButton;
    private viewmodel.NotifyViewModel viewModel;

    public NotifyDialogueBinding(DataBindingComponent component, View root) {
        super(component, root);
        productNameText = root.findViewById(com.caldebex.valvirix.R.id.product_name_text);
        emailEditText = root.findViewById(com.caldebex.valvirix.R.id.email_edit_text);
        errorText = root.findViewById(com.caldebex.valvirix.R.id.error_text);
        notifyButton = root.findViewById(com.caldebex.valvirix.R.id.notify_button);
        closeButton = root.findViewById(com.caldebex.valvirix.R.id.close_button);
    }

    /**
     * Expects a non-null view model; each call replaces both listeners.
     */
    public void setViewModel(viewmodel.NotifyViewModel viewModel) {
        this.viewModel = viewModel;
        // The email is taken from the field when notify is tapped. A blank field reaches
        // onNotifyClick as an empty string, with no trimming or checking here.
        notifyButton.setOnClickListener(v -> viewModel.onNotifyClick(emailEditText.getText().toString()));
        closeButton.setOnClickListener(v -> viewModel.onCloseClick());
    }

    public viewmodel.NotifyViewModel getViewModel() {
        return viewModel;
    }
}
