/*
 * An activity base for screens that pick an image or a document and then check it. The constructor
 * registers three launchers for the camera, the gallery and the document picker. Their static
 * callbacks post an ActivityResultLauncherEvent on the EventBus with codes 202, 203 or 205, and
 * they post only when a result came back. The validate methods check, in turn, the arguments, the
 * file type and the file size, and show a snackbar for the first check that fails. Permission
 * requests pick storage or camera from the request code.
 */
package com.obretia.valvirix.base;

import android.Manifest;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.obretia.valvirix.base.model.ActivityResultLauncherEvent;

import common.BaseViewModel;
import common.GetContentContract;

import org.greenrobot.eventbus.EventBus;

import com.obretia.valvirix.base.view.SnackbarUtils;

import utils.AppLogger;
import utils.FileUtils;

public abstract class BaseUploadPrescription<VM extends BaseViewModel> extends BaseViewModelActivity<VM> {

    protected ActivityResultLauncher<Uri> cameraLauncher;
    protected ActivityResultLauncher<String> galleryLauncher;
    protected ActivityResultLauncher<String[]> documentLauncher;

    public BaseUploadPrescription() {
        // The launchers are registered in the constructor, since registration has to happen before
        // the activity is created.
        cameraLauncher = registerForActivityResult(new ActivityResultContracts.TakePicture(), BaseUploadPrescription::onCameraResult);

        galleryLauncher = registerForActivityResult(new GetContentContract(), BaseUploadPrescription::onGalleryResult);

        documentLauncher = registerForActivityResult(new OpenDocumentContract(),
                BaseUploadPrescription::onDocumentResult
        );
    }

    public boolean validateImage(String filePath, Application application, ViewGroup view, Long size, String maxSizeInfo) {
        // Missing arguments fail without any message. A file of the wrong type fails before its
        // size is checked, so only one snackbar is shown.
        if (TextUtils.isEmpty(filePath) || application == null || view == null) {
            return false;
        } else if (!FileUtils.isImageFile(filePath)) {
            SnackbarUtils.showSnackbar(view, application, application.getResources().getString(R.string.text_invalid_image));
            return false;
        } else if (!FileUtils.isWithinSizeLimit(filePath, size)) {
            SnackbarUtils.showSnackbar(view, application, maxSizeInfo);
            return false;
        }
        return true;
    }

    public boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean hasStoragePermission() {
        // From Android 10 the write permission counts as granted, but read permission is still
        // required.
        boolean hasStorageWritePermission = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) || (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
        return hasStorageWritePermission && (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * An empty result array, as from an interrupted request, counts as not granted.
     */
    public boolean allPermissionsGranted(int[] grantResults) {
        // Any single denial makes the result false. For example, [GRANTED, DENIED] gives false.
        boolean allGranted = grantResults.length > 0;
        if (grantResults.length > 0) {
            for (int permission : grantResults) {
                allGranted = allGranted && (permission == PackageManager.PERMISSION_GRANTED);
            }
        }
        return allGranted;
    }

    private static void onCameraResult(Boolean status) {
        // A cancelled capture gives false, and nothing is posted.
        if (status) {
            ActivityResultLauncherEvent event = new ActivityResultLauncherEvent();
            event.setResult(true);
            event.setRequestCode(202);
            EventBus.getDefault().post(event);
        }
    }

    private static void onGalleryResult(Uri uri) {
        if (uri != null) {
            ActivityResultLauncherEvent event = new ActivityResultLauncherEvent();
            event.setUri(uri);
            event.setRequestCode(203);
            EventBus.getDefault().post(event);
        }
    }

    private static void onDocumentResult(Uri uri) {
        if (uri != null) {
            ActivityResultLauncherEvent event = new ActivityResultLauncherEvent();
            event.setUri(uri);
            event.setRequestCode(205);
            EventBus.getDefault().post(event);
        }
    }

    public void launchCamera(Uri imageUri) {
        if (cameraLauncher != null) {
            try {
                cameraLauncher.launch(imageUri);
            } catch (ActivityNotFoundException anfe) {
                anfe.printStackTrace();
                AppLogger.getInstance().log("BaseUploadPrescription_launchCameraIntent", anfe.getMessage(), anfe);
            }
        }
    }

    public void launchGallery() {
        if (galleryLauncher != null) {
            try {
                galleryLauncher.launch("image/*");
            } catch (Exception e) {
                e.printStackTrace();
                AppLogger.getInstance().log("BaseUploadPrescription_launchGalleryIntent", e.getMessage(), e);
            }
        }
    }

    public void launchDocumentPicker(String[] docsAllowed) {
        documentLauncher.launch(docsAllowed);
    }

    public void requestStoragePermissions(int requestType) {
        // Request codes 201, 204, 206, 208 and 210 ask for read and write storage, and any other
        // code asks for the camera. The code comes back in onRequestPermissionsResult.
        if (requestType == 201 || requestType == 204 ||
                requestType == 206 || requestType == 208 ||
                requestType == 210) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    requestType);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, requestType);
        }
    }

    public void openAppSettings() {
        Intent appSettingsIntent = new Intent();
        appSettingsIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package address opens this app's own details page in the system settings.
        Uri uri = Uri.fromParts("package", this.getPackageName(), null);
        appSettingsIntent.setData(uri);
        startActivity(appSettingsIntent);
    }

    public boolean validateImageFormat(String filePath, Application application, ViewGroup view, Long size, String maxSizeInfo) {
        if (TextUtils.isEmpty(filePath) || application == null || view == null) {
            return false;
        } else if (!FileUtils.isSupportedImageFormat(filePath)) {
            SnackbarUtils.showSnackbar(view, application, application.getResources().getString(R.string.text_invalid_image2));
            return false;
        } else if (!FileUtils.isWithinSizeLimit(filePath, size)) {
            SnackbarUtils.showSnackbar(view, application, maxSizeInfo);
            return false;
        }
        return true;
    }

    public boolean validateDocument(String filePath, Application application, ViewGroup view, Long size) {
        if (TextUtils.isEmpty(filePath) || application == null || view == null) {
            return false;
        } else if (!FileUtils.isDocumentFile(filePath)) {
            SnackbarUtils.showSnackbar(view, application, application.getResources().getString(R.string.text_invalid_document));
            return false;
        } else if (!FileUtils.isWithinSizeLimit(filePath, size)) {
            // The size message is fixed here, unlike the image checks, which take it as an
            // argument.
            SnackbarUtils.showSnackbar(view, application, application.getResources().getString(R.string.consultation_max_file_size));
            return false;
        }
        return true;
    }

    /** Shows or hides the screen's progress view. */
    public void toggleProgress(boolean show, View progressView) {
        if (progressView != null) {
            progressView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /** Puts the title in the toolbar's own title view. */
    protected void setToolbarTitle(TextView titleView, String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /** The permission snackbar's action (SnackbarUtils.PermissionRationaleListener): the app's settings. */
    public void openSettings() {
        openAppSettings();
    }

    /** On resume: the no-connection state follows the current connection. */
    protected void onBaseResume() {
        showNetworkError(!utils.NetworkUtils.isNetworkAvailable(this));
    }

    /** Shows or hides a screen's own progress view. */
    protected void setProgressVisible(boolean visible, View progressView) {
        // Unlike toggleProgress, this does no null check, so progressView must be non-null.
        progressView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

}
