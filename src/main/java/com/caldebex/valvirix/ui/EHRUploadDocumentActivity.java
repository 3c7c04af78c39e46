/*
 * Lets the user name a document, mark it as a prescription or another document, attach files from
 * the camera, the gallery or a PDF picker, and submit it through EhrUploadViewModel. The activity
 * is the view model's UploadListener, so the view model calls back here to show progress and
 * errors, refresh the horizontal list of picked files and finish the screen. Picked files live in
 * the static UploadedDocuments list: the adapter reads it, removeDocument edits it, and it is
 * cleared together with the cache directory when the screen finishes. Results of the camera,
 * gallery and picker launches arrive as EventBus events, so the activity stays subscribed from
 * onResume until onStop.
 */
package com.caldebex.valvirix.ui;

import viewmodel.EhrUploadViewModel;

import base.BaseActivity2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obretia.valvirix.base.model.ActivityResultLauncherEvent;
import com.obretia.valvirix.base.view.SnackbarUtils;

import java.io.File;
import java.util.Map;

import adapters.DocumentAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.caldebex.valvirix.R;

import bindings.EhrUploadDocumentsBinding;

import utils.AppPreferences;
import utils.FileUtils;
import utils.NetworkUtils;
import utils.UploadedDocuments;

public class EHRUploadDocumentActivity extends BaseActivity2<EhrUploadViewModel>
        implements DocumentAdapter.ItemListener,
        EhrUploadViewModel.UploadListener,
        UploadImageFragment.UploadImageListener,
        SnackbarUtils.PermissionRationaleListener {

    private EhrUploadDocumentsBinding binding;
    private EhrUploadViewModel viewModel;
    private DocumentAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before the toolbar setup and listener wiring that follow, because
        // all of them read views from it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ehr_upload_documents);
        initToolbar(binding.toolbarLayout.toolbar);
        setToolbarTitle(binding.toolbarLayout.toolbarTitle, "Upload Document");
        binding.toolbarLayout.toolbarLoader.setVisibility(View.GONE);

        // The submit click reads the viewModel field, which is assigned on the next line, before
        // the user can tap anything.
        setupListeners();

        binding.setViewModel(initViewModel());
    }

    /**
     * initialize hands this activity to the view model as its listener, along with the
     * preferences, and registerViewModel passes it to the base class. setupAdapter runs here so
     * that documents already in UploadedDocuments show at once.
     */
    protected EhrUploadViewModel initViewModel() {
        viewModel = new ViewModelProvider(this).get(EhrUploadViewModel.class);
        viewModel.initialize(this, AppPreferences.getInstance(this));
        registerViewModel(viewModel);
        setupAdapter();
        return viewModel;
    }

    private void setupListeners() {
        binding.documentNameInput.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitButton();
            }
            @Override public void afterTextChanged(Editable s) {}
        });

        binding.submitButton.setOnClickListener(v -> {
            // The checks run in order: an empty name first, then a missing type. For example, the
            // name "Scan" with no option checked shows the select-prescription hint. The button is
            // disabled only when both checks pass, which blocks repeat submits until
            // updateSubmitButton enables it again.
            if (binding.documentNameInput.getText().toString().length() == 0) {
                SnackbarUtils.showSnackbar(binding.contentLayout, this, getString(R.string.text_document));
            } else if (!binding.prescriptionOption.isChecked() && !binding.otherDocumentOption.isChecked()) {
                SnackbarUtils.showSnackbar(binding.contentLayout, this, getString(R.string.text_select_prescription));
            } else {
                binding.submitButton.setEnabled(false);
                // The boolean is true for a prescription and false when the other-document option
                // is the checked one.
                viewModel.submitDocument(
                        binding.documentNameInput.getText().toString().trim(),
                        binding.prescriptionOption.isChecked()
                );
            }
        });
    }

    private void setupAdapter() {
        // The adapter exists only if documents were present at this point; refreshList makes it
        // when the first document comes later. removeDocument calls adapter.refresh() and relies
        // on that.
        if (!UploadedDocuments.getDocuments().isEmpty()) {
            adapter = new DocumentAdapter(this);
            binding.documentList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            binding.documentList.setAdapter(adapter);
        }
    }

    private void updateSubmitButton() {
        // The button counts as ready only with a non-empty name and one type checked. For example,
        // "Scan" plus Prescription gives the teal background and white text, while an empty name
        // gives the grey style.
        boolean enabled = !TextUtils.isEmpty(binding.documentNameInput.getText().toString())
                && (binding.prescriptionOption.isChecked() || binding.otherDocumentOption.isChecked());
        binding.submitButton.setBackground(getDrawable(enabled ? R.drawable.teal_rectangle_background : R.drawable.opacity_blue_grey_rectangle_background));
        binding.submitButton.setTextColor(ContextCompat.getColor(this, enabled ? R.color.white : R.color.colorDarkBlueGrey));
        // Stays clickable while no type is chosen, so a click can show the hint
        if (!binding.prescriptionOption.isChecked() && !binding.otherDocumentOption.isChecked()) {
            binding.submitButton.setEnabled(true);
        } else {
            // Once a type is chosen, clickability follows readiness, so an empty name with a
            // checked type disables the button.
            binding.submitButton.setEnabled(enabled);
        }
    }

    @Override
    public void refreshList() {
        if (adapter == null) {
            setupAdapter();
        } else {
            adapter.refresh();
        }
    }

    @Override
    public void removeDocument(int position) {
        // Removing the only remaining document ends the screen with RESULT_OK instead of leaving
        // an empty list. The list is not edited here, because onDestroy clears it once the screen
        // finishes.
        if (position == 0 && UploadedDocuments.getDocuments().size() == 1) {
            setResult(RESULT_OK, new Intent());
            finish();
        } else if (UploadedDocuments.getDocuments().size() > position) {
            UploadedDocuments.getDocuments().remove(position);
            adapter.refresh();
        } else {
            finish();
        }
    }

    @Override
    public void pickPdf(boolean permissionChecked) {
        launchDocumentPicker(new String[]{"application/pdf"});
    }

    @Override
    public void onPdfSelectClicked() {
        pickPdf(false);
    }

    @Override
    public void onDocumentsEmpty() {}

    @Override
    public void finishWithResult() {
        // This result code differs from the RESULT_OK that removeDocument sets when the last
        // document is removed.
        setResult(1621, new Intent());
        finish();
    }

    @Override
    public void setProgressVisible(boolean isVisible) {
        // The content and the full-screen progress layout are shown one at a time.
        binding.contentLayout.setVisibility(isVisible ? View.GONE : View.VISIBLE);
        binding.progressLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showDocumentNameError(Map<String, String> errors) {
        // Only the "documentName" entry is shown, on the name field's layout, and any other keys
        // in the map are ignored.
        if (errors.containsKey("documentName")) {
            binding.documentNameLayout.setError(errors.get("documentName"));
        }
    }

    @Override
    public void showProgress() {
        toggleProgress(true, binding.toolbarLayout.toolbarLoader);
    }

    @Override
    public void hideProgress() {
        toggleProgress(false, binding.toolbarLayout.toolbarLoader);
    }

    @Override
    public void showError(String message) {
        SnackbarUtils.showSnackbar(binding.contentLayout, this, message);
    }

    @Override
    public boolean isValidFileType(String path) {
        return checkFileType(path, getApplication(), binding.contentLayout, FileUtils.ALLOWED_FILE_TYPES);
    }

    @Override
    public boolean isFileSizeValid(String path) {
        return validateFileSize(path, getApplication(), binding.contentLayout, FileUtils.ALLOWED_FILE_TYPES,
                getApplication().getResources().getString(R.string.text_max_file_size));
    }

    @Override
    public void setUploadingState(boolean isUploading) {
        // The pairing here differs from setProgressVisible: uploading shows the content and hides
        // the placeholder.
        binding.contentLayout.setVisibility(isUploading ? View.VISIBLE : View.GONE);
        binding.placeholderLayout.setVisibility(isUploading ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setPrescriptionType(boolean isDigital) {
        // The two options are kept mutually exclusive, and the label of the checked one is set in
        // the bold font. The TextWatcher reacts only to typing, so the submit state is refreshed
        // explicitly at the end.
        binding.prescriptionOption.setChecked(isDigital);
        binding.otherDocumentOption.setChecked(!isDigital);
        Typeface lato = Typeface.createFromAsset(getAssets(), "font/Lato-Regular.ttf");
        Typeface black = Typeface.createFromAsset(getAssets(), "font/Lato-Bold.ttf");
        binding.prescriptionLabel.setTypeface(isDigital ? black : lato);
        binding.otherDocumentLabel.setTypeface(isDigital ? lato : black);
        updateSubmitButton();
    }

    @Override
    public Context getContext() {
        return EHRUploadDocumentActivity.this;
    }

    @Override
    public void onGalleryClicked() {
        launchGallery();
    }

    @Override
    public void onCameraClicked() {
        if (hasCameraPermission()) {
            // The URI is kept on the view model because the camera result event (code 202) is
            // handled with this stored URI, not with one taken from the event.
            viewModel.pendingImageUri = createCameraImageUri();
            launchCamera(viewModel.pendingImageUri);
        } else {
            // Code 200 is answered in onRequestPermissionsResult, which launches the camera if the
            // permission was granted.
            requestCameraPermission(200);
        }
    }

    @Override
    public void showUploadFragment() {
        UploadImageFragment uploadFragment = new UploadImageFragment(this, true, false);
        getSupportFragmentManager()
                .beginTransaction()
                .add(uploadFragment, "UploadPrescriptionFragment")
                .commit();
    }

    @Override
    public void showImagePreview(Bitmap icon) {
        // The tag lookup keeps a second preview from being added while one is already attached.
        if (getSupportFragmentManager().findFragmentByTag("ImagePreviewDialog") == null) {
            com.obretia.valvirix.base.view.ImagePreviewBottomSheetDialog imagePreviewDialog = new com.obretia.valvirix.base.view.ImagePreviewBottomSheetDialog(icon);
            getSupportFragmentManager().beginTransaction()
                    .add(imagePreviewDialog, "ImagePreviewDialog")
                    .commit();
        }
    }

    @Override
    public boolean hasStoragePermission() {
        return NetworkUtils.isNetworkAvailable(this);
    }

    @Override
    public void openSettings() {
        super.openSettings();
    }

    // File handling
    @Subscribe
    public void onActivityResultLauncherEvent(ActivityResultLauncherEvent event) {
        // Code 202 uses the camera URI saved before launch, 203 passes the event's URI as an
        // image, and 205 passes it as a file. Other codes are ignored.
        if (event == null) return;

        switch (event.getRequestCode()) {
            case 202:
                viewModel.onImageSelected(viewModel.pendingImageUri);
                break;
            case 203:
                viewModel.onImageSelected(event.getUri());
                break;
            case 205:
                viewModel.onFileSelected(event.getUri());
                break;
        }
    }

    private Uri createCameraImageUri() {
        File imageFile = FileUtils.createImageFile(this);
        // FileProvider only builds the URI when this authority matches a provider declared for the
        // app.
        return FileProvider.getUriForFile(this, String.format("%s%s", "com.CaldeBex.Valvirix", ".provider"), imageFile);
    }

    // Permissions result
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // When granted, each request code resumes the action it was requested for. When denied,
        // code 200 gets the camera text and every other code gets the gallery text, with a "view"
        // action that calls back into openSettings.
        if (isPermissionGranted(grantResults)) {
            switch (requestCode) {
                case 200:
                    if (hasCameraPermission()) {
                        viewModel.pendingImageUri = createCameraImageUri();
                        launchCamera(viewModel.pendingImageUri);
                    }
                    break;
                case 201:
                    launchGallery();
                    break;
                case 204:
                    launchDocumentPicker(new String[]{"application/pdf"});
                    break;
            }
        } else {
            SnackbarUtils.showActionSnackbar(binding.contentLayout, this,
                    requestCode == 200
                            ? getResources().getString(R.string.text_camera_permission_alert)
                            : getResources().getString(R.string.text_gallery_permission_alert),
                    "view", this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static document list and the cache directory are emptied once the screen finishes,
        // so picked files and captured images do not outlive it; a rotation keeps them.
        if (isFinishing()) {
            UploadedDocuments.getDocuments().clear();
            clearCacheDir(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // EventBus throws if the same subscriber is registered twice, and onResume can run again
        // without an onStop in between.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // This unregister pairs with the register in onResume, so no events are delivered while
        // the activity is stopped.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item is reported as handled, and the home button also closes the screen.
        super.onOptionsItemSelected(item);
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    // Deletes a file or a whole directory tree; stops at the first entry that can't be deleted
    public static boolean deleteRecursive(File fileOrDirectory) {
        // Children are deleted before their directory, because File.delete fails on a non-empty
        // directory. For example, cache/a/b.jpg is deleted, then a, then cache itself. Null or
        // missing paths return false.
        if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
            String[] children = fileOrDirectory.list();
            for (int i = 0; i < children.length; i++) {
                if (!deleteRecursive(new File(fileOrDirectory, children[i]))) {
                    return false;
                }
            }
            return fileOrDirectory.delete();
        } else if (fileOrDirectory != null && fileOrDirectory.isFile()) {
            return fileOrDirectory.delete();
        } else {
            return false;
        }
    }

    public static void clearCacheDir(Context context) {
        // Failures are only printed, so onDestroy always returns normally even if clearing the
        // cache fails.
        try {
            File cacheDirectory = context.getCacheDir();
            deleteRecursive(cacheDirectory);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
