/*
 * Runs the screen where a user attaches diagnostic prescriptions from the camera, the gallery or a
 * PDF, then submits them. The view model drives the views through the listener callbacks
 * implemented here. Camera, gallery and document results arrive as EventBus events keyed by
 * request code. A PDF is turned into page images by a WorkManager job whose result is observed
 * back into the view model. The prescription lists are kept in AppCache, and leaving through back
 * or the toolbar home button resets them.
 */
package com.obretia.valvirix.diagnostic.ui;

import com.caldebex.valvirix.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.gson.Gson;
import com.obretia.valvirix.base.BaseUploadPrescription;
import com.obretia.valvirix.base.backgroundTask.ConvertPdftoBitmapWorker;
import com.obretia.valvirix.base.model.ActivityResultLauncherEvent;
import com.obretia.valvirix.base.model.MStarUploadPrescription;
import com.obretia.valvirix.base.view.ImagePreviewBottomSheetDialog;
import com.obretia.valvirix.diagnostic.model.DiagnosticUploadPrescriptionResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;


import ng.PrescriptionAdapter;

import og.DiagnosticsAttachPrescriptionBinding;

import sg.DiagnosticsAttachPrescriptionViewModel;

import state.AnalyticsTracker;
import utils.AppCache;
import utils.AppPreferences;
import utils.FileUtils;

import com.obretia.valvirix.base.view.SnackbarUtils;

