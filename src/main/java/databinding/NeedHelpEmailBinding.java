/*
 * Finds the help email dialog's views under one root. When given a view model, it stores it and
 * wires submit and cancel to it.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/dialog_need_help_email, written by hand: subject, description and buttons. */
public class NeedHelpEmailBinding extends LayoutBinding {
    public final android.widget.TextView subjectText;
    public final android.widget.EditText descriptionEditText;
    public final android.widget.Button submitButton;
    public final android.widget.Button cancelButton;
    private viewmodel.NeedHelpEmailViewModel viewModel;

    public NeedHelpEmailBinding(DataBindingComponent component, View root) {
        super(component, root);
        subjectText = root.findViewById(com.caldebex.valvirix.R.id.subject_text);
        descriptionEditText = root.findViewById(com.caldebex.valvirix.R.id.description_edit_text);
        submitButton = root.findViewById(com.caldebex.valvirix.R.id.submit_button);
        cancelButton = root.findViewById(com.caldebex.valvirix.R.id.cancel_button);
    }

    /**
     * viewModel must not be null, since both lambdas call it on tap.
     */
    public void setViewModel(viewmodel.NeedHelpEmailViewModel viewModel) {
        this.viewModel = viewModel;
        // The description is read at tap time, not at bind time, so the view model gets whatever
        // was typed last; an empty field arrives as an empty string.
        submitButton.setOnClickListener(v -> viewModel.onSubmit(descriptionEditText.getText().toString()));
        cancelButton.setOnClickListener(v -> viewModel.onCancel());
    }

    public viewmodel.NeedHelpEmailViewModel getViewModel() {
        return viewModel;
    }
}
