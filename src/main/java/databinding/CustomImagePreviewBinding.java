/*
 * Finds the image preview's close button and pager by id under one root and holds an
 * ImagePreviewViewModel. setViewModel only stores the model. No click listener or pager adapter is
 * tied to it by this class, and getViewModel returns what was last stored.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/custom_image_preview, written by hand: its views by id and its variables. */
public class CustomImagePreviewBinding extends LayoutBinding {
    public final android.widget.ImageView closeButton;
    public final androidx.viewpager2.widget.ViewPager2 imagePager;
    private viewmodel.ImagePreviewViewModel viewModel;

    public CustomImagePreviewBinding(DataBindingComponent component, View root) {
        super(component, root);
        closeButton = root.findViewById(com.caldebex.valvirix.R.id.image_preview_close);
        imagePager = root.findViewById(com.caldebex.valvirix.R.id.image_preview_pager);
    }

    public void setViewModel(viewmodel.ImagePreviewViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public viewmodel.ImagePreviewViewModel getViewModel() {
        return viewModel;
    }
}
