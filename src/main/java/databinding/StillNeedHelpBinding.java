/*
 * Finds the four buttons of the still-need-help dialog once, when the binding is built, and wires
 * them to a view model only when setViewModel is called. Until then the buttons have no listeners
 * and the chat button keeps the layout's own visibility.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/dialog_still_need_help, written by hand: the help options and close. */
public class StillNeedHelpBinding extends LayoutBinding {
    public final android.widget.Button callButton;
    public final android.widget.Button chatButton;
    public final android.widget.Button emailButton;
    public final android.widget.Button closeButton;
    private viewmodel.StillNeedHelpViewModel viewModel;

    public StillNeedHelpBinding(DataBindingComponent component, View root) {
        super(component, root);
        callButton = root.findViewById(com.caldebex.valvirix.R.id.call_button);
        chatButton = root.findViewById(com.caldebex.valvirix.R.id.chat_button);
        emailButton = root.findViewById(com.caldebex.valvirix.R.id.email_button);
        closeButton = root.findViewById(com.caldebex.valvirix.R.id.close_button);
    }

    /**
     * Chat visibility is read from the view model once, here, so a later change in isChatVisible
     * shows only after setViewModel is called again. Each call replaces all four click listeners,
     * so the latest view model gets every click.
     */
    public void setViewModel(viewmodel.StillNeedHelpViewModel viewModel) {
        this.viewModel = viewModel;
        chatButton.setVisibility(viewModel.isChatVisible() ? View.VISIBLE : View.GONE);
        callButton.setOnClickListener(v -> viewModel.onCallClick());
        chatButton.setOnClickListener(v -> viewModel.onChatClick());
        emailButton.setOnClickListener(v -> viewModel.onEmailClick());
        closeButton.setOnClickListener(v -> viewModel.onCloseClick());
    }

    public viewmodel.StillNeedHelpViewModel getViewModel() {
        return viewModel;
    }
}
