/*
 * Binds the FAQ answer screen. The constructor looks up its views by id. setViewModel copies the
 * view model's content and failure flag into them once and sends taps on the two buttons back to
 * the model. Because the values are read only at that call, later changes in the model appear only
 * if setViewModel is called again.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/activity_faq_message, written by hand: the answer and the help buttons. */
public class FaqMessageBinding extends LayoutBinding {
    public final android.widget.LinearLayout rootLayout;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final android.widget.TextView contentText;
    public final android.widget.TextView errorText;
    public final android.widget.ProgressBar progressBar;
    public final android.widget.Button actionButton;
    public final android.widget.Button stillNeedHelpButton;
    private viewmodel.FAQViewModel viewModel;

    public FaqMessageBinding(DataBindingComponent component, View root) {
        super(component, root);
        rootLayout = root.findViewById(com.caldebex.valvirix.R.id.root_layout);
        toolbar = root.findViewById(com.caldebex.valvirix.R.id.toolbar);
        contentText = root.findViewById(com.caldebex.valvirix.R.id.content_text);
        errorText = root.findViewById(com.caldebex.valvirix.R.id.error_text);
        progressBar = root.findViewById(com.caldebex.valvirix.R.id.progress_bar);
        actionButton = root.findViewById(com.caldebex.valvirix.R.id.action_button);
        stillNeedHelpButton = root.findViewById(com.caldebex.valvirix.R.id.still_need_help_button);
    }

    public void setViewModel(viewmodel.FAQViewModel viewModel) {
        this.viewModel = viewModel;
        contentText.setText(viewModel.getContent());
        // A failed model shows errorText. Otherwise GONE hides it and frees its layout space, so
        // setting a model with isFailed false after a failed one removes the message.
        errorText.setVisibility(viewModel.isFailed() ? View.VISIBLE : View.GONE);
        actionButton.setOnClickListener(v -> viewModel.onEmailClick());
        stillNeedHelpButton.setOnClickListener(v -> viewModel.onStillNeedHelpClick());
    }

    public viewmodel.FAQViewModel getViewModel() {
        return viewModel;
    }
}
