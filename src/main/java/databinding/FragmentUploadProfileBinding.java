/*
 * Binds the profile-photo sheet with three controls: camera, gallery and cancel. Unlike most
 * sibling bindings the views are private, so the only way to act on them is setViewModel, which
 * routes each tap to its own view model method.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.LayoutBinding;

import viewmodel.UploadProfileViewModel;

/** Binding of layout/fragment_uplaod_profile, written by hand: camera, gallery, cancel. */
public class FragmentUploadProfileBinding extends LayoutBinding {

    /**
     * Private and final: callers cannot reach these views, only the handlers set in setViewModel.
     */
    private final View cameraButton;
    private final View galleryButton;
    private final View cancelButton;
    private UploadProfileViewModel viewModel;

    public FragmentUploadProfileBinding(DataBindingComponent component, View root) {
        super(component, root);
        cameraButton = root.findViewById(R.id.cameraButton);
        galleryButton = root.findViewById(R.id.galleryButton);
        cancelButton = root.findViewById(R.id.cancelButton);
    }

    /**
     * The listeners capture this argument; calling again with another view model rewires all three
     * controls to it.
     */
    public void setViewModel(UploadProfileViewModel viewModel) {
        this.viewModel = viewModel;
        cameraButton.setOnClickListener(v -> viewModel.onCameraClick());
        galleryButton.setOnClickListener(v -> viewModel.onGalleryClick());
        cancelButton.setOnClickListener(v -> viewModel.onCancelClick());
    }

    public UploadProfileViewModel getViewModel() {
        return viewModel;
    }
}
