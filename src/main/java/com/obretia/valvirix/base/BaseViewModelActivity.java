package com.obretia.valvirix.base;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import common.BaseViewModel;

public abstract class BaseViewModelActivity<VM extends BaseViewModel> extends BaseWebViewActivity {

    private VM attachedViewModel;

    /** The screen hands over the view model it has made. */
    protected void attachViewModel(VM viewModel) {
        attachedViewModel = viewModel;
    }

    protected VM getAttachedViewModel() {
        return attachedViewModel;
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        // The title is cleared after the base class installs the action bar, so the toolbar shows
        // no text.
        super.setupToolbar(toolbar);
        toolbar.setTitle("");
    }

    /**
     * Both retry buttons must exist in the current layout. Either one calls retry on the same
     * model.
     */
    public <T extends BaseViewModel> void bindRetryButtons(T viewModel) {
        findViewById(R.id.btn_api_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.retry();
            }
        });

        findViewById(R.id.btn_network_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.retry();
            }
        });
    }

    /** Where a screen makes its view model; the screen calls it when its binding exists. */
    protected VM onCreateViewModel() {
        return null;
    }

    /** Starts screens for their result; the callback is given at launch. */
    protected final ActivityLauncher<android.content.Intent, androidx.activity.result.ActivityResult> activityLauncher =
            ActivityLauncher.Factory.create(this, new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult());

    /** Installs the toolbar, as setupToolbar does. */
    protected void initToolbar(Toolbar toolbar) {
        setupToolbar(toolbar);
    }

    /** Puts the title in the toolbar's own title view. */
    protected void setTitleText(android.widget.TextView titleView, String title) {
        titleView.setText(title);
    }

    /** The screen's own title view shows the title (the toolbar itself shows none). */
    protected void setToolbarTitle(android.widget.TextView titleView, String title) {
        setTitleText(titleView, title);
    }

    /** Shows the progress view for false and hides it for true, as this family's screens call it. */
    protected void toggleProgress(boolean dismiss, View progressView) {
        progressView.setVisibility(dismiss ? View.GONE : View.VISIBLE);
    }

    private boolean loganSessionCreated;
    private Boolean doctorListShown = Boolean.FALSE;

    /** Whether the consultation server's session was made during this screen's life. */
    protected boolean getLoganSessionCreated() {
        return loganSessionCreated;
    }

    protected void setLoganSessionCreated(boolean created) {
        loganSessionCreated = created;
    }

    /** Whether a list of doctors has been shown on this screen. */
    protected void setDoctorListShown(Boolean shown) {
        doctorListShown = shown;
    }

    /** The blocking progress while a file is fetched or sent. */
    protected void showLoadingDialog(android.content.Context context) {
        showProgress(context);
    }

    protected void dismissLoadingDialog() {
        dismissProgress();
    }

    private boolean responseSuccess;

    /** Whether the screen's last server call answered with success. */
    protected void setResponseSuccess(boolean success) {
        responseSuccess = success;
    }

    /** The pickers; their results go out on the EventBus (PickerLaunchers). */
    private final PickerLaunchers pickers = new PickerLaunchers(this);

    protected void launchCamera(android.net.Uri output) {
        pickers.launchCamera(output);
    }

    protected void pickImageFromGallery() {
        pickers.launchGallery();
    }

    protected void launchDocumentPicker(String[] mimeTypes) {
        pickers.launchDocumentPicker(mimeTypes);
    }

    protected boolean hasCameraPermission() {
        return androidx.core.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA)
                == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }

    /** From Android 10 the app's own files need no storage permission. */
    protected boolean hasStoragePermission() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q
                || androidx.core.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }

    /** Codes 201, 204, 206, 208 and 210 ask for storage, any other for the camera. */
    protected void requestPermission(int requestCode) {
        boolean storage = requestCode == 201 || requestCode == 204 || requestCode == 206 || requestCode == 208 || requestCode == 210;
        androidx.core.app.ActivityCompat.requestPermissions(this, storage
                ? new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}
                : new String[]{android.Manifest.permission.CAMERA}, requestCode);
    }

    protected boolean isPermissionGranted(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Whether the file (a path or a content address) is at most maxBytes long; a file that can't be read is not. */
    protected boolean isWithinFileSize(String path, android.app.Application application, View anchor, long maxBytes) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        if (path.startsWith("content:")) {
            try (android.content.res.AssetFileDescriptor fd = application.getContentResolver()
                    .openAssetFileDescriptor(android.net.Uri.parse(path), "r")) {
                return fd != null && fd.getLength() <= maxBytes;
            } catch (java.io.IOException | RuntimeException e) {
                return false;
            }
        }
        java.io.File file = new java.io.File(path);
        return file.exists() && file.length() <= maxBytes;
    }

    /** As isWithinFileSize; a file too large shows the message. */
    protected boolean isWithinFileSizeWithMessage(String path, android.app.Application application, View anchor, long maxBytes, String message) {
        boolean within = isWithinFileSize(path, application, anchor, maxBytes);
        if (!within) {
            com.obretia.valvirix.base.view.SnackbarUtils.show(anchor, this, message);
        }
        return within;
    }

    /** Loads the screen again: its view model repeats its load. */
    protected void reload() {
        if (attachedViewModel != null) {
            attachedViewModel.retry();
        }
    }
}
