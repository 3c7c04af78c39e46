/*
 * Finds the attachment layout's two options and its attach and dismiss buttons once, when built,
 * and forwards each tap to the view model given later. The listeners are installed only by
 * setViewModel, so taps before that call do nothing. Each listener uses the view model passed to
 * that call and ignores the tap when it was null.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

import viewmodel.AttachmentViewModel;

/** Binding of layout/attachment, written by hand: its choices go to the view model. */
public class AttachmentBinding extends LayoutBinding {

    public final View firstOption;
    public final View secondOption;
    public final View attachButton;
    public final View dismissButton;
    private AttachmentViewModel viewModel;

    /**
     * Each view is looked up by id under root, so the layout must contain all four ids for
     * setViewModel to attach its listeners.
     */
    public AttachmentBinding(DataBindingComponent component, View root) {
        super(component, root);
        firstOption = root.findViewById(R.id.firstOption);
        secondOption = root.findViewById(R.id.secondOption);
        attachButton = root.findViewById(R.id.attachButton);
        dismissButton = root.findViewById(R.id.dismissButton);
    }

    /**
     * A second call replaces all four listeners, so only the newest view model receives taps.
     * Passing null leaves buttons whose listeners do nothing.
     */
    public void setViewModel(AttachmentViewModel viewModel) {
        this.viewModel = viewModel;
        firstOption.setOnClickListener(v -> { if (viewModel != null) viewModel.onFirstClick(); });
        secondOption.setOnClickListener(v -> { if (viewModel != null) viewModel.onSecondClick(); });
        attachButton.setOnClickListener(v -> { if (viewModel != null) viewModel.onAttachClick(); });
        dismissButton.setOnClickListener(v -> { if (viewModel != null) viewModel.onDismissClick(); });
    }

    public AttachmentViewModel getViewModel() {
        return viewModel;
    }
}