public final class DiagnosticsAttachPrescriptionActivity extends BaseUploadPrescription<DiagnosticsAttachPrescriptionViewModel>
        implements DiagnosticsAttachPrescriptionViewModel.Listener, PrescriptionAdapter.Listener,
        SnackbarUtils.Listener {

    /**
     * Created in onCreate. Every view callback dereferences it, so callbacks must not arrive
     * before onCreate has run.
     */
    private DiagnosticsAttachPrescriptionBinding attachPrescriptionBinding;
    /**
     * Assigned in initViewModel. The same instance is handed to the layout binding and used by
     * every callback here.
     */
    private DiagnosticsAttachPrescriptionViewModel attachPrescriptionViewModel;
    /**
     * Null until the first refreshPrescriptionList call creates it. onPrescriptionListUpdated
     * requires it to be set and throws NullPointerException through requireNonNull otherwise.
     */
    private PrescriptionAdapter attachPrescriptionAdapter;
    /**
     * Set only when a PDF conversion is started. It stays null before that, which is why
     * cancelPdfConversion checks it first.
     */
    private WorkManager pdftobitmapWorkManger;

    /**
     * The tag lookup prevents a second preview dialog from being added while one with the same tag
     * is still attached, for example after two quick taps.
     */
    private void showImagePreview(Object pageBitmap) {
        if (getSupportFragmentManager().findFragmentByTag("ImagePreviewDialog") == null) {
            ImagePreviewBottomSheetDialog imagePreviewBottomSheetDialog = new ImagePreviewBottomSheetDialog(
                    pageBitmap);
            getSupportFragmentManager().beginTransaction().add(imagePreviewBottomSheetDialog, "ImagePreviewDialog").commit();
        }
    }

    /**
     * Cancels by tag, so every enqueued conversion carrying that tag is cancelled, not only the
     * latest. If no conversion has started yet, this does nothing.
     */
    private void cancelPdfConversion() {
        if (pdftobitmapWorkManger != null) {
            pdftobitmapWorkManger.cancelAllWorkByTag(ConvertPdftoBitmapWorker.WORKER_TAG);
        }
    }

    /**
     * Creates the target image file and wraps it in a content URI whose authority is the package
     * name plus FileUtils.PROVIDER. The camera app writes its photo into that URI.
     */
    private Uri createPhotoUri() {
        File photo = FileUtils.createImageFile(this);
        return FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + FileUtils.PROVIDER, photo);
    }

    private void initPrescriptionAdapter(ArrayList<MStarUploadPrescription> prescriptionList) {
        attachPrescriptionAdapter = new PrescriptionAdapter(this, prescriptionList, this, false);
        // The list scrolls horizontally.
        attachPrescriptionBinding.prescriptionList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        attachPrescriptionBinding.prescriptionList.setAdapter(attachPrescriptionAdapter);
    }

    /**
     * Static, with the activity passed in explicitly. It acts only on SUCCEEDED and FAILED; other
     * states such as ENQUEUED or RUNNING change nothing. A missing STATUS defaults to 0 and is
     * treated as success. Any nonzero status shows an error: ERROR2 selects the err2 text and any
     * other value the err3 text, with pdfMaxPageCount substituted. For example, a maximum of 5
     * puts 5 into the message.
     */
    private static void onPdfConversionResult(DiagnosticsAttachPrescriptionActivity activity, int pdfMaxPageCount, WorkInfo workInfo) {
        if (workInfo != null && workInfo.getState() == WorkInfo.State.SUCCEEDED) {
            int status = workInfo.getOutputData().getInt("STATUS", 0);
            if (status == 0) {
                String[] filePathArray = workInfo.getOutputData().getStringArray("FILE_PATH_ARR");
                activity.attachPrescriptionViewModel.onPdfPagesConverted(filePathArray);
            } else {
                activity.hideProgress();
                String messageFormat = activity.getApplication().getResources().getString(status == ConvertPdftoBitmapWorker.ERROR2 ? R.string.text_maximum_prescription_uploaded_err2 : R.string.text_maximum_prescription_uploaded_err3);
                String message = String.format(messageFormat, pdfMaxPageCount);
                activity.showError(message);
            }
        } else if (workInfo != null && workInfo.getState() == WorkInfo.State.FAILED) {
            activity.hideProgress();
        }
    }

    /**
     * Sets the enabled state and the background together so that a disabled button also looks
     * grey.
     */
    @Override
    public void setSubmitButtonEnabled(boolean enable) {
        attachPrescriptionBinding.submitButton.setEnabled(enable);
        attachPrescriptionBinding.submitButton.setBackground(enable ? ContextCompat.getDrawable(this, R.drawable.ripple_button) :
                ContextCompat.getDrawable(this, R.drawable.ripple_button_orderreview_light_grey));
    }

    @Override
    public ViewGroup getMainLayout() {
        return attachPrescriptionBinding.mainLayout;
    }

    @Override
    public void showUploadOptions() {
        openAppSettings();
    }

    @Override
    public void hidePermissionRationale() {
        SnackbarUtils.dismiss();
    }

    /**
     * The URI is stored in the view model before launching. The camera result handler (request
     * code 202) reads it back from there, because that result is handled without taking a URI from
     * the event.
     */
    @Override
    public void openCamera() {
        attachPrescriptionViewModel.setCameraImageUri(createPhotoUri());
        launchCamera(attachPrescriptionViewModel.getCameraImageUri());
    }

    @Override
    public void openPdfPicker() {
        launchDocumentPicker(new String[] {"application/pdf"});
    }

    @Override
    public void onPdfPageBitmap(Bitmap bitmap, int pagePosition) {
        showImagePreview(bitmap);
    }

    /**
     * The submit button follows the list's visibility.
     */
    @Override
    public void setListVisibility(boolean enable) {
        attachPrescriptionBinding.prescriptionHeader.setVisibility(enable ? View.VISIBLE : View.GONE);
        attachPrescriptionBinding.prescriptionList.setVisibility(enable ? View.VISIBLE : View.GONE);
        setSubmitButtonEnabled(enable);
    }

    /**
     * The loading layout is always the inverse of the content layouts.
     */
    @Override
    public void setContentVisible(boolean enable) {
        attachPrescriptionBinding.mainLayout.setVisibility(enable ? View.VISIBLE : View.GONE);
        attachPrescriptionBinding.bottomLayout.setVisibility(enable ? View.VISIBLE : View.GONE);
        attachPrescriptionBinding.loadingLayout.setVisibility(enable ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showError(String message) {
        SnackbarUtils.showSnackbar(attachPrescriptionBinding.mainLayout, this, message);
    }

    @Override
    public void updatePrescriptionList(int position, ArrayList<MStarUploadPrescription> prescriptionArrayList) {
        // Toggles the button the same way setSubmitButtonEnabled does, then hands the change to
        // the view model.
        if (prescriptionArrayList.isEmpty()) {
            attachPrescriptionBinding.submitButton.setEnabled(false);
            attachPrescriptionBinding.submitButton.setBackground(ContextCompat.getDrawable(this, R.drawable.ripple_button_orderreview_light_grey));
        } else {
            attachPrescriptionBinding.submitButton.setEnabled(true);
            attachPrescriptionBinding.submitButton.setBackground(ContextCompat.getDrawable(this, R.drawable.ripple_button));
        }
        attachPrescriptionViewModel.onPrescriptionListChanged(position, prescriptionArrayList);
    }

    @Override
    public void showProgress() {
        setLoading(true, attachPrescriptionBinding.toolbarLayout.progressBar);
    }

    @Override
    public void hideProgress() {
        setLoading(false, attachPrescriptionBinding.toolbarLayout.progressBar);
    }

    /**
     * A null URI goes to onInvalidPdf. Otherwise the worker receives the URI as a string, the page
     * limit and the current list size. It reports back through STATUS and FILE_PATH_ARR in its
     * output data.
     */
    @Override
    public void startPdfConversion(Uri pdfUri, int pdfMaxPageCount, int current_prescription_list_size) {
        if (pdfUri == null) {
            attachPrescriptionViewModel.onInvalidPdf();
        } else {
            Data inputData = new Data.Builder().putString(ConvertPdftoBitmapWorker.PDF_URI, pdfUri.toString())
                    .putInt(ConvertPdftoBitmapWorker.PDF_MAX_COUNT, pdfMaxPageCount).
                    putInt(ConvertPdftoBitmapWorker.CURRENT_PRESCRIPTION_LIST_SIZE, current_prescription_list_size).build();

            OneTimeWorkRequest pdfToBitmapRequest =
                    new OneTimeWorkRequest.Builder(ConvertPdftoBitmapWorker.class)
                            .addTag(ConvertPdftoBitmapWorker.WORKER_TAG)
                            .setInputData(inputData)
                            .build();

            // WorkManager.getInstance returns the application-wide instance. It is kept so that
            // onPause can cancel the job.
            pdftobitmapWorkManger = WorkManager.getInstance(this);
            pdftobitmapWorkManger.enqueue(pdfToBitmapRequest);

            // The observer is bound to this activity's lifecycle, so results are delivered only
            // while the activity is at least started. Each call adds a new observer for its own
            // request id.
            pdftobitmapWorkManger
                    .getWorkInfoByIdLiveData(pdfToBitmapRequest.getId())
                    .observe(this, workInfo ->
                            onPdfConversionResult(this, pdfMaxPageCount, workInfo));
        }
    }

    /**
     * The empty layout shows exactly when the main and bottom layouts are hidden.
     */
    @Override
    public void setEmptyState(boolean emptyVisibility) {
        attachPrescriptionBinding.mainLayout.setVisibility(emptyVisibility ? View.GONE : View.VISIBLE);
        attachPrescriptionBinding.bottomLayout.setVisibility(emptyVisibility ? View.GONE : View.VISIBLE);
        attachPrescriptionBinding.emptyLayout.setVisibility(emptyVisibility ? View.VISIBLE : View.GONE);
    }

    /**
     * ViewModelProvider scoped to this activity returns the same instance across configuration
     * changes. init still runs on each call, so it receives the current activity.
     */
    protected DiagnosticsAttachPrescriptionViewModel initViewModel() {
        attachPrescriptionViewModel = new ViewModelProvider(this)
                .get(DiagnosticsAttachPrescriptionViewModel.class);
        attachPrescriptionViewModel.init(this, AppPreferences.getInstance(this));
        bindRetryButtons(attachPrescriptionViewModel);
        return attachPrescriptionViewModel;
    }

    /**
     * Request codes handled here: 202 is the camera, 203 the gallery and 205 a document. Other
     * codes and a null event are ignored. The camera branch always reports RESULT_OK together with
     * the stored URI.
     */
    @Subscribe
    public void onActivityResultLauncherEvent(ActivityResultLauncherEvent activityResultLauncherEvent) {
        if (activityResultLauncherEvent != null) {
            switch (activityResultLauncherEvent.getRequestCode()) {
                case 202:
                    attachPrescriptionViewModel.onCameraResult(Activity.RESULT_OK, attachPrescriptionViewModel.getCameraImageUri());
                    break;
                case 203:
                    attachPrescriptionViewModel.onGalleryResult(activityResultLauncherEvent.getUri());
                    break;
                case 205:
                    attachPrescriptionViewModel.onDocumentResult(activityResultLauncherEvent.getUri());
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Both cached lists are replaced with new empty lists before the default back handling
        // finishes the activity.
        AppCache.getInstance().setPrescriptionList(new ArrayList<>());
        AppCache.getInstance().setAttachedPrescriptionList(new ArrayList<>());
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        attachPrescriptionBinding = DataBindingUtil.setContentView(this, R.layout.activity_diagnostics_attach_prescription);
        // initViewModel runs after the layout is inflated, and its result is bound to the layout.
        attachPrescriptionBinding.setViewModel(initViewModel());

        setupToolbar(attachPrescriptionBinding.toolbarLayout.toolbar);
        setupCollapsingToolbar(attachPrescriptionBinding.toolbarLayout.collapsingToolbar,
                getResources().getString(R.string.text_attach_prescription));

        // Submit starts disabled until the list reports items.
        setSubmitButtonEnabled(false);

        // The guard matters because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration made in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only the home button is handled. It goes through onBackPressed so the caches are cleared
     * too. Every other item returns false, whatever super returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        boolean handled = false;
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            handled = true;
        }
        return handled;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels any pending PDF conversion whenever the screen pauses.
        cancelPdfConversion();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Marked before branching, so the view model records that a result arrived whether or not
        // permission was granted.
        attachPrescriptionViewModel.setPermissionResultReceived(true);

        if (allPermissionsGranted(grantResults)) {
            switch (requestCode) {
                // 201 is gallery permission.
                case 201:
                    // Permission granted.
                    launchGallery();
                    break;
                // 200 is camera permission. It prepares the photo URI the same way openCamera
                // does.
                case 200:
                    // Permission granted.
                    attachPrescriptionViewModel.setCameraImageUri(createPhotoUri());
                    launchCamera(attachPrescriptionViewModel.getCameraImageUri());
                    break;
            }
        } else {
            // On denial, 200 shows the camera text and any other code the gallery text. The
            // snackbar's "view" action reports back to this activity as the SnackbarUtils
            // listener.
            SnackbarUtils.showActionSnackbar(
                    attachPrescriptionBinding.mainLayout,
                    this,
                    requestCode == 200 ? getResources().getString(R.string.text_camera_permission_alert) : getResources().getString(R.string.text_gallery_permission_alert),
                    "view",
                    this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the camera or a picker.
        dismissProgress();
        AnalyticsTracker.getInstance().trackScreenView(this, "Attach Prescription - M2");
    }

    /**
     * An empty list hides the list, disables submit and clears the attached cache.
     */
    @Override
    public void onPrescriptionListUpdated(ArrayList<MStarUploadPrescription> prescriptionArrayList, int position) {
        if (prescriptionArrayList.isEmpty()) {
            setListVisibility(false);
            AppCache.getInstance().setAttachedPrescriptionList(new ArrayList<>());
        } else {
            setListVisibility(true);
        }

        // Removes the item at position, then rebinds from position onward. For example, deleting
        // index 1 from three items leaves size 2, so the rebind starts at index 1 with a count of
        // 2.
        Objects.requireNonNull(attachPrescriptionAdapter).notifyItemRemoved(position);
        Objects.requireNonNull(attachPrescriptionAdapter).notifyItemRangeChanged(position, prescriptionArrayList.size());
        // Cleared last, once the adapter has been notified.
        attachPrescriptionViewModel.setListUpdating(false);
    }

    @Override
    public void openUploadSuccess(DiagnosticUploadPrescriptionResult result) {
        // The result is sent as JSON under "response". Calling finish means back from the success
        // screen does not return here.
        Intent intent = new Intent(this, DiagnosticUploadPrescriptionSuccessActivity.class);
        intent.putExtra("response", new Gson().toJson(result));
        startActivity(intent);
        finish();
    }

    /**
     * Intentionally left empty: this screen takes no action when the selection is cleared.
     */
    @Override
    public void onPrescriptionSelectionCleared() {
    }

    /**
     * Always stores the list in the cache. Only the first call builds the adapter from this list;
     * later calls give the adapter no list and just call notifyDataSetChanged.
     */
    @Override
    public void refreshPrescriptionList(ArrayList<MStarUploadPrescription> prescriptionList) {
        AppCache.getInstance().setPrescriptionList(prescriptionList);
        if (attachPrescriptionAdapter != null) {
            attachPrescriptionAdapter.notifyDataSetChanged();
        } else {
            initPrescriptionAdapter(prescriptionList);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
