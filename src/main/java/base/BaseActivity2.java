package base;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModel;

/**
 * Base of the screens that have one view model and take photos: toolbar, progress view, and the
 * camera permission with its way to the app's settings.
 */
public class BaseActivity2<VM extends ViewModel> extends AppCompatActivity {

    private VM viewModel;

    /** The screen hands over the view model it has made. */
    protected void registerViewModel(VM viewModel) {
        this.viewModel = viewModel;
    }

    public VM getViewModel() {
        return viewModel;
    }

    public Context getContext() {
        return this;
    }

    /** The toolbar becomes the screen's action bar, with the back arrow and no title of its own. */
    protected void initToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    /** Puts the title in the toolbar's own title view. */
    protected void setToolbarTitle(TextView titleView, String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /** The same, under the name the screens' first lines call it by. */
    protected void setTitleText(TextView titleView, String title) {
        setToolbarTitle(titleView, title);
    }

    /** Shows or hides the screen's progress view. */
    public void toggleProgress(boolean show, View progressView) {
        if (progressView != null) {
            progressView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /** Asks for the camera; the request code comes back with the answer. */
    public void requestCameraPermission(int requestCode) {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, requestCode);
    }

    /** Whether every permission asked for was granted (none asked: no). */
    public boolean isPermissionGranted(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** The permission snackbar's action (SnackbarUtils.PermissionRationaleListener): the app's settings. */
    public void openSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    /** The pickers; their results go out on the EventBus (PickerLaunchers). */
    private final com.obretia.valvirix.base.PickerLaunchers pickers = new com.obretia.valvirix.base.PickerLaunchers(this);

    /** Takes a photo into the given file's address. */
    public void launchCamera(Uri imageUri) {
        pickers.launchCamera(imageUri);
    }

    public void launchGallery() {
        pickers.launchGallery();
    }

    public void launchDocumentPicker(String[] mimeTypes) {
        pickers.launchDocumentPicker(mimeTypes);
    }

    /** A file of one of the given kinds (extensions); otherwise a snackbar tells so. */
    public boolean checkFileType(String path, android.app.Application application, View view, String[] allowedTypes) {
        String lower = path == null ? "" : path.toLowerCase(java.util.Locale.ROOT);
        for (String type : allowedTypes) {
            if (lower.endsWith("." + type)) {
                return true;
            }
        }
        com.obretia.valvirix.base.view.SnackbarUtils.showSnackbar(view, application,
                application.getString(com.caldebex.valvirix.R.string.text_invalid_file_type));
        return false;
    }

    /** A file of one of the given kinds within the upload size limit; otherwise the message shows. */
    public boolean validateFileSize(String path, android.app.Application application, View view, String[] allowedTypes, String maxSizeMessage) {
        if (!checkFileType(path, application, view, allowedTypes)) {
            return false;
        }
        if (!utils.FileUtils.isWithinSizeLimit(path, utils.FileUtils.MAX_FILE_SIZE)) {
            com.obretia.valvirix.base.view.SnackbarUtils.showSnackbar(view, application, maxSizeMessage);
            return false;
        }
        return true;
    }

    /**
     * Request codes 201, 204, 206, 208 and 210 ask for storage read and write; every other code
     * asks for the camera. The code comes back with the answer.
     */
    public void requestStoragePermissions(int requestType) {
        if (requestType == 201 || requestType == 204 || requestType == 206 || requestType == 208 || requestType == 210) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestType);
        } else {
            requestCameraPermission(requestType);
        }
    }

    private android.app.Dialog loader;

    /** A blocking progress dialog while a file or a request is on its way; one at a time. */
    public void showLoader() {
        if (loader == null) {
            loader = new android.app.Dialog(this, com.caldebex.valvirix.R.style.CustomProgressTheme);
            loader.setContentView(com.caldebex.valvirix.R.layout.custom_progress);
            loader.setCancelable(false);
            loader.show();
        }
    }

    public void hideLoader() {
        if (loader != null && loader.isShowing()) {
            loader.dismiss();
        }
        loader = null;
    }

    /** Opens the sign-in screen when nobody (or only a guest) is signed in. */
    public void checkLogin(Context context) {
        if (utils.AppPreferences.getInstance(context).isSignInRequired()) {
            router.AppRouter.navigate(context.getString(com.caldebex.valvirix.R.string.route_sign_in_activity), context);
        }
    }
}
