/*
 * Looks up the preview dialog's close button and image once, in the constructor, under the given
 * root. It also holds an image preview view model that the caller sets and reads back; setting it
 * attaches nothing to the views.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/dialog_image_preview, written by hand: its views by id and its variables. */
public class ImagePreviewBinding extends LayoutBinding {
    public final android.widget.ImageView closeButton;
    public final android.widget.ImageView previewImage;
    private viewmodel.ImagePreviewViewModel viewModel;

    public ImagePreviewBinding(DataBindingComponent component, View root) {
        super(component, root);
        closeButton = root.findViewById(com.caldebex.valvirix.R.id.image_preview_close);
        previewImage = root.findViewById(com.caldebex.valvirix.R.id.image_preview_image);
    }

    /**
     * Only stores the reference. Null is accepted and is returned as is by getViewModel.
     */
    public void setViewModel(viewmodel.ImagePreviewViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public viewmodel.ImagePreviewViewModel getViewModel() {
        return viewModel;
    }
}
